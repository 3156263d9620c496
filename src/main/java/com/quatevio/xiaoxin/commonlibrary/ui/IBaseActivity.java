package com.quatevio.xiaoxin.commonlibrary.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.quatevio.xiaoxin.commonlibrary.view.convention.PlaceHolderView;

/**
 * Base activity: takes the intent extras (finishing when initArgs refuses them), sets the content
 * layout, then builds the widgets and loads the data.
 */
public abstract class IBaseActivity extends AppCompatActivity {

    /**
     * 缺省页, null unless a subclass sets one
     */
    public PlaceHolderView mPlaceHolderView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are null when the intent carries none, so initArgs must accept null.
        if (initArgs(getIntent().getExtras())) {
            setContentView();
            initWidget();
            initData();
        } else {
            // Refused arguments finish the activity before any layout is set, so initWidget and
            // initData never run.
            finish();
        }
    }

    public abstract int getContentLayoutId();

    public void setContentView() {
        setContentView(getContentLayoutId());
    }

    public boolean initArgs(Bundle bundle) {
        return true;
    }

    public void initWidget() {
    }

    public void initData() {
    }
}
