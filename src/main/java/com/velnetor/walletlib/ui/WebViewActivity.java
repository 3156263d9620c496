/*
 * Shows one of three fixed web pages in a WebView, chosen by an integer key that start puts into
 * the launching intent. initView finds the views and configures the WebView; initData then picks
 * the page, sets the title, opens a loading dialog and starts the load. progressChange closes that
 * dialog once the chrome client reports enough progress. On a load error the WebViewClient blanks
 * the view, stores the failing address in the url field and switches the ViewAnimator to its error
 * child; tapping that child reloads the stored address and switches back.
 */
package com.velnetor.walletlib.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.webview.JrmfWebChromeClient;

public class WebViewActivity extends BaseActivity implements JrmfWebChromeClient.WebLoadChangeListener {

    private WebView webView;
    private String url;
    private ViewAnimator viewAnimator;
    private FrameLayout errorLayout;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_webview;
    }

    @Override
    public void initData(Bundle bundle) {
        // fromKey selects the page; a key that matches none of the three branches leaves the
        // address as an empty string, which is still passed to loadUrl.
        int fromKey = bundle.getInt("fromKey");
        DialogDisplay.getInstance().dialogLoading(this, getString(R.string.jrmf_w_loading));
        String url = "";
        if (fromKey == 272) {
            titleBar.setTitle("示例钱包用户协议");
            // For key 272 the agreement comes from JrmfClient's base URL, but a stored
            // "isSupportRp" value other than 1 switches to a fixed static address; an unset value
            // defaults to 1.
            int isSupportRp = SPManager.getInstance().getInt(context, "isSupportRp", 1);
            url = JrmfClient.getBaseUrl() + "static/protocol/agreement.html";
            if (isSupportRp != 1) {
                url = "http://stat.paylib.example/public/static/agreement.html";
            }
        } else if (fromKey == 288) {
            titleBar.setTitle("钱包常见问题");
            // The literal "partnerId" in the path is replaced by the partner id from JrmfClient,
            // so each partner gets its own page.
            url = "http://stat.paylib.example/public/static/faq/partnerId.html".replace("partnerId", JrmfClient.getPartnerid());
        } else if (fromKey == 256) {
            titleBar.setTitle("示例机构用户服务协议");
            url = "http://stat.paylib.example/public/static/agreement/partnerId.html".replace("partnerId", JrmfClient.getPartnerid());
        }

        webView.loadUrl(url);
        System.out.println("loadUrl:" + url);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);

        // Retry handler: the error layout is child 1 of the ViewAnimator, so reloading the address
        // saved by onReceivedError and showing child 0 brings the WebView back, with a new loading
        // dialog for progressChange to close.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(webView != null){
                    DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_w_loading));
                    webView.loadUrl(url);
                    viewAnimator.setDisplayedChild(0);
                }
            }
        });
    }


    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        webView = (WebView) findViewById(R.id.webView);
        viewAnimator = (ViewAnimator) findViewById(R.id.viewAnim);
        errorLayout = (FrameLayout) findViewById(R.id.fl_error);
        initWebView();
    }

    /**
     * Entry point for callers; the key should be one of the values initData checks, or the page
     * stays blank.
     */
    public static void start(FragmentActivity activity, int fromKey) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fromKey", fromKey);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Loading about:blank replaces the WebView's own error page while the error layout
                // is shown.
                if (view != null) {
                    view.loadUrl("about:blank");
                }
                // Saved so the error layout's click handler retries the same address.
                url = failingUrl;
                viewAnimator.setDisplayedChild(1);
            }
        });
        JrmfWebChromeClient jrmfWebChromeClient = new JrmfWebChromeClient();
        // Registering the activity as listener routes load progress to progressChange.
        jrmfWebChromeClient.setWebLoadChangeListener(this);
        webView.setWebChromeClient(jrmfWebChromeClient);
        webView.requestFocus();
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // With LOAD_NO_CACHE every load and every retry goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A wide viewport together with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 禁止HTTPS页面加载HTTP资源
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 支持缩放
        settings.setSupportZoom(true);
        // 启用内置缩放装置
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        // 禁用密码保存提示
        settings.setSavePassword(false);
        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void progressChange(int progress) {
        // The dialog closes at 95 rather than 100, so it goes away just before the load finishes;
        // every later callback at or above 95 calls close again.
        if (progress >= 95) {
            DialogDisplay.getInstance().dialogCloseLoading(this);
        }
    }
}
