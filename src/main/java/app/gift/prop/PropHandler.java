package app.gift.prop;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import app.image.source.ImageFormat2;

import androidx.core.util.Pair;

/**
 * Chain of responsibility: each call is answered by the first handler that supports the prop and
 * has data, otherwise passed to next.
 */
public interface PropHandler {

    // 是否合法
    boolean isSupported(VCProto.VPBProp prop);

    // 是否可下载使用
    boolean isReady(VCProto.VPBProp prop);

    // prop 的 url
    String getPath(VCProto.VPBProp prop);

    //  first 为 资源的实际路径 second 为实际资源的格式（svga,webp,...),返回null,即没有找到
    // prop 对应的资源
    Pair<String, ImageFormat2> getResource(VCProto.VPBProp prop);

    // 是否存在缓存
    boolean isCached(VCProto.VPBProp prop);

    // 获取处理类型
    ImageFormat2 getType();

    // 为该处理类，设置下一个处理类（可空），当自身无match，就由next进行处理
    PropHandler setNext(PropHandler next);

}
