/*
 * Shows a web page inside a WebView under a title bar, with a loading dialog covering the load.
 * initView finds both views and configures the WebView, registering this activity as its progress
 * listener. initData then opens the dialog and starts the load, so it depends on both views
 * already being assigned. progressChange closes the dialog once loading is nearly done.
 */
package com.velnetor.ewalletlib.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.webview.JrmfWebChromeClient;
import com.velnetor.ewalletlib.webview.JrmfWebViewClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.view.TitleBar;

public class WebViewActivity extends BaseActivity implements JrmfWebChromeClient.WebLoadChangeListener {
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_webview;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The key selects which page to show; only the value 272 (the user agreement) is handled,
        // so any other value loads nothing.
        int from = savedInstanceState.getInt("fromKey");
        DialogDisplay.getInstance().dialogLoading(this, "加载中...");
        // 272: 用户协议页
        if (from == 272) {
            titleBar.setTitle("用户协议");
            webView.loadUrl("https://api.wallet-provider.example/static/protocol/agreement.html");
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        webView = (WebView) findViewById(R.id.webView);

        setupWebView();
    }

    private void setupWebView() {
        // Both clients are set before any load starts; the chrome client calls this activity's
        // progressChange on every progress update.
        webView.setWebViewClient(new JrmfWebViewClient());
        JrmfWebChromeClient webChromeClient = new JrmfWebChromeClient();
        webChromeClient.setWebLoadChangeListener(this);
        webView.setWebChromeClient(webChromeClient);

        webView.requestFocus();

        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true); //启用js

        wSet.setUseWideViewPort(true);   //支持viewport
        wSet.setLoadWithOverviewMode(true);   // 缩放至屏幕的大小

        // The mixed-content mode exists only from Lollipop (API 21); on older devices this setting
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wSet.setDomStorageEnabled(true);

        wSet.setDatabaseEnabled(true);
        // 8 MB: 1024 * 1024 * 8 = 8,388,608 bytes.
        wSet.setAppCacheMaxSize(1024 * 1024 * 8);
        wSet.setAppCacheEnabled(true);
        String appCachePath = getCacheDir().getAbsolutePath();
        wSet.setAppCachePath(appCachePath);

        // 设置支持缩放
        wSet.setSupportZoom(true);
        wSet.setBuiltInZoomControls(true);
        wSet.setAllowFileAccess(true);

        // 不保留密码
        wSet.setSavePassword(false);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);//设置是否允许开启新的窗口

        // 自动加载图片
        wSet.setLoadsImagesAutomatically(true);

        wSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    public void progressChange(int newProgress) {
        // Closing at 95 rather than 100 hides the dialog as the page finishes; for example 80
        // keeps it open and 96 closes it. The close call can repeat on later updates such as 100.
        if (newProgress >= 95) {
            DialogDisplay.getInstance().dialogCloseLoading(this);
        }
    }
}
