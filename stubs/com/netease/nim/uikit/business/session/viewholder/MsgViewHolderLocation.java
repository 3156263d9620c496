// Stand-in for NIM UIKit's MsgViewHolderLocation (the UIKit fork is not served): a location
// message shows its address; a tap opens the place on the location provider's map.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;

/**
 * Text only, unlike the UIKit holder's map thumbnail.
 */
public class MsgViewHolderLocation extends MsgViewHolderText {

    public MsgViewHolderLocation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return ((LocationAttachment) message.getAttachment()).getAddress();
    }

    @Override
    protected void onItemClick() {
        LocationAttachment location = (LocationAttachment) message.getAttachment();
        NimUIKit.getLocationProvider().openMap(context, location.getLongitude(), location.getLatitude(), location.getAddress());
    }
}
