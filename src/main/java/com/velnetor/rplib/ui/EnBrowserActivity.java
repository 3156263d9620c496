/*
 * Shows one of three fixed web pages in a WebView, with the page picked by the integer "fromKey"
 * that start() puts in the launch Intent. initView binds the views and configures the WebView;
 * initData then sets the title, opens a loading dialog and loads the chosen address. The two inner
 * clients drive the rest: a load error blanks the page and switches the ViewAnimator to its error
 * child, and progress of 95 or more closes the dialog. Tapping the error layout reopens the
 * dialog, reloads the field url and returns to child 0.
 */
package com.velnetor.rplib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import com.velnetor.rplib.R;
import com.velnetor.rplib.widget.ActionBarView;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;

public class EnBrowserActivity extends BaseActivity {

    private WebView webView;
    private String url;
    private FrameLayout errorLayout;
    private ViewAnimator viewAnim;

    /**
     * Passes only the integer key; the title and address are picked from it in initData.
     */
    public static void start(Context context, int fromKey) {
        Intent intent = new Intent(context, EnBrowserActivity.class);
        intent.putExtra("fromKey", fromKey);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_en_browser;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Keys 10 and 9 pick the two agreement pages; any other value, including a missing key
        // read as 0, falls through to the FAQ page.
        int fromKey = savedInstanceState.getInt("fromKey");
        // This local shadows the field url, so the field stays unset until onReceivedError stores
        // a failing address in it.
        String url = null;
        if (fromKey == 10) {
            actionBarView.setTitle("示例平台用户协议");
            url = JrmfClient.getBaseUrl() + "static/protocol/agreement.html";
        } else if (fromKey == 9) {
            actionBarView.setTitle("示例机构用户服务协议");
            // The literal "partnerId" in the path is replaced by the value from
            // JrmfClient.getPartnerid().
            url = "http://stat.redpacket.example/public/static/agreement/partnerId.html".replace("partnerId", JrmfClient.getPartnerid());
            webView.loadUrl(url);
        } else {
            actionBarView.setTitle("红包常见问题");
            url = "http://stat.redpacket.example/public/static/faq.html";
        }
        // Stays open until the chrome client reports at least 95 percent progress.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading));
        webView.loadUrl(url);
        System.out.println("loadUrl:" + url);
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        // Retries with the field url, which onReceivedError has set to the failing address.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading));
                    webView.loadUrl(url);
                    viewAnim.setDisplayedChild(0);
                }
            }
        });
    }

    @Override
    public void initView() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        webView = (WebView) findViewById(R.id.webView);
        viewAnim = (ViewAnimator) findViewById(R.id.viewAnim);
        errorLayout = (FrameLayout) findViewById(R.id.fl_error);
        initWebView();
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Called from initView, so the clients and settings are in place before initData issues
        // the first loadUrl.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();
        webView.setWebViewClient(new JrmfWebViewClient());
        webView.setWebChromeClient(new JrmfWebViewChormeClient());

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        // With no cache, every load and retry goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only API 21 and later have this setting; older versions keep the platform default
            // for mixed content.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    class JrmfWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (view != null) {
                // Blanks the page so the WebView's built-in error page is not shown behind the
                // error child.
                view.loadUrl("about:blank");
            }

            url = failingUrl;
            viewAnim.setDisplayedChild(1);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading in this same view keeps followed links inside this
            // WebView.
            view.loadUrl(url);
            return true;
        }
    }

    class JrmfWebViewChormeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int percent) {
            super.onProgressChanged(view, percent);
            // Closes the dialog near the end of the load rather than waiting for exactly 100.
            if (percent >= 95) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
            }
        }
    }

}
