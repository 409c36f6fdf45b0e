/*
 * Binds a list row to one ShareAppListener item and routes clicks on the row's views to two
 * methods of that item. setItem stores the item, sets bit 1 and requests a rebind; invalidateAll
 * sets bit 2. When either bit is set, executeBindings reuses or creates one listener of each kind,
 * points both at the current item and installs them. The icon view calls onCancel, and the five
 * text views call onShareAppClick. The listener objects are cached in fields and reused across
 * rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog2.ShareDialog.ShareAppListener;

public class ItemListOptionBinding extends ItemIconBinding {

    public final TextView nameView;
    public final TextView statusView;
    public final TextView timeView;
    public final TextView infoView;
    public final LinearLayout container;
    /**
     * Bit 1 means the item changed and bit 2 means a full invalidation. The value stays -1 until
     * the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    public ItemListOptionBinding(DataBindingComponent bindingComponent, View root)
    {
        // Seven slots and no id map: every view comes either from the root or from a layout tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ItemListOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[6]);
        this.iconView.setTag(null);
        // Each text view gets a distinct string tag from 0 to 4, replacing whatever tag
        // mapBindings read.
        this.nameText.setTag("2");
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag("0");
        this.statusView = (TextView) bindings[3];
        this.statusView.setTag("1");
        this.timeView = (TextView) bindings[4];
        this.timeView.setTag("3");
        this.infoView = (TextView) bindings[5];
        this.infoView.setTag("4");
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Only id 6 is accepted. A value of another type throws ClassCastException.
        if (6 == variableId) {
            this.setItem((ShareAppListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ShareAppListener item)
    {
        this.item = item;
        synchronized (this) {
            // ORs in bit 1 under the lock so it survives until the next executeBindings reads it.
            this.dirtyFlags |= 1;
        }
        // Notifies observers with the same id 6 that setVariable accepts.
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    public void executeBindings()
    {
        final long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ShareAppListener item = this.item;

        RootClickListener rootclicklistener = null;
        ActionClickListener actionclicklistener = null;
        // Mask 3 covers both bit 1 from setItem and bit 2 from invalidateAll. Example: after
        // invalidateAll the flags are 2, and 2 & 3 = 2, so the listeners are rebound.
        final long l = dirtyFlags & 3L;
        // With a null item both listeners stay null, so the next block removes click handling from
        // all six views.
        if (l != 0L && item != null)
        {
            // Each listener is created once; later passes only swap its model, so rebinding does
            // not allocate.
            if (actionClickListener == null)
            {
                actionclicklistener = new ActionClickListener();
                this.actionClickListener = actionclicklistener;
            } else
            {
                actionclicklistener = this.actionClickListener;
            }
            actionclicklistener.model = item;
            if (rootClickListener == null)
            {
                rootclicklistener = new RootClickListener();
                this.rootClickListener = rootclicklistener;
            } else
            {
                rootclicklistener = this.rootClickListener;
            }
            rootclicklistener.model = item;
        }
        if (l != 0L)
        {
            // The icon gets the listener that calls onCancel; every text view gets the one that
            // calls onShareAppClick.
            this.iconView.setOnClickListener(rootclicklistener);
            this.nameText.setOnClickListener(actionclicklistener);
            this.nameView.setOnClickListener(actionclicklistener);
            this.statusView.setOnClickListener(actionclicklistener);
            this.timeView.setOnClickListener(actionclicklistener);
            this.infoView.setOnClickListener(actionclicklistener);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.dirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    /**
     * Cached listeners reused by executeBindings. They stay null until the first pass with a
     * non-null item.
     */
    public ActionClickListener actionClickListener;
    public RootClickListener rootClickListener;


    public static class RootClickListener implements View.OnClickListener
    {

        /**
         * Set by executeBindings before the listener is installed; onClick dereferences it.
         */
        public ShareAppListener model;

        @Override
        public void onClick(View arg0)
        {
            this.model.onCancel(arg0);
        }
    }


    public static class ActionClickListener implements View.OnClickListener
    {

        /**
         * Assigned the same way as RootClickListener.model, before the listener is installed.
         */
        public ShareAppListener model;

        @Override
        public void onClick(View arg0)
        {
            this.model.onShareAppClick(arg0);
        }
    }
}
