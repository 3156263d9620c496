/*
 * Base fragment that shows a non-cancelable network error dialog when it receives an AlertModel of
 * type 1001.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.mvvm.model.AlertModel

abstract class AbstractFragment: Fragment(),IAlert<AlertModel> {

    /**
     * Delegates unchanged to Fragment; subclasses override it to supply their view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * No observer is registered here, unlike AbstractDialogFragment, so this runs only when a
     * subclass subscribes it; null or other types do nothing.
     */
    override fun onChanged(alertModel: AlertModel?) {
        when (alertModel?.alertType) {
            1001 -> {
                AlertDialog.Builder(context).setMessage(R.string.net_error).setCancelable(false).setPositiveButton(R.string.btn_confirm,
                        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }).create().show()
            }
        }
    }
}
