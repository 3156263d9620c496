/*
 * Counts down on a TextView, showing the whole seconds left on each tick and keeping the view
 * unclickable until the end, when its text is cleared and clicks are enabled again. With key 1 the
 * number gets the 秒后重新获取 suffix; any other key shows the bare number.
 */
package com.velnetor.tools.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountUtil extends CountDownTimer {
	public TextView view;
	public int key;

	public CountUtil(long millisInFuture, long countDownInterval,
			TextView view, int key) {
		super(millisInFuture, countDownInterval);
		this.key = key;
		this.view = view;

	}

	@Override
	public void onFinish() {
		if(key == 1){
			view.setText("");
		}else{
			view.setText("");
		}

		view.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if(key == 1){
		// Integer division truncates, e.g. 59500 ms left shows 59.
		view.setText(millisUntilFinished / 1000+"秒后重新获取");
		}else{
			view.setText(millisUntilFinished / 1000+"");
		}
		view.setClickable(false);
	}

}
