package com.quatevio.xiaoxin.redpacketkit.utils;

/**
 * The kinds of red packet, with the type code the app API uses for each ("1".."6" as a number) and
 * the label of the group send page's tab.
 */
public enum XXRedPackType {
    NORMAL_GROUP_RED_PACK(1, "普通红包"),
    CHANCE_GROUP_RED_PACK(2, "拼手气红包"),
    P2P_RED_PACK(3, "个人红包"),
    TARGET_NORMAL_GROUP_RED_PACK(4, "专属红包"),
    /**
     * This has the same title as type 4, so titles cannot be used to find a type.
     */
    TARGET_CHANCE_GROUP_RED_PACK(5, "专属红包"),
    TARGET_TO_MASTER_RED_PACK(6, "打赏红包");

    private final int type;
    private final String title;

    XXRedPackType(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    /**
     * getValue returns the same code as getType, and getName the same label as getTitle.
     */
    public int getValue() {
        return type;
    }

    public String getName() {
        return title;
    }

    public String getTitle() {
        return title;
    }
}
