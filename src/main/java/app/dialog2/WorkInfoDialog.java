/*
 * Dialog showing the dialog_star_info layout filled from a VCProto.WorkInfo. bindWorkInfo needs
 * binding16, so it must run after createContentView. It fills the belong-to and report-to texts
 * and the current user's id, and switches the views by whether the info is already confirmed. It
 * also wires three clicks: one simply dismisses, one opens a chat with the help service, and one
 * sends a confirm request. A successful confirm marks the info as confirmed both in the target's
 * wrapped WorkInfo and in the session's main info before dismissing.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.analytics.AnalyticsEvents;
import app.anchor.mine.WorkInfoWrapper;
import app.billing.gems.SessionManager;
import app.databinding.ExtraTextBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.MiMessageChatActivity;

import androidx.databinding.DataBindingUtil;
import app.chat2.ServiceConfig;

public class WorkInfoDialog extends BaseDialog {

  public ExtraTextBinding binding16;

  public WorkInfoDialog(Context context) {
    super(context);
  }

  @Override public View createContentView(ViewGroup container) {
    binding16 = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.dialog_star_info, container, false);
    return binding16.getRoot();
  }

  public void bindWorkInfo(VCProto.WorkInfo workInfo, final WorkInfoTarget target) {
    AnalyticsEvents.logRawEvent("event_me_work_info_show");
    binding16.firstText.setText(workInfo.belongTo);
    binding16.thirdText.setText(workInfo.reportTo);

    String myId = "";
    VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
    // With no session user, the id text is left empty.
    if (userInfo != null) myId = userInfo.id;
    binding16.secondText.setText(myId);

    // Confirmed info hides the label but keeps its space (INVISIBLE), removes the frame and shows
    // valueText. Unconfirmed info does the reverse.
    binding16.labelText.setVisibility(workInfo.hasConfirm ? View.INVISIBLE : View.VISIBLE);
    binding16.frameLayout.setVisibility(workInfo.hasConfirm ? View.GONE : View.VISIBLE);
    binding16.valueText.setVisibility(workInfo.hasConfirm ? View.VISIBLE : View.GONE);
    binding16.valueText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissDialog();
      }
    });

    binding16.hintText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Context context = WorkInfoDialog.this.context;
        Intent intent = new Intent(context, MiMessageChatActivity.class);
        // The chat screen receives the help service as TARGET_JID and an empty SOURCE.
        intent.putExtra("TARGET_JID", ServiceConfig.instance.getHelpService());
        intent.putExtra("SOURCE", "");
        context.startActivity(intent);
        dismissDialog();
      }
    });

    binding16.countText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Disabled while the request is pending so repeated taps send no extra requests; both
        // callbacks enable it again.
        binding16.countText.setEnabled(false);
        // The cast throws ClassCastException unless the dialog's context is a MiVideoChatActivity.
        ApiProvider.requestConfirmWork(((MiVideoChatActivity) context).bindToLifecycle(), new ApiCallback<VCProto.ConfirmWorkResponse>() {
          @Override public void onFail(String errMsg) {
            AnalyticsEvents.logResultEvent("event_me_work_info_confirm", false);
            binding16.countText.setEnabled(true);
            Toast.makeText(context, R.string.confirm_fail, Toast.LENGTH_SHORT).show();
          }

          @Override public void onSuccess(VCProto.ConfirmWorkResponse confirmWorkResponse) {
            AnalyticsEvents.logResultEvent("event_me_work_info_confirm", true);
            binding16.countText.setEnabled(true);
            Toast.makeText(context, R.string.confirm_success, Toast.LENGTH_SHORT).show();

            // The target must be a WorkInfoWrapper or the cast throws. Its outer WorkInfo is
            // marked confirmed and also stored into the session's main info through
            // updateMainInfo, when main info exists.
            if (target != null) {
              ((WorkInfoWrapper) target).outer.workInfo.hasConfirm = true;
              VCProto.MainInfoResponse mainResponse = SessionManager.getInstance().getMainInfo();
              if (mainResponse != null) {
                mainResponse.workInfo = ((WorkInfoWrapper) target).outer.workInfo;
                SessionManager.getInstance().updateMainInfo(mainResponse);
              }
            }
            dismissDialog();
          }
        });
      }
    });
  }

  /**
   * Marker interface with no methods; the only use here casts it to WorkInfoWrapper.
   */
  public interface WorkInfoTarget {
  }
}
