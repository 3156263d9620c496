/*
 * Stores a HashMap under a preferences key as a fastjson string and reads it back with SPUtils.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quatevio.xiaoxin.commonlibrary.database.SPUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * save map type data in Sp
 */
public class SpSaveMapUtils {


    public static <K,V> void saveMap(String key,HashMap<K,V> map){
        String jsonString = JSON.toJSONString(map);
        SPUtils.Companion.saveString(key,jsonString);
    }

    public static <K,V> HashMap<K, V>getMap(String key){
        Logger.i("SpSaveMapUtils mapKey " + key);
        String jsonString = SPUtils.Companion.getString2(key);
        if(!TextUtils.isEmpty(jsonString)){
            // Parses into a raw HashMap, so the caller's K and V are not checked; entries come
            // back as the parser's own types.
            return JSON.parseObject(jsonString,HashMap.class);
        }
        // Null when nothing, or an empty string, is stored under the key.
        return null;
    }

}
