package com.galtavik.happy.module.download.event;

/**
 * Base of the download-service events: each carries the name subscribers match on.
 */
public class DownloadEvent {
    public final String name;

    public DownloadEvent(String name) {
        this.name = name;
    }
}
