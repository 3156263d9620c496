/*
 * Forwards each WebView load-progress value, from 0 to 100, to a single registered listener.
 */
package com.velnetor.ewalletlib.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JrmfWebChromeClient extends WebChromeClient {

    public WebLoadChangeListener mListener;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // mListener is used without a null check, so the listener must be set before a load
        // starts.
        mListener.progressChange(newProgress);
    }

    public void setWebLoadChangeListener(WebLoadChangeListener listener) {
        this.mListener = listener;
    }

    public interface WebLoadChangeListener {
        void progressChange(int newProgress);
    }
}
