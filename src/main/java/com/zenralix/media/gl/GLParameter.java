/*
 * Base for a named shader parameter: setValue stores an untyped value described by dataType and
 * count, and subclasses upload it in apply and free their resources in release.
 */
package com.zenralix.media.gl;

/**
 * Shader参数设置
 */
public abstract class GLParameter {

    /**
     * 支持的数据类型
     */
    public enum GLDataType {
        FLOAT_BUFFER,
        FLOAT1,
        FLOAT2,
        FLOAT3,
        FLOAT4,

        POINT_F,
        MATRIX4,

        TEXTURE
    }

    protected String name;
    protected GLDataType dataType;
    protected Object value;

    protected int count;

    public final void setValue(Object value) {
        this.value = value;
    }

    public abstract void apply();

    public abstract void release();


}
