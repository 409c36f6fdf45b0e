/*
 * Download event, tagged "event.service.connect.changed", that carries a service's new connection
 * status (connected, disconnected or lost) together with that service's class.
 */
package com.galtavik.happy.module.download.event;

public final class DownloadServiceConnectChangedEvent extends DownloadEvent {
    public final ConnectStatus status;
    private final Class<?> serviceClass;

    public DownloadServiceConnectChangedEvent(ConnectStatus cs, Class<?> clazz) {
        super("event.service.connect.changed");
        this.status = cs;
        this.serviceClass = clazz;
    }

    public enum ConnectStatus {
        connected,
        disconnected,
        lost;
    }
}
