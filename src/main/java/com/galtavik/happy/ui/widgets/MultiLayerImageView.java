package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An image view that keeps a list of extra layers.
 */
public class MultiLayerImageView extends AppCompatImageView {
    /**
     * This is where all the layers are tracked.
     */
    private List<Layer> layerList;

    /**
     * Set to the view's size on every layout.
     */
    private Rect canvasBounds;

    /**
     * Rendering quality filter.
     */
    private DrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
            | Paint.FILTER_BITMAP_FLAG);

    public MultiLayerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MultiLayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiLayerImageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        layerList = new ArrayList<>();
        canvasBounds = new Rect(0, 0, 0, 0);
    }

    /**
     * Add a new {@link Layer} to the list. This will be put at the end of the list.
     *
     * @param layer The layer to add.
     */
    public void addLayer(Layer layer) {
        layerList.add(layer);
        postInvalidate();
    }

    /**
     * Add a list of {@link Layer} to the list. This will be put at the end of the list.
     *
     * @param layers The layers to add.
     */
    public void addLayers(List<? extends Layer> layers) {
        layerList.addAll(layers);
        postInvalidate();
    }

    /**
     * Add a new {@link Layer} to the list at the specified location.
     *
     * @param index The desired location to put the layer at.
     * @param layer The layer to add.
     */
    public void addLayer(int index, Layer layer) {
        layerList.add(index, layer);
        postInvalidate();
    }

    /**
     * Returns the live list, so changes made through it do not trigger a redraw.
     */
    public List<Layer> getAllLayers() {
        return layerList;
    }

    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        } else {
            return null;
        }
    }

    /**
     * Get the layer based on it's location.
     *
     * @param index The index of the desired {@link Layer} in the list.
     * @return The found {@link Layer}, otherwise {@code null} if the index was
     * out of bound.
     */
    public Layer getLayerAt(int index) {
        // Out-of-range indices give null instead of an exception.
        if (index < 0 || index >= getLayerCount()) {
            return null;
        }
        return layerList.get(index);
    }

    /**
     * Get the number of layers.
     *
     * @return the number of registered layers
     */
    public int getLayerCount() {
        return layerList.size();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mDrawFilter);

        // The image's colour filter is read once per draw, before the layers.
        ColorFilter mColorFilter = this.getColorFilter();

        // Layer has no drawing of its own, so the first listed layer ends the draw with an exception.
        for (Layer layer : layerList) {
            canvas.save();
            if (mColorFilter != null) {
                Objects.requireNonNull(layer);
                throw null;
            }
            Objects.requireNonNull(layer);
            throw null;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        canvasBounds.set(0, 0, getWidth(), getHeight());
    }

    /**
     * Remove all layers that are registered.
     */
    public void removeAllLayers() {
        // Redraws only when something was removed.
        if (layerList.size() > 0) {
            layerList.clear();

            postInvalidate();
        }
    }

    /**
     * Remove the given layer from the list of registered layers.
     *
     * @param index The index of the layer to remove.
     */
    public void removeLayer(int index) {
        // Throws for an index out of range, unlike getLayerAt.
        layerList.remove(index);

        postInvalidate();
    }

    /**
     * Remove the given layer from the list of registered layers.
     *
     * @param layer The layer to be removed.
     */
    public void removeLayer(Layer layer) {
        layerList.remove(layer);

        postInvalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Setting the bitmap already shown is skipped; null always goes through.
        if (bm == null || bm != getBitmap()) {
            super.setImageBitmap(bm);
        }
    }

    /**
     * This is a base class for all layers.
     */
    public static abstract class Layer {
        /**
         * The current transparency of the {@link Layer}, kept between 0 and 1.
         */
        public float alpha;
        /**
         * The current horizontal scaling of the {@link Layer}.
         */
        public float scaleX;
        /**
         * The current vertical scaling of the {@link Layer}.
         */
        public float scaleY;
        /**
         * The current rotation of the {@link Layer} in degrees.
         */
        public float rotation;

        static {
            new Property<Layer, Float>(Float.class, "alpha") {
                @Override
                public Float get(Layer layer) {
                    return layer.alpha;
                }

                @Override
                public void set(Layer layer, Float value) {
                    Objects.requireNonNull(layer);
                    // Alpha is clamped to the range 0 to 1 before it is stored.
                    layer.alpha = Math.min(
                            Math.max(0f, value),

                            1f
                    );
                    throw null;
                }
            };

            new Property<Layer, Float>(Float.class, "translationX") {
                @Override
                public Float get(Layer layer) {
                    Objects.requireNonNull(layer);
                    throw null;
                }

                @Override
                public void set(Layer layer, Float value) {
                    Objects.requireNonNull(layer);
                    throw null;
                }
            };

            new Property<Layer, Float>(Float.class, "translationY") {
                @Override
                public Float get(Layer layer) {
                    Objects.requireNonNull(layer);
                    throw null;
                }

                @Override
                public void set(Layer layer, Float value) {
                    Objects.requireNonNull(layer);
                    throw null;
                }
            };

            new Property<Layer, Float>(Float.class, "scaleX") {
                @Override
                public Float get(Layer layer) {
                    return layer.scaleX;
                }

                @Override
                public void set(Layer layer, Float value) {
                    layer.scaleX = value;
                }
            };

            new Property<Layer, Float>(Float.class, "scaleY") {
                @Override
                public Float get(Layer layer) {
                    return layer.scaleY;
                }

                @Override
                public void set(Layer layer, Float value) {
                    layer.scaleY = value;
                }
            };

            new Property<Layer, Float>(Float.class, "rotation") {
                @Override
                public Float get(Layer layer) {
                    return layer.rotation;
                }

                @Override
                public void set(Layer layer, Float value) {
                    layer.rotation = value;
                }
            };
        }
    }
}
