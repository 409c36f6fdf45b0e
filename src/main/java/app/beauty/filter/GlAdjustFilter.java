/*
 * Runs its input through colorFilter, the only member of the group, after giving that filter's
 * input slot 1 an image produced off-screen. That image comes from the asset beauty/beauty, which
 * is loaded as a texture and drawn through lutFilter into lutBuffer, a framebuffer of the same
 * size. setBeautyParam changes lutFilter's uniforms and sets dirty2. The next draw then re-renders
 * lutBuffer before drawing the group.
 */
package app.beauty.filter;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galtavik.happy.utility.AppGlobals;

import app.beauty.filter.render.Bindable;
import app.beauty.filter.render.Texture;
import app.beauty.filter.render.TextureFramebuffer;
import app.beauty.filter.render.TextureHandle;
import gl.render.GlUtils;
import gl.render.ShaderParam;

import java.io.IOException;
import java.io.InputStream;

public class GlAdjustFilter extends FilterGroup {
    public BeautyFilter2 lutFilter;
    public GlFilter colorFilter;
    /**
     * True means lutBuffer no longer matches lutFilter's settings and must be redrawn before the
     * group draws again.
     */
    public boolean dirty2 = true;

    public Texture lutTexture = null;
    public TextureFramebuffer lutBuffer = null;

    public GlAdjustFilter() {
        super();
        lutFilter = new BeautyFilter2();
        lutFilter.label = "LutGenerator";
        colorFilter = new GlFilter();
        colorFilter.label = "ColorFilter";
        colorFilter.enabled = true;
        addFilter(colorFilter);
    }

    @Override
    public void draw(Bindable framebuffer) {
        if (!initialized) initProgram();
        // Checked after initialisation because bindTextures draws into lutBuffer, which
        // initProgram creates.
        if (dirty2) bindTextures();
        super.draw(framebuffer);
    }

    @Override
    public void initProgram() {
        super.initProgram();
        lutFilter.initProgram();

        AssetManager assetManager = AppGlobals.getContext().getResources().getAssets();
        InputStream open = null;
        Bitmap decodeStream = null;
        try {
            open = assetManager.open("beauty/beauty");
            decodeStream = BitmapFactory.decodeStream(open);
        }
        catch (IOException e) {
            // The exception is printed and not rethrown.
            e.printStackTrace();
        }
        finally {
            if (open != null) {
                try {
                    open.close();
                } catch (IOException ignored) {
                }
            }
        }
        lutBuffer = new TextureFramebuffer(decodeStream.getWidth(), decodeStream.getHeight());
        lutTexture = new TextureHandle(GlUtils.loadTexture(decodeStream));
        bindTextures();
    }

    @Override
    public boolean isEnable() {
        return super.isEnable() && lutFilter.isEnable();
    }

    @Override
    public void destroy() {
        super.destroy();
        lutFilter.destroy();
        if (lutTexture != null) {
            lutTexture.release();
            lutTexture = null;
        }
        if (lutBuffer != null) {
            lutBuffer.release();
            lutBuffer = null;
        }
    }

    /**
     * Type 1 sets redden, 4 sets whitening and 8 sets pinking. Any other type changes nothing and
     * leaves dirty2 as it was.
     */
    public void setBeautyParam(int type, float value) {
        if(type == 1){
            lutFilter.redden = value;
            ShaderParam p = lutFilter.uniforms.get("redden");
            if(p != null)p.value = value;
            dirty2 = true;
        } else if(type == 4){
            lutFilter.whitening = value;
            ShaderParam p = lutFilter.uniforms.get("whitening");
            if(p != null)p.value = value;
            dirty2 = true;
        } else if (type == 8){
            lutFilter.pinking = value;
            ShaderParam p = lutFilter.uniforms.get("pinking");
            if(p != null)p.value = value;
            dirty2 = true;
        }
    }

    /**
     * Must run after initProgram has created lutTexture and lutBuffer. It draws lutTexture through
     * lutFilter into lutBuffer first and only then hands that buffer to colorFilter as input 1, so
     * colorFilter receives the freshly drawn content.
     */
    public final void bindTextures(){
        lutFilter.setInput(0, lutTexture);
        lutFilter.draw(lutBuffer);
        colorFilter.setInput(1, lutBuffer);
        dirty2 = false;
    }
}
