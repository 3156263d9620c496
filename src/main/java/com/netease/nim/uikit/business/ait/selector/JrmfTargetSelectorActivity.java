package com.netease.nim.uikit.business.ait.selector;

/**
 * The member picker of the wallet service's targeted red packet (/ui/jrmfTargetSelector): the
 * chosen member goes to the callback set in JrmfChooseManager.
 */
public class JrmfTargetSelectorActivity extends TargetRedpackSelectorActivity {
    @Override
    protected void onChosen(String account) {
        // No activity result is set. Only the JrmfChooseManager callback gets the chosen account.
        JrmfChooseManager.INSTANCE.getCallback().chooseUser(account);
        finish();
    }
}
