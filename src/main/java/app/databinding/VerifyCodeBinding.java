/*
 * Exposes the views of a code verification screen. These are the code EditText, a flag image, a
 * hint text, a voice call SwitchButton, an SMSCountDownView, and ImageButtons for back, close,
 * help, more, send and voice help. It stores them as final fields and adds no logic, so the
 * screen's own code drives all of them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.SMSCountDownView;
import com.galtavik.happy.utility.SwitchButton;

public abstract class VerifyCodeBinding extends ViewDataBinding {
  public final ImageButton btnBack;

  public final ImageButton btnClose;

  public final ImageButton btnHelp;

  public final ImageButton btnMore;

  public final ImageButton btnSend;

  public final EditText etCode;

  public final ImageView flagImg;

  public final TextView hintTv;

  public final SwitchButton sbVoiceCall;

  public final SMSCountDownView sendSmsLayout;

  public final ImageButton voiceHelpBtn;

  /**
   * Six ImageButtons are spread through this positional list; a caller that passes them out of
   * order still compiles but wires the wrong button to a field.
   */
  public VerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, ImageButton btnClose, ImageView flagImg, ImageButton btnBack,
      LinearLayout rWeChatRoot, ImageButton btnSend, ImageButton voiceHelpBtn,
      SMSCountDownView sendSmsLayout, ImageButton btnHelp, TextView hintTv, SwitchButton sbVoiceCall,
      ImageButton btnMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.btnClose = btnClose;
    this.flagImg = flagImg;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.voiceHelpBtn = voiceHelpBtn;
    this.sendSmsLayout = sendSmsLayout;
    this.btnHelp = btnHelp;
    this.hintTv = hintTv;
    this.sbVoiceCall = sbVoiceCall;
    this.btnMore = btnMore;
  }
}
