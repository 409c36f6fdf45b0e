package app.anchor.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import app.ui.visibility.WebViewFragment;

/**
 * The Payoneer binding page; the page's script reports through the "callback" object whether the
 * account was connected, and the host activity hears it.
 */
public class PayoneerWebFragment extends WebViewFragment {
    public PayoneerConnectListener listener;

    /** The host of the page, told whether the Payoneer account got connected. */
    public interface PayoneerConnectListener {
        void onConnectResult(boolean success);
    }

    /** Bridge exposed to the page's JavaScript as "callback". */
    public class PayoneerJsBridge {
        @JavascriptInterface
        public void onConnectResult(boolean success) {
            PayoneerConnectListener connectListener = PayoneerWebFragment.this.listener;
            if (connectListener != null) {
                connectListener.onConnectResult(success);
            }
        }
    }

    @Override
    public Object createJsInterface() {
        return new PayoneerJsBridge();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PayoneerConnectListener) {
            this.listener = (PayoneerConnectListener) context;
        }
    }

    @Override
    @SuppressLint({"JavascriptInterface"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (webView != null) {
            webView.addJavascriptInterface(new PayoneerJsBridge(), "callback");
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }
}
