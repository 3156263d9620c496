package com.velnetor.tools.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A wallet page fragment: inflates its layout, then initView, initListener, initData(arguments). */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public FragmentActivity fromActivity;

    public abstract int getLayoutId();

    public abstract void initView();

    public void initListener() {
    }

    public void initData(Bundle arguments) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fromActivity and rootView are set before initView, so all the init methods can use them.
        fromActivity = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initListener();
        // Arguments are null when none were set.
        initData(getArguments());
        return rootView;
    }
}
