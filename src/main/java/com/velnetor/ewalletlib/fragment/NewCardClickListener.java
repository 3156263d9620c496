/*
 * Click handler for the add-new-card row; calls selectedCard with 4 and position -1, which starts
 * the add-account password flow.
 */
package com.velnetor.ewalletlib.fragment;

import android.view.View;

public class NewCardClickListener implements View.OnClickListener {
    public final DepositFragment fragment;

    public NewCardClickListener(DepositFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedCard(4, -1);
    }
}
