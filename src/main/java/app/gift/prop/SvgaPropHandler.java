/*
 * Resolves a prop's SVGA animation through its svgaUrl. A prop counts as supported when that URL
 * is non-empty. Download and cache state come from the shared ResourceCache. The local file is the
 * first SVGA file found in the URL's cache directory.
 */
package app.gift.prop;

import android.text.TextUtils;

import app.main.core.module.util.ChatHelper;
import app.image.source.ImageFormat2;
import app.client.base.module.resource.ImageFileType;
import app.client.base.module.resource.ResourceCache;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.io.File;

public class SvgaPropHandler extends AbstractPropHandler {
    @Override
    public ImageFormat2 getType() {
        return ImageFormat2.SVGA;
    }

    @Override
    public boolean isSupported(VCProto.VPBProp prop) {
        if (prop == null) return false;
        return !TextUtils.isEmpty(prop.svgaUrl);
    }

    @Override
    public boolean hasCachedFile(VCProto.VPBProp prop) {
        // Expects a non-null prop; the base class calls this only after isSupported has passed.
        return !TextUtils.isEmpty(prop.svgaUrl) && ResourceCache.getInstance().isCached(prop.svgaUrl);
    }

    @Override
    public boolean hasDownloadedFile(VCProto.VPBProp prop) {
        return !TextUtils.isEmpty(prop.svgaUrl) && ResourceCache.getInstance().isDownloaded(prop.svgaUrl);
    }

    @Override
    public String getRemoteUrl(VCProto.VPBProp prop) {
        // Inactive props return null, so getPath moves on to the next handler.
        return isSupported(prop) && prop.isActive ? prop.svgaUrl : null;
    }

    @Override
    public String getLocalPath(VCProto.VPBProp prop) {
        ResourceCache cache = ResourceCache.getInstance();
        // The cache directory is looked up by the URL, and only the first SVGA-type file in it is
        // used.
        String name = ChatHelper.findFirstFileInDirectory(cache.getCacheDir(prop.svgaUrl), ImageFileType.SVGA);
        if (!TextUtils.isEmpty(name)) {
            File file = new File(name);
            // The file is checked on disk again. A null result makes getResource try the next
            // handler.
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
