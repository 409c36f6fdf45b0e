/*
 * Gives each new thread the pool's name and a running number from 1; the atomic counter keeps the
 * numbers distinct when threads are made concurrently.
 */
package app.client.base.module.resource.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread after the pool ("name-1", "name-2", ...).
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name + "-" + count.incrementAndGet());
    }
}
