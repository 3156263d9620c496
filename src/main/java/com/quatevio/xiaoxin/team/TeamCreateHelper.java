package com.quatevio.xiaoxin.team;

import android.content.Context;
import android.widget.Toast;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.session.SessionHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Creates a team with the picked friends and opens its chat.
 */
public class TeamCreateHelper {

    /**
     * Creates a team with the normal type and default name, then passes the result on to callback.
     */
    public static void createNormalTeam(Context context, ArrayList<String> memberAccounts, boolean isNeedBack,
                                        RequestCallback<CreateTeamResult> callback) {
        createTeam(context, TeamTypeEnum.Normal, context.getString(R.string.team_name_normal), memberAccounts, callback);
    }

    /**
     * No callback: the caller only gets the progress dialog, the toast and the opened chat.
     */
    public static void createAdvancedTeam(Context context, ArrayList<String> memberAccounts) {
        createTeam(context, TeamTypeEnum.Advanced, context.getString(R.string.team_name_advanced), memberAccounts, null);
    }

    private static void createTeam(final Context context, TeamTypeEnum type, String name, List<String> memberAccounts,
                                   final RequestCallback<CreateTeamResult> callback) {
        // Name is the only field set; the team name comes from resources.
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        // The dialog cannot be cancelled, so every result path below must dismiss it.
        DialogMaker.showProgressDialog(context, context.getString(R.string.team_creating), false);
        NIMClient.getService(TeamService.class).createTeam(fields, type, "", memberAccounts)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        DialogMaker.dismissProgressDialog();
                        // The new team's chat opens before the caller's callback runs.
                        SessionHelper.startTeamSession(context, result.getTeam().getId());
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        // The failure code is formatted into the message.
                        Toast.makeText(context, context.getString(R.string.team_create_failed, code), Toast.LENGTH_SHORT).show();
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // An exception shows no toast; only the caller hears of it.
                        DialogMaker.dismissProgressDialog();
                        if (callback != null) {
                            callback.onException(exception);
                        }
                    }
                });
    }
}
