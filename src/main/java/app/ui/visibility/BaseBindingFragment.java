/*
 * Abstract data-binding fragment that inflates its layout by id, starts the lazy-init check once
 * the view exists, and manages a reusable progress dialog. Subclasses that opt in through
 * useEventBus are added as user-info listeners in onCreateView and removed in onDestroyView. Both
 * places read that same flag, so its value must not change between them. Tearing down the view
 * releases the dialog and drops the callback list.
 */
package app.ui.visibility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.billing.gems.SessionManager;
import app.billing.gems.UserInfoListener;
import app.dialog2.ProgressDialog2;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.UIHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends VisibilityFragment implements UserInfoListener {
    /**
     * This list is set to null in onDestroyView, so any code that adds to it later must check for
     * null.
     */
    public List<ApiCallback> apiCallbacks;
    /**
     * Created on first use by setLoadingVisible and released in onDestroyView.
     */
    public ProgressDialog2 loadingDialog;
    /**
     * Assigned in onCreateView and stays null until the view is created.
     */
    public T binding;

    public BaseBindingFragment() {
        this.apiCallbacks = new ArrayList<>();
    }

    /**
     * Subclasses return true to get onUserInfo updates while their view exists.
     */
    public boolean useEventBus() {
        return false;
    }

    public abstract int getLayoutId();

    /**
     * Returns the root name of the hosting MiVideoChatActivity, or null when the fragment is
     * detached or has a different host.
     */
    public String getChatId() {
        return this.getContext() instanceof MiVideoChatActivity ? (((MiVideoChatActivity) this.getContext()).getRootName()) : null;
    }

    /**
     * Only hides the dialog; the instance is kept so setLoadingVisible can reuse it.
     */
    public void dismissLoading() {
        if (this.loadingDialog != null) {
            ProgressDialog2 progressDialog2 = this.loadingDialog;
            progressDialog2.hide();
        }
    }

    /**
     * May be called off the main thread, because the text update is posted with runOnUiThread;
     * nothing happens while the activity is absent or finishing.
     */
    public void showUploadProgress(final int progress) {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Null checks on the dialog, its context, binding and text view turn the
                    // update into a no-op when any of them is missing; for example, progress 45 is
                    // formatted as the string 45 into the upload_progress resource.
                    if (BaseBindingFragment.this.loadingDialog != null) {
                        ProgressDialog2 loadingDialog2 = BaseBindingFragment.this.loadingDialog;
                        final int progress2 = progress;
                        ProgressDialog2 progressDialog = loadingDialog2;
                        if (progressDialog.context != null) {
                            if (progressDialog.binding != null) {
                                if (progressDialog.binding.textView != null) {
                                    progressDialog.binding.textView.setVisibility(View.VISIBLE);
                                    String progressString = progressDialog.context.getString(R.string.upload_progress, String.valueOf(progress2));
                                    progressDialog.binding.textView.setText(progressString);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Creates the dialog against the current activity on first use, then shows or hides it
     * according to visible; nothing happens while the activity is absent or finishing.
     */
    public final void setLoadingVisible(boolean visible) {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            if (this.loadingDialog == null) {
                this.loadingDialog = new ProgressDialog2(this.getActivity());
            }
            this.loadingDialog.show(visible);
        }
    }

    public void onReload() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        View view = this.binding.getRoot();
        if (this.useEventBus()) {
            SessionManager.getInstance().addUserInfoListener(this);
        }
        // Marks lazy init as ready: if the fragment is already user-visible, onLazyInit runs now;
        // otherwise setUserVisibleHint triggers it later.
        this.tryLazyInit();
        return view;
    }

    public void onDestroy() {
        super.onDestroy();
        UIHelper.fixInputMethodManagerLeak(this.getActivity());
    }

    public void onDestroyView() {
        if (this.apiCallbacks != null) {
            for (ApiCallback apiCallback : this.apiCallbacks) {
            }
            // Nulling the list makes any later onDestroyView call skip this block.
            this.apiCallbacks = null;
        }
        // Releasing and nulling the dialog means the next setLoadingVisible call builds a new one.
        if (this.loadingDialog != null) {
            this.loadingDialog.release();
            this.loadingDialog = null;
        }
        // This must match the registration in onCreateView, so the fragment is not left registered
        // with SessionManager after its view is gone.
        if (this.useEventBus()) {
            SessionManager.getInstance().removeUserInfoListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onUserInfo(VCProto.UserInfo userInfo) {
    }

    /**
     * Lets subscriptions end at the fragment's DESTROY event rather than when the view is
     * destroyed.
     */
    public <T> LifecycleTransformer<T> createDestroyObservable() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }
}
