/*
 * Opens the page for sending a red packet addressed to the current team's owner, but only when the
 * server reports the team's grade as an advanced group. A click fetches the team members and finds
 * the owner. It then queries the group grade through RedpackCommonUtils and handles the reply on
 * the main thread. An advanced grade opens XXP2PSendRedPackPageActivity with the owner account,
 * the target-to-master type and the team id. A normal grade, a failed reply or an error all show
 * the same toast.
 */
package com.quatevio.xiaoxin.session.action;

import android.content.Intent;
import android.text.TextUtils;

import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedpackGroupGradeModel;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.http.net.redpack.RedpackCommonUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil;
import com.quatevio.xiaoxin.redpacketkit.activity.send.XXP2PSendRedPackPageActivity;
import com.quatevio.xiaoxin.redpacketkit.utils.XXRedPackType;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.constant.AdvanceGroupGrade;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TargetRedPacketAction extends BaseAction {
    public TargetRedPacketAction() {
        super(R.drawable.target_master_rp_selector, R.string.xx_to_master_red_packet);
    }

    @Override
    public void onClick() {
        // getAccount is the team id here. A failed fetch or null list stops silently, and each
        // Owner-type member found triggers its own grade check.
        NimUIKit.getTeamProvider().fetchTeamMemberList(getAccount(),
                new SimpleCallback<List<TeamMember>>() {

                    @Override
                    public void onResult(boolean success, List<TeamMember> result, int code) {
                        if (!success || result == null) {
                            return;
                        }
                        for (TeamMember member : result) {
                            if (member.getType() == TeamMemberType.Owner) {
                                checkAdvanceGroupOpen(member);
                            }
                        }
                    }
                });
    }

    // 检测高级群功能是否开启
    private void checkAdvanceGroupOpen(TeamMember master) {
        // observeOn moves the reply to the main thread so that the toast and the activity start
        // run there.
        RedpackCommonUtils.INSTANCE.getGroupGrade(master.getTid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<RedpackGroupGradeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<RedpackGroupGradeModel> redpackGroupGradeModelHttpResult) {
                        if (redpackGroupGradeModelHttpResult.isSuccess()) {
                            String grade = redpackGroupGradeModelHttpResult.getData().getGrade();
                            // A grade matching neither NORMAL_GROUP nor ADVANCE_GROUP, including a
                            // null grade, does nothing.
                            if (TextUtils.equals(grade, AdvanceGroupGrade.NORMAL_GROUP.getValue())) {
                                ToastUtil.showToast(AppInfoCache.getInstance().getContext(), "高级体验功能未打开，暂时无法使用");
                            } else if (TextUtils.equals(grade, AdvanceGroupGrade.ADVANCE_GROUP.getValue())) {
                                // The extras tell the send page who receives the packet, that it
                                // is owner-targeted, and which team it belongs to.
                                Intent intent = new Intent(getActivity(), XXP2PSendRedPackPageActivity.class);
                                intent.putExtra("accid", master.getAccount());
                                intent.putExtra("xx_is_target_redpack", XXRedPackType.TARGET_TO_MASTER_RED_PACK.getValue());
                                intent.putExtra("xx_target_teamid", getAccount());
                                getActivity().startActivity(intent);
                            }
                        } else {
                            ToastUtil.showToast(AppInfoCache.getInstance().getContext(), "高级体验功能未打开，暂时无法使用");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors show the same text as a disabled feature, so
                        // the user sees no difference between them.
                        ToastUtil.showToast(AppInfoCache.getInstance().getContext(), "高级体验功能未打开，暂时无法使用");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
