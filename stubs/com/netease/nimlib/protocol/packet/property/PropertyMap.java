// Stands in for the NIM SDK's internal com.netease.nimlib.protocol.packet.property.PropertyMap: the
// values of one protocol record, as text by numeric tag.
package com.netease.nimlib.protocol.packet.property;

import java.util.HashMap;
import java.util.Map;

public class PropertyMap {
    private final Map<Integer, String> values = new HashMap<>();

    public void put(int tag, String value) {
        values.put(tag, value);
    }

    public String getString(int tag) {
        return values.get(tag);
    }

    /** 0 when the tag is missing or not a number. */
    public int getInteger(int tag) {
        try {
            return Integer.parseInt(values.get(tag));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 0 when the tag is missing or not a number. */
    public long getLong(int tag) {
        try {
            return Long.parseLong(values.get(tag));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
