/*
 * Picks up a red packet send that may have finished while this screen was away, and hands its
 * result back to the caller. The check runs only when the activity resumes with mOnRestore set.
 * The pending packet id is read from shared preferences under a per-user key, and the server is
 * asked for its pay status behind a loading dialog. A paid packet ends the screen through
 * finishWithEnvelopeResult, which builds the result from values stored earlier in preferences.
 * Subclasses supply the layout and the message and input fields.
 */
package com.velnetor.rplib.ui;

import android.content.Intent;
import android.widget.EditText;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.PayStatusModel;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.LogUtil;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;

public abstract class SendRpBaseActivity extends BaseActivity {

    public EditText messageEdit;
    public EditText inputEdit;

    @Override
    public void onResume() {
        super.onResume();

        if (!mOnRestore) {
            return;
        }
        // The key is userid plus a fixed suffix, so each user has a separate pending id; the empty
        // default means nothing is pending.
        String queryRpId = SPManager.getInstance().getString(context, userid + "jrmfQueryRpId", "");
        if (StringUtil.isNotEmpty(queryRpId)) {
            DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);

            HttpManager.queryRedPayStatus(context, userid, thirdToken, queryRpId, new OkHttpModelCallBack<PayStatusModel>() {
                @Override
                public void onFail(String errorMsg) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                }

                @Override
                public void onSuccess(PayStatusModel model) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    if (model.isSuccess()) {
                        // Status 1 counts as paid. Any other status in a successful reply clears
                        // the pending id, so later resumes skip the query. A failed or
                        // unsuccessful reply leaves the id in place, so the next restore asks
                        // again.
                        if (model.payStatus == 1) {
                            // Read with the same per-user key scheme; -1 when no type was saved.
                            int queryRpType = SPManager.getInstance().getInt(context, userid + "jrmfQueryRpType", -1);
                            finishWithEnvelopeResult(queryRpId, queryRpType);
                        } else {
                            SPManager.getInstance().putString(context, userid + "jrmfQueryRpId", "");
                        }
                    }
                }
            });

        }
    }


    /**
     * Message, amount and number come from global preference keys written before payment; the name
     * comes from partner_name. The pending id is cleared before finishing so a later resume does
     * not repeat the query.
     */
    public void finishWithEnvelopeResult(String envelopesID, int envelopeType) {
        Intent intent = new Intent();
        intent.putExtra("envelopesID", envelopesID);
        intent.putExtra("envelopeMessage", SPManager.getInstance().getString(context, "envelopeMessage", ""));
        intent.putExtra("envelopeName", SPManager.getInstance().getString(this, "partner_name", ""));
        intent.putExtra("envelopeType", envelopeType);
        intent.putExtra("envelopeAmount", SPManager.getInstance().getString(context, "envelopeAmount", ""));
        intent.putExtra("envelopeNumber", SPManager.getInstance().getString(context, "envelopeNumber", ""));
        SPManager.getInstance().putString(context, userid + "jrmfQueryRpId", "");
        LogUtil.e("查询发红包回调envelopesID：" + envelopesID);
        setResult(RESULT_OK, intent);
        finish();
    }
}
