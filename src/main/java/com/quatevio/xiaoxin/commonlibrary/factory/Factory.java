/*
 * Holds one shared Gson instance and keeps each conversation's message-list position in a JSON
 * map. The map is stored in the SPUtil store XX_MESSAGE_ANCHOR under KEY_LAST_MESSAGE_MAP and is
 * read and written with fastjson.
 */
package com.quatevio.xiaoxin.commonlibrary.factory;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quatevio.xiaoxin.commonlibrary.utils.EmptyUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class Factory {
    /**
     * Single shared instance; getGson hands out its gson field.
     */
    public static final Factory instance = new Factory();
    /**
     * Dates use the pattern yyyy-MM-dd'T'HH:mm:ss.SSS, which carries milliseconds but no time
     * zone.
     */
    public final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
            .create();

    public static Gson getGson() {
        return instance.gson;
    }

    /**
     * 记录会话的消息列表位置
     *
     * @param conversationId 会话ID
     * @param position       位置信息
     */
    public static void putLastMessage(@NonNull String conversationId, @NonNull String position) {
        Map<String, String> map;

        SPUtil spUtil = SPUtil.getInstance("XX_MESSAGE_ANCHOR");
        // Reads the whole map, sets one entry and writes the map back, so a second call for the
        // same conversation replaces its earlier position.
        String json = spUtil.getString("KEY_LAST_MESSAGE_MAP");
        if (EmptyUtil.isNotEmpty(json)) {
            map = JSON.parseObject(json, new TypeReference<Map<String,String>>() {});
        } else {
            map = new HashMap<>();
        }
        map.put(conversationId, position);
        json = JSON.toJSONString(map);
        SPUtil.getInstance("XX_MESSAGE_ANCHOR").put("KEY_LAST_MESSAGE_MAP", json);
    }

    /**
     * 查询会话的消息列表位置
     *
     * @param conversationId 会话ID
     * @return 位置信息
     */
    @CheckResult
    @Nullable
    public static String popLastMessage(@NonNull String conversationId) {
        String position;
        Map<String, String> map;

        SPUtil spUtil = SPUtil.getInstance("XX_MESSAGE_ANCHOR");
        String json = spUtil.getString("KEY_LAST_MESSAGE_MAP");
        // When nothing is stored there is no position, so null is returned without parsing.
        if (EmptyUtil.isEmpty2(json)) {
            return null;
        }

        map = JSON.parseObject(json, new TypeReference<Map<String,String>>() {});
        if (EmptyUtil.isNotEmpty(map)) {
            // remove yields the value held for the conversation, or null if it has none.
            position = map.remove(conversationId);
            return position;
        }
        return null;
    }
}
