package com.quatevio.xiaoxin.host;

import android.app.Activity;
import android.content.Intent;

import com.quatevio.xiaoxin.AppTestCase;
import com.velnetor.tools.JrmfClient;
import com.velnetor.walletpaylib.JrmfWalletPayClient;
import com.velnetor.walletpaylib.R;
import com.velnetor.walletpaylib.ui.PayTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import walletserver.SecurityPay;

import static org.robolectric.Shadows.shadowOf;

/**
 * An example of a shop app using walletpaylib (not a test): a plain activity asks the library to
 * pay an order and prints the result codes it gets back. The buyer (played here) has no money in
 * the wallet and closes the pay sheet. Run:
 * mvn -q test -Dtest=ShopPayExample -Dsurefire.failIfNoSpecifiedTests=false
 */
public class ShopPayExample extends AppTestCase {

    @Test
    public void payAnOrder() throws Exception {
        JrmfClient.setBaseUrl(wallet.baseUrl());
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        // the shop's server signs the order with the partner secret
        String sign = SecurityPay.signOrder("buyer", "shop", 990, "order-1");
        // Buyer, shop, amount 990 and order number are passed exactly as they were signed.
        JrmfWalletPayClient.walletPay(shop, 1, "buyer", "shop", 990, "order-1", "咖啡", sign, 1);

        // the buyer closes the pay sheet
        IntentForResult[] request = new IntentForResult[1];
        // The one-element array lets the lambda keep the request it found. waitFor repeats until
        // the pay sheet has been started for a result.
        waitFor(() -> (request[0] = shadowOf(shop).getNextStartedActivityForResult()) != null);
        PayTypeActivity sheet = launch(PayTypeActivity.class, request[0].intent);
        click(sheet, R.id.iv_exit);

        // the shop's onActivityResult
        Intent data = shadowOf(sheet).getResultIntent();
        System.out.println("result code: " + shadowOf(sheet).getResultCode());
        // data is used without a null check, because closing the sheet is expected to set a result
        // intent.
        System.out.println(JrmfWalletPayClient.ORDER_NUM + ": " + data.getStringExtra(JrmfWalletPayClient.ORDER_NUM));
        System.out.println(JrmfWalletPayClient.ORDER_STATE_CODE + ": " + data.getStringExtra(JrmfWalletPayClient.ORDER_STATE_CODE));
    }
}
