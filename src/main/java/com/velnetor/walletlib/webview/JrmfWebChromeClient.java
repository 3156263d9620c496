package com.velnetor.walletlib.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Reports a page's loading progress to the wallet's web screen. */
public class JrmfWebChromeClient extends WebChromeClient {
    public WebLoadChangeListener mListener;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // A listener must be set before the first page loads; progress is passed on unchanged, 0
        // to 100.
        mListener.progressChange(newProgress);
    }

    public void setWebLoadChangeListener(WebLoadChangeListener listener) {
        this.mListener = listener;
    }

    public interface WebLoadChangeListener {
        void progressChange(int newProgress);
    }
}
