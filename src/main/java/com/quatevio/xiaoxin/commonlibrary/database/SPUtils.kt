/*
 * Wraps one private SharedPreferences file for string and int values, and opens it again on each
 * call. Reads return a fallback when the key is absent. Writes either block until stored or are
 * queued in the background, depending on the sync flag.
 */
package com.quatevio.xiaoxin.commonlibrary.database

import android.content.Context
import android.content.SharedPreferences
import com.quatevio.xiaoxin.corelibrary.core.CoreApplication

class SPUtils {
    companion object {
        //自定义SharedPreferences
        fun getString2(key: String): String {
            val sharedPreferences:SharedPreferences = CoreApplication.getInstance().getSharedPreferences("XX_PREFERENCE", Context.MODE_PRIVATE)
            // An absent key yields an empty string.
            return sharedPreferences.getString(key, "")
        }

        fun getInt2(key: String): Int {
            val sharedPreferences:SharedPreferences = CoreApplication.getInstance().getSharedPreferences("XX_PREFERENCE", Context.MODE_PRIVATE)
            // Returns -1 for an absent key; use getIntWithDefault when -1 is a meaningful stored
            // value.
            return sharedPreferences.getInt(key,-1)
        }

        fun getIntWithDefault(key: String,default :Int): Int {
            val sharedPreferences:SharedPreferences = CoreApplication.getInstance().getSharedPreferences("XX_PREFERENCE", Context.MODE_PRIVATE)
            return sharedPreferences.getInt(key,default)
        }

        /**
         * JvmOverloads gives Java callers a two-argument form, which uses the background write.
         */
        @JvmOverloads
        fun saveString(key: String, value: String, sync: Boolean =false) {
            val sharedPreferences: SharedPreferences = CoreApplication.getInstance().getSharedPreferences("XX_PREFERENCE", Context.MODE_PRIVATE)
            // commit writes to disk on this thread before returning, while apply updates memory at
            // once and writes to disk later.
            if (sync) {
                // 同步插入
                sharedPreferences.edit().putString(key, value).commit()
            } else {
                // 异步插入
                sharedPreferences.edit().putString(key, value).apply()
            }
        }

        @JvmOverloads
        fun saveInt(key: String, value: Int, sync: Boolean =false) {
            val sharedPreferences: SharedPreferences = CoreApplication.getInstance().getSharedPreferences("XX_PREFERENCE", Context.MODE_PRIVATE)
            if (sync) {
                // 同步插入
                sharedPreferences.edit().putInt(key, value).commit()
            } else {
                // 异步插入
                sharedPreferences.edit().putInt(key, value).apply()
            }
        }
    }
}
