package app.client.base.module.resource;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the files whose name ends with the extension of one ImageFileType, in any case.
 */
public class FileTypeFilter implements FileFilter {

    public final ImageFileType fileType;

    public FileTypeFilter(ImageFileType fileType) {
        this.fileType = fileType;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().toLowerCase(Locale.US).endsWith(fileType.extension);
    }
}
