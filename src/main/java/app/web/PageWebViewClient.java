/*
 * WebViewClient that keeps http and https links inside the WebView and sends any other URL scheme
 * to an external app through a browsable ACTION_VIEW intent. It forwards page start, page finish
 * and main-frame load errors to an optional PageListener. Both shouldOverrideUrlLoading overloads
 * route through handleUrl. Errors reach the listener from the request-based callback on API 23 and
 * above and from the older callback below that, so each error is reported once.
 */
package app.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtavik.happy.utility.UIHelper;

public class PageWebViewClient extends WebViewClient {
    public PageListener listener;

    public PageWebViewClient(PageListener pageListener) {
        this.listener = pageListener;
    }

    /**
     * Returns true when the URL was handled here; false leaves loading to the WebView, which
     * happens for a null URL, when no hosting Activity is found, or when starting the intent
     * throws.
     */
    public final boolean handleUrl(WebView view, String url) {
        if (null == url) {
            return false;
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Loading the URL explicitly and returning true keeps web links in this view.
            view.loadUrl(url);
            return true;
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The browsable category plus cleared component and selector restrict the intent
                // to activities that accept browsable links, so the URL cannot name a specific
                // target component.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // NEW_TASK and SINGLE_TOP open the target in its own task and reuse an instance
                // already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Activity activity = UIHelper.getActivityFromView(view);
                if (activity == null) {
                    return false;
                }
                activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (listener != null) {
            listener.pageFinished(url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        if (listener != null) {
            listener.pageStarted(url);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String s) {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView webView, WebResourceRequest resourceRequest, WebResourceError webError) {
        super.onReceivedError(webView, resourceRequest, webError);
        // Only main-frame errors are reported, so a failing subresource such as an image does not
        // mark the page as failed; a missing description becomes an empty string.
        if (listener != null && resourceRequest.isForMainFrame()) {
            listener.pageError(new WebError(webError.getErrorCode(), TextUtils.isEmpty(webError.getDescription()) ? "" : webError.getDescription().toString()));
        }

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // On API 23 and above the request-based overload reports errors, so this one returns early
        // to avoid a duplicate report.
        if (Build.VERSION.SDK_INT >= 23) {
            return;
        }
        if (listener != null) {
            listener.pageError(new WebError(errorCode, description));
        }
    }

    public interface PageListener {
        /**
         * 当页面start
         */
        void pageStarted(String url);

        /**
         * 当页面加载完成
         */
        void pageFinished(String url);

        /**
         * 页面加载错误
         */
        void pageError(WebError error);
    }
}
