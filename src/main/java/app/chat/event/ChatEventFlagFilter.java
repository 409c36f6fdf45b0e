package app.chat.event;

import i.b.f0.h_2;

public final class ChatEventFlagFilter implements h_2 {

    public final int threadType;

    public ChatEventFlagFilter(int threadType) {
        this.threadType = threadType;
    }

    @Override
    public boolean a(Object event) throws Exception {
        co.weldania.core.dao.Thread t = ((ChatEvent) event).thread;
        return t!=null ? t.typeIs(threadType) : false;
    }
}
