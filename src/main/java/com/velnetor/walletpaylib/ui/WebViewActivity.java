package com.velnetor.walletpaylib.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletpaylib.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信H5支付页面：支付结束后跳转到 result.shtml，成功则结束支付页面并返回支付结果
 */
public class WebViewActivity extends BaseActivity {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_wp_browsers;
    }

    @Override
    public void initView() {
        ((TitleBar) findViewById(R.id.actionbar)).setTitle(getString(R.string.jrmf_wp_wechat));
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true for every URL keeps each navigation under this method's control.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked first, so a result URL ends the page whatever else it contains.
                if (url.contains("result.shtml")) {
                    onResultPage(Uri.parse(url));
                } else if (url.startsWith("weixin")) {
                    try {
                        // Throws when no installed app handles the link; the toast covers that
                        // case.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtil.showToast(context, getString(R.string.jrmf_wp_not_pay));
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        Map<String, String> headers = new HashMap<>();
        // Only this first load carries the Referer header; loads made in shouldOverrideUrlLoading
        // do not.
        headers.put("Referer", JrmfClient.getBaseUrl());
        webView.loadUrl(bundle.getString("url"), headers);
    }

    private void onResultPage(Uri result) {
        // Only an exact "SUCCESS" counts. PayTypeActivity receives "0000" only if it is still
        // open; this page closes either way.
        if ("SUCCESS".equals(result.getQueryParameter("resultCode"))) {
            PayTypeActivity payTypeActivity = CusActivityManager.getInstance().findActivity(PayTypeActivity.class);
            if (payTypeActivity != null) {
                payTypeActivity.finishWithResult("0000", false);
            }
        } else {
            ToastUtil.showToast(context, result.getQueryParameter("respMsg"));
        }
        finish();
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
