// Stand-in for NIM UIKit's MsgViewHolderFactory (the UIKit fork is not served): which holder shows
// a message. Tips use the registered tip holder; a message with an attachment uses the holder
// registered for the attachment's class (or its nearest registered superclass); everything else
// is shown as text. Location messages have the kit's own holder.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgViewHolderFactory {
    private static final Map<Class<?>, Class<? extends MsgViewHolderBase>> holders = new LinkedHashMap<>();
    private static Class<? extends MsgViewHolderBase> tipHolder = MsgViewHolderText.class;

    static {
        // Only location is registered here; the UIKit also registers holders for image, audio,
        // video, file and notification attachments.
        register(LocationAttachment.class, MsgViewHolderLocation.class);
    }

    public static void register(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewHolderBase> holder) {
        holders.put(attachment, holder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> holder) {
        tipHolder = holder;
    }

    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return tipHolder;
        }
        MsgAttachment attachment = message.getAttachment();
        for (Class<?> c = attachment == null ? null : attachment.getClass(); c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = holders.get(c);
            if (holder != null) {
                return holder;
            }
        }
        return MsgViewHolderText.class;
    }

    public static List<Class<? extends MsgViewHolderBase>> getAllViewHolders() {
        List<Class<? extends MsgViewHolderBase>> list = new ArrayList<>();
        list.add(MsgViewHolderText.class);
        if (!list.contains(tipHolder)) {
            list.add(tipHolder);
        }
        for (Class<? extends MsgViewHolderBase> holder : holders.values()) {
            if (!list.contains(holder)) {
                list.add(holder);
            }
        }
        return list;
    }
}
