/*
 * Two-button message dialog. The constructor inflates the content and sizes the window to four
 * fifths of the screen width, centered. The dialog cannot be canceled by back or an outside touch.
 * Button clicks go to the registered listener's leftBtn or rightBtn, and neither button dismisses
 * the dialog here, so the listener must do it.
 */
package com.velnetor.rplib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.tools.utils.ScreenUtil;

public class BaseDialog extends Dialog implements android.view.View.OnClickListener {

    public static final int WHAT_OK = 10;
    public static final int WHAT_Cancle = 110;
    /**
     * Null until setOnClickListener is called, and clicks do nothing while it is null.
     */
    public OnClickListener onClickListener;
    public View rootView;

    public TextView tv_mess;
    public Button btnLeft, btnRight;
    public Context context;

    public String tipsStr, btnLeftStr, btnRightStr;

    public BaseDialog(Context context, String tipsStr, String btnLeftStr, String btnRightStr) {
        super(context, R.style.jrmf_rp_commondialog);
        this.context = context;
        this.tipsStr = tipsStr;
        this.btnLeftStr = btnLeftStr;
        this.btnRightStr = btnRightStr;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.jrmf_rp_base_dialog, null);
        setContentView(rootView);
        initDialog();
    }

    private void initDialog() {
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The division runs first: a width of 1080 gives 1080 / 5 = 216, then 864. Any remainder
        // is dropped.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4; // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        setCancelable(false);// 设置是否可以按对话框外围和返回键取消对话框
        setCanceledOnTouchOutside(false);
        tv_mess = (TextView) rootView.findViewById(R.id.tv_mess);
        btnLeft = (Button) rootView.findViewById(R.id.cancle);
        btnRight = (Button) rootView.findViewById(R.id.confirm);
        tv_mess.setText(tipsStr);
        btnLeft.setText(btnLeftStr);
        btnRight.setText(btnRightStr);
        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Matches by view identity against the two buttons bound in initDialog.
        if (view == btnLeft) {
            if (onClickListener != null) {
                onClickListener.leftBtn();
            }
        } else if (view == btnRight) {
            if (onClickListener != null) {
                onClickListener.rightBtn();
            }
        }
    }

    /**
     * This nested interface hides View.OnClickListener inside the class, which is why the
     * implements clause names the View one in full.
     */
    public interface OnClickListener {

        void leftBtn();

        void rightBtn();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
