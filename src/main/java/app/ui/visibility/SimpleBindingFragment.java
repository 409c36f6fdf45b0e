/*
 * Abstract dialog fragment that inflates a data-binding layout from getLayoutId. It then calls
 * initViews, so subclasses can wire the binding before the root is returned. onDestroyView drops
 * the callback list, and onUserInfo does nothing unless overridden.
 */
package app.ui.visibility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.billing.gems.UserInfoListener;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleBindingFragment<T extends ViewDataBinding> extends RxDialogFragment implements UserInfoListener {
    public List<ApiCallback> apiCallbacks;
    public T binding;

    public SimpleBindingFragment() {
        this.apiCallbacks = new ArrayList<>();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        // Runs after binding is assigned, so initViews can use it, but before the view is attached
        // to any container.
        this.initViews();
        return this.binding.getRoot();
    }

    public void onDestroyView() {
        if (this.apiCallbacks != null) {
            for (ApiCallback apiCallback : this.apiCallbacks) {
            }
            // Nulled once, so any later onDestroyView call skips this block.
            this.apiCallbacks = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onUserInfo(VCProto.UserInfo userInfo) {
    }
}
