package app.client.base.module.resource;

/**
 * Kinds of files in an unpacked resource folder, by file name extension.
 */
public enum ImageFileType {
    PNG(".png"),
    WEBP(".webp"),
    SVGA(".svga");

    public final String extension;

    ImageFileType(String extension) {
        this.extension = extension;
    }
}
