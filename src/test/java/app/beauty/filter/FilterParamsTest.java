/*
 * Checks filter parameters without drawing anything. It covers the beauty level mapping and how it
 * turns the filter on, the routing of beauty params to the LUT filter, the LUT path toggling the
 * colour filter, rebuild marking for external-OES input, chain links and group enablement, and the
 * GlUtils texture-coordinate maths.
 */
package app.beauty.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES11Ext;

import app.beauty.filter.render.TextureHandle;
import gl.render.GlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterParamsTest {

    @Test
    public void beautyLevelIsClampedAndMappedAndEnablesTheFilter() {
        BeautyFilter filter = new BeautyFilter();
        filter.setBeautyLevel(0.4f);
        // An in-range 0.4 gives 0.7. Out-of-range inputs land on the ends, 0.995 above and 0.5
        // below, and the low end reads as disabled.
        assertEquals(0.7f, filter.beautyLevel, 1e-6);
        assertTrue(filter.isEnable());

        filter.setBeautyLevel(1.5f);
        assertEquals(0.995f, filter.beautyLevel, 1e-6);

        filter.setBeautyLevel(-1f);
        assertEquals(0.5f, filter.beautyLevel, 1e-6);
        assertFalse(filter.isEnable());
    }

    @Test
    public void adjustFilterRoutesParamsToTheLutGenerator() {
        GlAdjustFilter filter = new GlAdjustFilter();
        // Cleared first, so the assertion sees only what this one call sets.
        filter.dirty2 = false;
        filter.setBeautyParam(4, 0.6f);
        assertEquals(0.6f, filter.lutFilter.whitening, 0f);
        assertTrue(filter.dirty2);
        assertTrue(filter.lutFilter.isEnable());

        filter.dirty2 = false;
        // Index 2 must leave both the dirty flag and redden alone, unlike index 4, which set
        // whitening.
        filter.setBeautyParam(2, 0.9f);
        assertFalse(filter.dirty2);
        assertEquals(0f, filter.lutFilter.redden, 0f);
    }

    @Test
    public void lutPathTurnsTheColourFilterOnAndOff() {
        GlFilter filter = new GlFilter();
        assertFalse(filter.enabled);
        filter.setLutPath("/sdcard/lut.png");
        assertTrue(filter.enabled);
        assertTrue(filter.lutDirty);
        // An empty path counts as no LUT.
        filter.setLutPath("");
        assertFalse(filter.enabled);
    }

    @Test
    public void externalTextureInputMarksProgramForRebuild() {
        BaseFilter filter = new BaseFilter();
        // A plain 2D handle leaves the program as it is. Only the external-OES type marks it
        // dirty, since such a texture needs a samplerExternalOES shader.
        filter.setInput(0, new TextureHandle(5));
        assertFalse(filter.dirty);
        filter.setInput(0, new TextureHandle(5, GLES11Ext.GL_TEXTURE_EXTERNAL_OES));
        assertTrue(filter.dirty);
        assertTrue(filter.hasInput());
    }

    @Test
    public void groupChainsFiltersAndIsEnabledOnlyWithAnEnabledMember() {
        FilterGroup group = new FilterGroup();
        BeautyFilter soften = new BeautyFilter();
        BeautyFilter2 tone = new BeautyFilter2();
        group.addChain(soften, tone);
        // The chain links soften to tone at input index 0.
        assertEquals(Integer.valueOf(0), soften.targets.get(tone));
        assertEquals(2, group.getAllFilters().size());
        // Both members start disabled. Raising tone's redden enables tone, and with it the group.
        assertFalse(group.isEnable());
        tone.redden = 0.3f;
        assertTrue(group.isEnable());
    }

    @Test
    public void textureCoordsRotateFlipAndCrop() {
        assertArrayEquals(GlUtils.TEXCOORDS_DEFAULT, GlUtils.getTextureCoords(0, false, false), 0f);
        assertArrayEquals(new float[]{0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f}, GlUtils.getTextureCoords(90, false, false), 0f);
        assertArrayEquals(new float[]{1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f}, GlUtils.getTextureCoords(0, true, false), 0f);
        // offsetBy moves an edge coordinate inward by the offset: 0 becomes 0.125 and 1 becomes
        // 0.875.
        assertEquals(0.125f, GlUtils.offsetBy(0f, 0.125f), 0f);
        assertEquals(0.875f, GlUtils.offsetBy(1f, 0.125f), 0f);
    }
}
