package app.client.base.module.resource;

/**
 * Something that happened to a cached resource; PropFileEvent names the file.
 */
public class PropEvent {
}
