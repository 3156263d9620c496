package com.quatevio.xiaoxin.redpacketkit.activity.alipay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.BindingAlipayResult;
import com.quatevio.xiaoxin.commonlibrary.utils.ThrottleOnClickListener;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.quatevio.xiaoxin.redpacketkit.R;
import com.quatevio.xiaoxin.redpacketkit.activity.send.XXGroupSendRedPackPageActivity;
import com.quatevio.xiaoxin.redpacketkit.activity.send.XXP2PSendRedPackPageActivity;
import com.quatevio.xiaoxin.redpacketkit.base.XXRedpackBaseActivity;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketListener;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketUtils;
import com.quatevio.xiaoxin.redpacketkit.utils.XXRedPackType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Binds an Alipay account before red packets are sent or opened (route /redpack/authority). Extra
 * "bind_alipay" is the session type the user came from (SessionTypeEnum value; None when opening a
 * packet) and "teamId" the team or contact of that chat: once bound, the send page of that chat
 * opens in its place.
 */
public class AlipayAuthorizeActivity extends XXRedpackBaseActivity {

    private int from;
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_alipay_authorize_activity);
        applyStatusBarColor(this, R.color.redpack_bg);
        initTitleBar(R.string.xx_redpack_authority, 0);
        // A missing extra defaults to None, as when opening a packet; openSendPage then opens
        // nothing.
        from = getIntent().getIntExtra("bind_alipay", SessionTypeEnum.None.getValue());
        sessionId = getIntent().getStringExtra("teamId");
        // Throttled, so quick repeated taps do not start several bindings.
        findView(R.id.xx_alipay_confirm_btn).setOnClickListener(new ThrottleOnClickListener() {
            @Override
            public void onClicked(View view) {
                authorize();
            }
        });
    }

    private void authorize() {
        RedPacketUtils.INSTANCE.bindingAlipay(this, new RedPacketListener<BindingAlipayResult>() {
            @Override
            public void onSuccess(BindingAlipayResult result) {
                CustomerDataBean user = XxUserUtils.INSTANCE.getUserData();
                // The stored user is updated only when present, so it carries the new Alipay user
                // id.
                if (user != null) {
                    user.setAlipayUserId(result.getUserId());
                    XxUserUtils.INSTANCE.updateUserData(user);
                }
                showToast(getResourceString(R.string.xx_redpack_alipay_bound));
                // The send page starts before finish so the user lands on it. For None nothing
                // opens and this screen just closes.
                openSendPage();
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the screen stays open for another try.
                showToast(getResourceString(R.string.xx_redpack_alipay_refused));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void openSendPage() {
        // Compared by getValue(), since the extra carries the int value of the session type.
        if (from == SessionTypeEnum.Team.getValue()) {
            startActivity(new Intent(this, XXGroupSendRedPackPageActivity.class).putExtra("teamId", sessionId));
        } else if (from == SessionTypeEnum.P2P.getValue()) {
            // The P2P send page gets the contact as "accid" and the P2P packet type.
            startActivity(new Intent(this, XXP2PSendRedPackPageActivity.class).putExtra("accid", sessionId)
                    .putExtra("xx_is_target_redpack", XXRedPackType.P2P_RED_PACK.getType()));
        }
    }
}
