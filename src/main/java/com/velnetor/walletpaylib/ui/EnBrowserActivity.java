/*
 * Shows one of two agreement pages in a WebView. The page and title are chosen from the fromKey
 * extra set by start. A loading dialog opens before the page loads, and the chrome client closes
 * it once progress reaches 95.
 */
package com.velnetor.walletpaylib.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.walletpaylib.R;
import com.velnetor.tools.view.TitleBar;

public class EnBrowserActivity extends BaseActivity {

    public WebView webView;
    public TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_wp_browsers;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.actionbar);
        webView = (WebView) findViewById(R.id.webView);
    }

    /**
     * This is the only path shown that supplies fromKey, which initData reads back.
     */
    public static void start(Activity activity,int fromKey) {
        Intent intent = new Intent(activity, EnBrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fromKey",fromKey);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(Bundle bundle) {
        String title="";
        String url = null;
        // Runs before loadUrl so that the clients and settings apply to the first load.
        initWebView();

        // getInt returns 0 when the key is absent, which falls through to the else branch.
        int fromKey = bundle.getInt("fromKey");
        // Exactly 272 selects the wallet agreement. Any other value, including the default 0,
        // selects the bank service agreement.
        if(fromKey == 272){
            title = "云钱包用户协议";
            url = JrmfClient.getBaseUrl()+"static/protocol/agreement.html";
            // Defaults to 0 when never stored. Any value other than 1 replaces the base-URL page
            // with the fixed address.
            int isSupportRp = SPManager.getInstance().getInt(context,"isSupportRp",0);
            if ( isSupportRp!= 1) {
                url = "http://stat.wallet.example/public/static/agreement.html";
            }
        }else{
            title = "示例银行用户服务协议";
            url = "http://stat.wallet.example/public/static/zft-agreement.html";
        }

        titleBar.setTitle(title);
        // Opened before loading starts; JrmfWebViewChormeClient closes it.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading));
        webView.loadUrl(url);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initWebView() {
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();
        webView.setWebViewClient(new JrmfWebViewClient());
        webView.setWebChromeClient(new JrmfWebViewChormeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) { //大于5.0版本
            // Mixed content is blocked on API 21 and up; older versions keep the WebView default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, stored under the app cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAppCacheEnabled(true);
        String appCachePath = getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    static class JrmfWebViewClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }
    }

    /**
     * A non-static inner class, so it can reach EnBrowserActivity.this to close the dialog.
     */
    class JrmfWebViewChormeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // This fires on every progress update from 95 upward, so the close call can repeat for
            // one page.
            if (newProgress >= 95) {
                DialogDisplay.getInstance().dialogCloseLoading(EnBrowserActivity.this);
            }
        }

        /**
         * Only delegates, so the title bar keeps the text set in initData.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
