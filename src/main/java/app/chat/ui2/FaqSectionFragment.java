/*
 * Shows an FAQ section as a list, with a web view laid over it for reading one article. onCreate
 * reads the section id and title from the arguments, and onViewCreated creates the store and finds
 * the views once. onActivityCreated then fills the list with a FaqListAdapter2 for that section,
 * so it relies on the views already being found. Opening an article goes through configureWebView;
 * back closes that overlay first and only then ends the chat and the activity. File picks from
 * pages go out through startActivityForResult and come back in onActivityResult under the same
 * request code.
 */
package app.chat.ui2;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.repository.FaqRepository2;
import app.util.DownloadHandler;
import app.util.ResourceHelper;

import app.payment.PaymentIntentUtils;

public class FaqSectionFragment extends ChatBaseFragment {
    public ProgressBar progressBar;
    public WebView webView;
    public View rootView;
    public String sectionId;
    public String sectionTitle;
    public RelativeLayout webContainer;
    public RecyclerView recyclerView;
    public FaqRepository2 faqStore;
    public ValueCallback<Uri[]> filePathCallback;
    public boolean webShown = false;

    /**
     * Called before every article load. noProgress is true when HTML comes from the store, so the
     * bar stays hidden, and false for url loads. webShown set here makes onBackPressed close the
     * overlay instead of leaving.
     */
    public static void configureWebView(FaqSectionFragment fragment, boolean noProgress) {
        if (fragment.progressBar.getVisibility() != View.GONE) {
            fragment.progressBar.setVisibility(View.GONE);
        }

        if (fragment.webContainer.getVisibility() != View.VISIBLE) {
            fragment.webContainer.setVisibility(View.VISIBLE);
        }

        fragment.webShown = true;
        fragment.webView.requestFocus();
        WebSettings settings = fragment.webView.getSettings();
        fragment.webView.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);//去掉缓存
        fragment.webView.getSettings().setAppCacheEnabled(false);
        fragment.webView.getSettings().setAllowFileAccess(false);
        settings.setSupportZoom(false);


        // This switch is static, so it turns off debugging for every WebView in the process, not
        // just this one.
        WebView.setWebContentsDebuggingEnabled(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        fragment.webView.getSettings().setJavaScriptEnabled(true);

        fragment.webView.setBackgroundColor(0xffffffff);

        // Fresh clients are installed on each call, replacing any left by an earlier article.
        fragment.webView.setWebViewClient(new WebViewLinkClient(fragment));
        fragment.webView.setWebChromeClient(fragment.new WebChromeHandler(noProgress));
        fragment.webView.setDownloadListener(new DownloadHandler(fragment.getActivity()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        this.recyclerView.setAdapter(new FaqListAdapter2(getActivity(), sectionTitle, sectionId,this));


    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 matches the request code used in onShowFileChooser; the callback is cleared after
        // use so no later result is delivered to it.
        if (requestCode == 1111 && filePathCallback != null) {
            filePathCallback.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed: with an article open it blanks the page and hides the overlay,
        // otherwise it ends the chat and finishes the host activity.
        if (webShown) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webContainer.setVisibility(View.GONE);//记得页面隐藏
            webShown = false;
            return true;
        } else {
            if (PaymentIntentUtils.getChatFragment() != null) {
                PaymentIntentUtils.getChatFragment().exitChat(true);
            }
            getActivity().finish();
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argBundle = getArguments();
        if (argBundle != null) {
            if (argBundle.containsKey("title")) {
                String title = argBundle.getString("title");
            }
            // Only sectionID and sectionTitle are kept; they are what onActivityCreated passes to
            // FaqListAdapter2.
            if (argBundle.containsKey("sectionID")) {
                this.sectionId= argBundle.getString("sectionID");
            }
            if (argBundle.containsKey("sectionTitle")) {
                this.sectionTitle= argBundle.getString("sectionTitle");

            }
            if (argBundle.containsKey("customDataStr")) {
                String str1 = argBundle.getString("customDataStr");
            }
            if (argBundle.containsKey("showConversationFlag")) {
                boolean flag = argBundle.getBoolean("showConversationFlag");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResourceHelper.resources = null;
        // Once a view has been built, rootView is handed back on later calls so the same view
        // tree, with its list and web view, is reused.
        if (rootView == null) {
            // Inflate the layout for this fragment
            return inflater.inflate(ResourceHelper.getResourceId(getContext(), "layout",
                    "ab__op_list_fragment"), container, false);
        } else {
            return rootView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns early when the view is the cached rootView, so the store is created and the
        // views are looked up only once.
        if (rootView != null) {
            return;
        }

        faqStore = new FaqRepository2();


        rootView = view;


        webView = (WebView) view.findViewById(
                ResourceHelper.getResourceId(getActivity(), "id", "ab__webview_main"));
        webContainer = (RelativeLayout) view.findViewById(
                ResourceHelper.getResourceId(getActivity(), "id", "ab__webview_container"));
        progressBar = (ProgressBar) view.findViewById(
                ResourceHelper.getResourceId(getActivity(), "id", "ab__msg_web_progress"));
        recyclerView = (RecyclerView) view.findViewById(
                ResourceHelper.getResourceId(getActivity(), "id", "recycler_view"));

    }

    /**
     * Inner class so it can reach the fragment's progress bar and file callback; noProgress, fixed
     * at construction, decides whether load progress drives the bar.
     */
    public class WebChromeHandler extends WebChromeClient {
        public boolean noProgress = false;

        public WebChromeHandler(boolean noProgress) {
            super();
            this.noProgress = noProgress;
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            if (this.noProgress) {
                return;
            }

            // The bar hides from 80 percent on: 79 keeps it visible, 80 hides it, so it goes away
            // before the page fully finishes.
            if (80 <= progress) {
                if (View.GONE != progressBar.getVisibility()) {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                if (View.VISIBLE != progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(
                WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // A pending chooser request is answered with null before the new one is stored, so
            // WebView is not left waiting on it.
            if (FaqSectionFragment.this.filePathCallback != null) {
                FaqSectionFragment.this.filePathCallback.onReceiveValue(null);
                FaqSectionFragment.this.filePathCallback = null;
            }

            FaqSectionFragment.this.filePathCallback = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                FaqSectionFragment.this.startActivityForResult(intent, 1111);
            } catch (ActivityNotFoundException e) {
                FaqSectionFragment.this.filePathCallback = null;
                return false;
            }
            return true;
        }
    }
}
