/*
 * Resolves a prop's animated WebP through its animateUrl. A prop counts as supported when that URL
 * is non-empty. Download and cache state come from the shared ResourceCache. The local file is the
 * first WebP file found in the URL's cache directory.
 */
package app.gift.prop;

import android.text.TextUtils;

import app.main.core.module.util.ChatHelper;
import app.image.source.ImageFormat2;
import app.client.base.module.resource.ImageFileType;
import app.client.base.module.resource.ResourceCache;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.io.File;

public class WebpPropHandler extends AbstractPropHandler {
    @Override
    public ImageFormat2 getType() {
        return ImageFormat2.WEBP;
    }

    @Override
    public boolean isSupported(VCProto.VPBProp prop) {
        if (prop == null) return false;
        return !TextUtils.isEmpty(prop.animateUrl);
    }

    @Override
    public boolean hasCachedFile(VCProto.VPBProp prop) {
        // Expects a non-null prop; the base class calls this only after isSupported has passed.
        return !TextUtils.isEmpty(prop.animateUrl) && ResourceCache.getInstance().isCached(prop.animateUrl);
    }

    @Override
    public boolean hasDownloadedFile(VCProto.VPBProp prop) {
        return !TextUtils.isEmpty(prop.animateUrl) && ResourceCache.getInstance().isDownloaded(prop.animateUrl);
    }

    @Override
    public String getRemoteUrl(VCProto.VPBProp prop) {
        // Inactive props return null, so getPath moves on to the next handler, for example one for
        // SVGA.
        return isSupported(prop) && prop.isActive ? prop.animateUrl : null;
    }

    @Override
    public String getLocalPath(VCProto.VPBProp prop) {
        ResourceCache cache = ResourceCache.getInstance();
        // The cache directory is looked up by animateUrl, and only the first WebP-type file in it
        // is taken.
        String name = ChatHelper.findFirstFileInDirectory(cache.getCacheDir(prop.animateUrl), ImageFileType.WEBP);
        if (!TextUtils.isEmpty(name)) {
            File file = new File(name);
            // A path is returned only if the file exists now; otherwise null sends getResource
            // down the chain.
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
