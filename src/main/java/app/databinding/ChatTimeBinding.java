/*
 * Binds the chat-time screen by finding its four UserItemView rows (daily, weekly, monthly and
 * total) by id and keeping them in final fields. With no variables, setVariable refuses every id
 * and executeBindings has nothing to do, so the rows' contents are set by whoever holds the
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.UserItemView;
import com.live.veegopro.chat.R;

/**
 * Binding of activity_chat_time: the four chat-time rows; it has no variables.
 */
public class ChatTimeBinding extends ViewDataBinding {
    /**
     * Maps each row's view id to its slot, 1 through 4, in the array mapBindings returns, with
     * slot 0 for the root. Shared by all instances.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.daily_time, 1);
        sViewsWithIds.put(R.id.weekly_time, 2);
        sViewsWithIds.put(R.id.monthly_time, 3);
        sViewsWithIds.put(R.id.total_time, 4);
    }

    public final UserItemView dailyTime;
    public final UserItemView weeklyTime;
    public final UserItemView monthlyTime;
    public final UserItemView totalTime;

    public ChatTimeBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 5 is the root plus the four rows. Each new mapped id needs an entry above
        // and one more slot here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ChatTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dailyTime = (UserItemView) bindings[1];
        this.weeklyTime = (UserItemView) bindings[2];
        this.monthlyTime = (UserItemView) bindings[3];
        this.totalTime = (UserItemView) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, whose binding tag was cleared just before.
        setRootTag(root);
        // Queues a binding pass, which changes no view because executeBindings is empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for any variable id, since the layout declares none.
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
