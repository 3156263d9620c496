/*
 * Click handler for one row of the card-selection dialog; passes 5 and the row's stored list index
 * to DepositFragment.selectedCard, which selects that card.
 */
package com.velnetor.ewalletlib.fragment;

import android.view.View;

public class CardClickListener implements View.OnClickListener {

    public final int cardIndex;
    public final DepositFragment fragment;

    public CardClickListener(final DepositFragment fragment, final int cardIndex) {
        this.fragment = fragment;
        this.cardIndex = cardIndex;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedCard(5, cardIndex);
    }
}
