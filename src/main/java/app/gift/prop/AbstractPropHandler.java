/*
 * Builds a chain of prop handlers, one per animation format. Each final method first asks the
 * concrete handler whether it supports the prop and has the needed data. Otherwise it passes the
 * same call to next. At the end of the chain the answer is false or null. Subclasses supply only
 * the per-format checks, URLs and local paths.
 */
package app.gift.prop;

import android.text.TextUtils;

import app.image.source.ImageFormat2;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import androidx.core.util.Pair;

public abstract class AbstractPropHandler implements PropHandler {

    public PropHandler next;

    @Override
    public PropHandler setNext(PropHandler next) {
        // Returns the newly linked handler rather than this, so a.setNext(b).setNext(c) builds the
        // chain a to b to c.
        this.next = next;
        return next;
    }

    @Override
    public final boolean isReady(VCProto.VPBProp prop) {
        if (!isSupported(prop)) {
            // A prop this handler does not support falls through to the next handler, or gives
            // false at the end of the chain.
            return next != null && next.isReady(prop);
        }
        // A supported prop whose file is not yet downloaded also falls through, so a handler for
        // another format may still report it ready.
        if (!hasDownloadedFile(prop)) {
            return next != null && next.isReady(prop);
        }
        return true;
    }

    // 获取虚拟道具的 url
    @Override
    public final String getPath(VCProto.VPBProp prop) {
        if (!isSupported(prop)) {
            return next != null ? next.getPath(prop) : null;
        }
        // In the shown subclasses an inactive prop yields null here, which sends the lookup on
        // down the chain.
        String path = getRemoteUrl(prop);
        if (TextUtils.isEmpty(path)) {
            return next != null ? next.getPath(prop) : null;
        }
        return path;
    }

    // 获取实际的虚拟道具资源
    @Override
    public final Pair<String, ImageFormat2> getResource(VCProto.VPBProp prop) {
        if (!isSupported(prop)) {
            return next != null ? next.getResource(prop) : null;
        }
        String path = getLocalPath(prop);
        if (TextUtils.isEmpty(path)) {
            return next != null ? next.getResource(prop) : null;
        }
        // The format comes from the handler that matched, so callers learn which kind of file the
        // path holds.
        return new Pair<>(path, getType());
    }

    @Override
    public final boolean isCached(VCProto.VPBProp prop) {
        if (!isSupported(prop)) {
            return next != null && next.isCached(prop);
        }
        if (!hasCachedFile(prop)) {
            return next != null && next.isCached(prop);
        }
        return true;
    }

    // 资源是否已下载
    public abstract boolean hasDownloadedFile(VCProto.VPBProp prop);

    // 资源是否已预加载
    public abstract boolean hasCachedFile(VCProto.VPBProp prop);

    // 资源的 url
    public abstract String getRemoteUrl(VCProto.VPBProp prop);

    // 资源文件的本地路径
    public abstract String getLocalPath(VCProto.VPBProp prop);
}
