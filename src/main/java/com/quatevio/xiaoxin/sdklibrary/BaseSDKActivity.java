package com.quatevio.xiaoxin.sdklibrary;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of the SDK entry's screens; an AppCompatActivity is the LifecycleOwner that SDKNetUtils binds
 * its requests to.
 */
public abstract class BaseSDKActivity extends AppCompatActivity {

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from. The service
        // may also be unavailable, so both are checked.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
