package com.quatevio.xiaoxin.commonlibrary.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quatevio.xiaoxin.commonlibrary.view.convention.PlaceHolderView;

/**
 * Base fragment: builds its widgets once its view exists.
 */
public abstract class IBaseFragment extends Fragment {

    /**
     * 缺省页, null unless a subclass sets one
     */
    public PlaceHolderView placeHolderView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so views can be looked up. It runs again whenever the view is
        // recreated.
        initWidget();
    }

    public void initWidget() {
    }
}
