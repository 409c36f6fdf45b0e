package com.taltevel.tracker;

public final class EventController$1 implements Runnable {
    /**
     * Runnable that only triggers a policy refresh on the given controller.
     */
    final EventController controller;

    public EventController$1(EventController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.refresh();
    }
}
