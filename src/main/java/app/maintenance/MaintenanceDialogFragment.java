/*
 * Non-cancelable dialog fragment for an active maintenance notice: it shows a title and a
 * description from its arguments, and its confirm button sends the user to the home screen without
 * closing the dialog. initViews logs a show event and sets the manager's maintenanceShowing flag.
 * Each onResume re-requests the maintenance status on an io thread and hands the reply, on the
 * main thread, to MaintenanceDialogFinisher, which finishes the host activity once the reported
 * status is 0. The request is cut off when the fragment reaches DESTROY.
 */
package app.maintenance;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.databinding.ButtonDetailBinding;
import app.ui.visibility.SimpleBindingFragment;
import app.util2.AppUtils;

import com.trello.rxlifecycle2.android.FragmentEvent;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.Map;

public class MaintenanceDialogFragment extends SimpleBindingFragment<ButtonDetailBinding> implements View.OnClickListener{


    @Override
    public void initViews() {
        binding.setClickListener(this);
        Bundle args = getArguments();
        // The "title" argument fills the title view and "desc" fills the message text.
        String content = args.getString("desc");
        // Unlike the coming-soon dialog, "desc" fills msgTv and "title" fills titleTv; both keys
        // are read from arguments that must not be null.
        String title = args.getString("title");
        binding.msgTv.setText(content);
        binding.titleTv.setText(title);

        Map<String, String> params = AnalyticsEvents.createCommonParams();
        ((ArrayMap<String, String>) params).put("user_jid", SessionManager.getCurrentJid());
        AnalyticsEvents.sendEvent("event_system_maintenance_dialog_show", params);

        // Uses the same monitor as ComingSoonDialogFragment; each fragment sets only its own flag.
        synchronized (MaintenanceManager.getInstance()) {
            MaintenanceManager.getInstance().maintenanceShowing.set(true);
        }
    }

    @Override
    public void dismiss() {
        // A dismiss after the state is saved is swallowed, just as in the coming-soon dialog.
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // The launcher is started in its own task; when the user comes back, onResume polls
            // the status again.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public final static int NO_FLAGS = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // transparent background
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The back key is consumed and canceling is off, so nothing in this fragment closes the
        // dialog; the host activity is finished by MaintenanceDialogFinisher.
        dialog.setOnKeyListener(BackKeyBlocker.INSTANCE);
        dialog.show();
        try {
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(AppUtils.dipToPx(30), 0, AppUtils.dipToPx(30), 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
         } catch (Exception e) {

         }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        // Polling on each resume rechecks the status after a trip to the home screen;
        // bindUntilEvent(DESTROY) drops a late reply once the fragment is destroyed.
        ApiProvider.requestMaintenanceStatus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<VCProto.MaintananceStatusResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new MaintenanceDialogFinisher(this), ErrorIgnoringConsumer.INSTANCE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_maintanance_dialog;
    }
}
