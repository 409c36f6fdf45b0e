/*
 * Chains two shader programs: firstPass renders into secondPass through its target map, and only
 * firstPass is added to the group. Before each draw, each pass gets its texel step for one axis
 * from the output size. Instances must be SizeAwareFilter, because draw casts this to read
 * blurScale.
 */
package app.beauty.filter;

import app.beauty.filter.render.Bindable;
import gl.render.ShaderParam;
import gl.render.UniformParam;

public class TwoPassFilter extends FilterGroup {
    public BaseFilter firstPass;
    public BaseFilter secondPass;

    public TwoPassFilter(String v1, String f1, String v2, String f2) {
        firstPass = new BaseFilter(v1, f1);
        firstPass.label = "FirstPass";
        secondPass = new BaseFilter(v2, f2);
        secondPass.label = "SecondPass";
        firstPass.targets.put(secondPass, 0);
        addFilter(firstPass);
    }

    @Override
    public void draw(Bindable target) {
        // The cast throws ClassCastException unless the instance is a SizeAwareFilter. With
        // blurScale 1.0 and a width of 720, the first pass steps 1/720, about 0.00139, in texture
        // coordinates. A zero size gives Infinity or NaN.
        SizeAwareFilter sizeAware = (SizeAwareFilter) this;
        Float widthOffset = sizeAware.blurScale / outputWidth;
        ShaderParam widthParam = firstPass.uniforms.get("texelWidthOffset");
        if (widthParam != null)
            widthParam.value = widthOffset;
        Float heightOffset = sizeAware.blurScale / outputHeight;
        ShaderParam heightParam = secondPass.uniforms.get("texelHeightOffset");
        if (heightParam != null)
            heightParam.value = heightOffset;
        super.draw(target);
    }

    @Override
    public void initProgram() {
        super.initProgram();
        // Runs after super.initProgram so that both programs exist. Each pass gets a live uniform
        // for its own axis, which draw updates, and a fixed 0 on the other axis.
        firstPass.uniforms.put("texelWidthOffset", new UniformParam(firstPass.program, "texelWidthOffset", ShaderParam.ParamType.FLOAT1));
        firstPass.addUniform("texelHeightOffset", ShaderParam.ParamType.FLOAT1, 0f);
        secondPass.addUniform("texelWidthOffset", ShaderParam.ParamType.FLOAT1, 0f);
        secondPass.uniforms.put("texelHeightOffset", new UniformParam(secondPass.program, "texelHeightOffset", ShaderParam.ParamType.FLOAT1));
    }
}
