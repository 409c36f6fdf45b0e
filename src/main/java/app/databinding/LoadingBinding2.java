/*
 * Keeps three text views of a bound layout as public final fields for direct access.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.random.LoadingView;

public abstract class LoadingBinding2 extends ViewDataBinding {
  public final TextView leftReceiverAudio;

  public final TextView leftReceiverMessage;

  public final TextView rightSenderMessage;

  /**
   * Each field takes the argument shown in its assignment, not the one with the matching name:
   * audio fills leftReceiverAudio, time fills leftReceiverMessage and message fills
   * rightSenderMessage.
   */
  public LoadingBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftPattern, LinearLayout pattern, LoadingView loadingView, TextView message,
      TextView audio, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftReceiverAudio = audio;
    this.leftReceiverMessage = time;
    this.rightSenderMessage = message;
  }
}
