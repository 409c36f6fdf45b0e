package app.client.base.module.resource;

/**
 * A download event of the resource at url (the key ResourceCache files it under).
 */
public class PropFileEvent extends PropEvent {
    public final String url;

    public PropFileEvent(String url) {
        this.url = url;
    }
}
