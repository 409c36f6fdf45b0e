package app.client.core.module.chat.message.storage.download;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The file name extensions (lower case) of the pictures that are compressed before sending.
 */
public final class ImageTypes {
    public static final Set<String> formats =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "webp")));

    private ImageTypes() {
    }
}
