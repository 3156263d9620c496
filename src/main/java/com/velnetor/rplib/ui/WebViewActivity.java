/*
 * Shows a payment web page and turns its result page into an app outcome. start() passes the URL
 * in the extras, and initData loads it with a Referer header set to the client base URL. The
 * WebViewClient handles every navigation itself. A URL containing "result.shtml" is parsed into an
 * H5ResultBean, and the activity then closes either way: on success it notifies an open
 * PayTypeActivity, otherwise it shows the decoded message. A load error switches the ViewAnimator
 * to the error layout and stores failingUrl, and a tap on that layout reloads it. The loading
 * dialog closes once progress reaches 95.
 */
package com.velnetor.rplib.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.velnetor.rplib.R;
import com.velnetor.rplib.widget.ActionBarView;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.LogUtil;
import com.velnetor.tools.utils.ToastUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    public WebView webView;
    public FrameLayout errorLayout;
    public ViewAnimator viewAnimator;
    /**
     * Written by onReceivedError and read by the error layout's click listener. It is null until
     * some load has failed.
     */
    public String failingUrl;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_browsers;
    }

    @Override
    public void initData(Bundle bundle, Bundle savedInstanceState) {
        // A restored instance is finished instead of loading again, so the page is loaded only on
        // a fresh start with the extras from start().
        if (savedInstanceState == null) {
            actionBarView.getIvBack().setVisibility(View.GONE);
            actionBarView.setTitle(getString(R.string.jrmf_rp_wx));
            String url = bundle.getString("url");
            Map<String, String> extraHeaders = new HashMap<>();
            // The retry in initListener sends the same Referer header, so a reload looks like the
            // first request.
            extraHeaders.put("Referer", JrmfClient.getBaseUrl());
            webView.loadUrl(url, extraHeaders);
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Retry shows the loading dialog, reloads the stored URL and switches back to child 0.
        // onProgressChanged closes the dialog again. The null check skips the retry after
        // onDestroy has cleared webView.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (webView != null) {
                    DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading));
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", JrmfClient.getBaseUrl());
                    webView.loadUrl(failingUrl, extraHeaders);
                    viewAnimator.setDisplayedChild(0);
                }
            }
        });
    }

    @Override
    public void initView() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        webView = (WebView) findViewById(R.id.webView);
        viewAnimator = (ViewAnimator) findViewById(R.id.viewAnim);
        errorLayout = (FrameLayout) findViewById(R.id.fl_error);
        initWebSettings();
    }

    /**
     * Back presses do nothing, so the page is left only through a handled result URL or a call to
     * finish().
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent before destroy() and the field is cleared.
        // Listeners that still fire then see null. A WebView with no parent is left as it is.
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private void initWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Fires on every progress step at 95 or above, so the close may run more than
                // once. Exceptions from it are only logged.
                if (newProgress >= 95) {
                    try {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                    } catch (Exception e) {
                        LogUtil.e("CommonProgressDialog", e);
                    }
                }
            }
        });
    }

    private void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e("failingUrl:" + failingUrl);
                if (view != null) {
                    // about:blank replaces the failed page behind the error layout. Child 1 is the
                    // error layout that the retry listener switches away from.
                    view.loadUrl("about:blank");
                }
                viewAnimator.setDisplayedChild(1);
                WebViewActivity.this.failingUrl = failingUrl;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e(url);
                if (url.contains("result.shtml")) {
                    H5ResultBean h5ResultBean = buildH5Result(url);
                    if (h5ResultBean != null) {
                        // Only the exact code "SUCCESS" counts as success. Any other code shows
                        // respMsg after URL-decoding it, and the activity closes in both cases.
                        if ("SUCCESS".equals(h5ResultBean.resultCode)) {
                            PayTypeActivity payTypeActivity = CusActivityManager.getInstance().findActivity(PayTypeActivity.class);
                            if (payTypeActivity != null) {
                                payTypeActivity.onPaySuccess(false);
                            }
                            WebViewActivity.this.finish();
                        } else {
                            ToastUtil.showToast(context, URLDecoder.decode(h5ResultBean.respMsg));
                            WebViewActivity.this.finish();
                        }
                    } else {
                        // When parsing fails, a toast is shown and the activity stays open on the
                        // current page.
                        ToastUtil.showToast(context, getString(R.string.jrmf_rp_deposit_h5_notify_error));
                        LogUtil.e("生成ResultBean失败：" + url);
                    }
                } else if (url.startsWith("weixin")) {
                    // "weixin" links go to the system through ACTION_VIEW. If no app can handle
                    // them, startActivity throws and a toast appears instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(context, getString(R.string.jrmf_rp_no_wx_tip), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Returning true below means the WebView never navigates on its own, so other
                    // URLs are loaded here explicitly.
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private void initWebSettings() {
        webView.requestFocus();
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from API 21, hence the version check.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes of app cache, kept under the app's cache directory.
        setting.setAppCacheMaxSize(1024 * 1024 * 8);
        setting.setAppCacheEnabled(true);
        String appCachePath = getCacheDir().getAbsolutePath();
        setting.setAppCachePath(appCachePath);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setAllowFileAccess(true);// 支持文件访问
        setting.setSavePassword(false);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        initWebViewClient();
        initWebChromeClient();
    }

    private H5ResultBean buildH5Result(String url) {
        // The split pattern is a regex: "." matches any character and "/?" allows an optional
        // slash. For ".../result.shtml?transCode=T1&resultCode=SUCCESS&respMsg=ok", split[1] is
        // "?transCode=T1&resultCode=SUCCESS&respMsg=ok".
        String[] split = url.split("result.shtml/?");
        if (split == null || split.length < 2) {
            return null;
        }
        // Parameters are read by position, not by name. Here the pieces are "?transCode=T1",
        // "resultCode=SUCCESS" and "respMsg=ok". With fewer than three pieces the result is null.
        split = split[1].split("&");
        if (split == null || split.length < 3) {
            return null;
        }
        H5ResultBean h5ResultBean = new H5ResultBean();
        // Each value is whatever follows the first "=". A piece with no "=" gives indexOf -1, so
        // the whole piece is kept.
        h5ResultBean.transCode = split[0].substring(split[0].indexOf("=") + 1);
        h5ResultBean.resultCode = split[1].substring(split[1].indexOf("=") + 1);
        h5ResultBean.respMsg = split[2].substring(split[2].indexOf("=") + 1);
        return h5ResultBean;
    }

    class H5ResultBean {
        public String transCode;
        public String resultCode;
        public String respMsg;
    }

    /**
     * Stores the URL under the "url" key that initData reads back.
     */
    public static void start(Context context,String url){
        Intent intent = new Intent(context,WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
