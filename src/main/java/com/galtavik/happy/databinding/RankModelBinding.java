package com.galtavik.happy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the rank bindings: one model variable, bound on the next frame after setModel.
 */
public abstract class RankModelBinding<M> extends ViewDataBinding {
    public M model;
    private boolean mDirty;

    RankModelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public void setModel(M model) {
        this.model = model;
        invalidateAll();
    }

    /**
     * Writes the model's values into the views; model is not null here.
     */
    abstract void bind(M model);

    @Override
    protected void executeBindings() {
        M m;
        synchronized (this) {
            m = mDirty ? model : null;
            mDirty = false;
        }
        if (m != null) {
            bind(m);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
