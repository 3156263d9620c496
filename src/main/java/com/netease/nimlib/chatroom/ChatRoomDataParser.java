/*
 * Converts integer-tagged protocol property maps into chat room info and member models. It also
 * decides whether a failed room request may be retried, and logs the uuids of a batch of received
 * messages. Each parser builds and returns a new model per call and keeps no state between calls.
 */
package com.netease.nimlib.chatroom;

import com.netease.nimlib.log.SdkLog;
import com.netease.nimlib.message.ChatRoomMessageImpl;
import com.netease.nimlib.message.ExtensionHelper;
import com.netease.nimlib.protocol.packet.property.PropertyMap;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

public final class ChatRoomDataParser {
    /**
     * Reads a fixed set of integer tags from the map into a new ChatRoomInfo. Only the extension
     * tag is passed through ExtensionHelper; the other values are stored as read.
     */
    public static ChatRoomInfo parseInfo(PropertyMap properties) {
        ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
        chatRoomInfo.setRoomId(properties.getString(1));
        chatRoomInfo.setName(properties.getString(3));
        chatRoomInfo.setAnnouncement(properties.getString(4));
        chatRoomInfo.setBroadcastUrl(properties.getString(5));
        chatRoomInfo.setCreator(properties.getString(100));
        chatRoomInfo.setValidFlag(properties.getInteger(9));
        chatRoomInfo.setExtension(ExtensionHelper.parseExtension(properties.getString(12)));
        chatRoomInfo.setOnlineUserCount(properties.getInteger(101));
        chatRoomInfo.setMute(properties.getInteger(102));
        chatRoomInfo.setQueueLevel(properties.getInteger(16));
        return chatRoomInfo;
    }

    public static ChatRoomMember parseMember(PropertyMap properties) {
        ChatRoomMember chatRoomMember = new ChatRoomMember();
        chatRoomMember.setRoomId(properties.getString(1));
        chatRoomMember.setAccount(properties.getString(2));
        // a guest flag turns any non-anonymous member into a guest
        if (properties.getInteger(9) != 1 || properties.getInteger(3) == MemberType.ANONYMOUS.getValue()) {
            // For example, flag 9 equal to 0 keeps whatever typeOfValue maps tag 3 to. Flag 9
            // equal to 1 with a non-anonymous tag 3 falls to the else branch and becomes GUEST. An
            // anonymous member stays anonymous whatever the flag.
            chatRoomMember.setMemberType(MemberType.typeOfValue(properties.getInteger(3)));
        } else {
            chatRoomMember.setMemberType(MemberType.GUEST);
        }
        chatRoomMember.setMemberLevel(properties.getInteger(4));
        chatRoomMember.setNick(properties.getString(5));
        chatRoomMember.setAvatar(properties.getString(6));
        chatRoomMember.setExtension(ExtensionHelper.parseExtension(properties.getString(7)));
        chatRoomMember.setEnterTime(properties.getLong(10));
        // Each boolean field is true only when its tag equals exactly 1, so a 0 or a 2 both read
        // as false.
        chatRoomMember.setOnline(properties.getInteger(8) == 1);
        chatRoomMember.setInBlackList(properties.getInteger(12) == 1);
        chatRoomMember.setMuted(properties.getInteger(13) == 1);
        chatRoomMember.setValid(properties.getInteger(14) == 1);
        chatRoomMember.setUpdateTime(properties.getLong(15));
        chatRoomMember.setTempMuted(properties.getInteger(16) == 1);
        chatRoomMember.setTempMuteDuration(properties.getLong(17));
        return chatRoomMember;
    }

    /**
     * Returns true only for codes 408, 415, 500 or 1001, and only while ChatRoomManager reports
     * the room named by str as not exited. For example, code 500 for a room already left gives
     * false, as does any other code.
     */
    public static boolean isRetryableError(String str, int i) {
        if (i == 408 || i == 415 || i == 500 || i == 1001) {
            return !ChatRoomManager.Holder.INSTANCE.hasExited(str);
        }
        return false;
    }

    /**
     * Builds one log line with each uuid followed by a space, so an empty list logs the prefix
     * with empty brackets.
     */
    public static void logReceivedMessages(List<ChatRoomMessageImpl> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("notify received room messages: [");
        for (ChatRoomMessageImpl message : list) {
            sb.append(message.getUuid());
            sb.append(" ");
        }
        sb.append("]");
        SdkLog.chatRoom(sb.toString());
    }
}
