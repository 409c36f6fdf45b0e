/*
 * WebChromeClient that replaces JavaScript alerts with a native AlertDialog and reports page-load
 * progress to an optional ProgressListener. The bar is hidden at 100 and otherwise shown with the
 * current value.
 */
package app.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.live.veegopro.chat.R;
import com.galtavik.happy.utility.UIHelper;

public class ProgressWebChromeClient extends WebChromeClient {
    public ProgressListener listener;

    public ProgressWebChromeClient(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        //覆盖默认的window.alert展示界面
        Activity activity = UIHelper.getActivityFromView(view);
        // The dialog is built on the Activity found from the WebView and cannot be cancelled, so
        // the script stays paused until OK is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // confirm runs before dismiss, so the script is released even if
                        // dismissing throws; that exception is caught and ignored.
                        result.confirm();
                        try {
                            dialog.dismiss();
                        } catch (Exception ignored) {
                        }
                    }
                })
                .show();
        return true;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener == null) {
            return;
        }
        // Example: progress 40 shows the bar and sets it to 40; progress 100 hides it without
        // sending the final value.
        if (newProgress == 100) {
            listener.setProgressBarVisibility(View.GONE);
        } else {
            listener.setProgressBarVisibility(View.VISIBLE);
            listener.setProgress(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }
}
