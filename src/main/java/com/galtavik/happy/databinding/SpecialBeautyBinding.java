/*
 * Exposes the beauty panel's views after one mapBindings walk. The mask view is a direct field,
 * while the reset button and six effect sliders are grouped in a nested Panel that reads the same
 * array. No variables exist, so rebinds find nothing pending.
 */
package com.galtavik.happy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

/**
 * Binding of the beauty panel (layout "la"): a mask that hides it, and a panel with a reset button
 * and one slider per effect. Nothing is bound from variables.
 */
public class SpecialBeautyBinding extends ViewDataBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // R.id.a7p fills slot 1, which is read as maskView, and R.id.a3o fills slot 2, which is
        // read as Panel.btnReset.
        sViewIds.put(R.id.a7p, 1);
        sViewIds.put(R.id.a3o, 2);
        sViewIds.put(R.id.sb_eye, 3);
        sViewIds.put(R.id.sb_chin, 4);
        sViewIds.put(R.id.sb_cheek, 5);
        sViewIds.put(R.id.sb_derma, 6);
        sViewIds.put(R.id.sb_white, 7);
        sViewIds.put(R.id.sb_rosy, 8);
    }

    public final View maskView;
    public final Panel panel;

    public SpecialBeautyBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus eight ids, since Panel reads up to slot 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    private SpecialBeautyBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        maskView = (View) views[1];
        // Panel casts slots 2 to 8 of this same array, so its indices must stay in step with
        // sViewIds.
        panel = new Panel(views);
        ((View) views[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /** The panel's views. */
    public static class Panel {
        public final Button btnReset;
        public final SeekBar sbEye;
        public final SeekBar sbChin;
        public final SeekBar sbCheek;
        public final SeekBar sbDerma;
        public final SeekBar sbWhite;
        public final SeekBar sbRosy;

        /**
         * Each slider is cast as android.widget.SeekBar. A custom slider class under these ids
         * must extend it, or this throws ClassCastException.
         */
        Panel(Object[] views) {
            btnReset = (Button) views[2];
            sbEye = (SeekBar) views[3];
            sbChin = (SeekBar) views[4];
            sbCheek = (SeekBar) views[5];
            sbDerma = (SeekBar) views[6];
            sbWhite = (SeekBar) views[7];
            sbRosy = (SeekBar) views[8];
        }
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is pending, so executePendingBindings skips the empty executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
