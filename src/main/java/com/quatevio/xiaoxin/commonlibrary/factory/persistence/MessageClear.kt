/*
 * Stores and reads a message clear time for each session as a string, under a key made of the
 * session id plus a fixed suffix.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.persistence

import android.support.annotation.CheckResult
import android.support.annotation.NonNull
import com.quatevio.xiaoxin.commonlibrary.database.SPUtils

object MessageClear {

    /**
     * 保存消息清理时间
     */
    @JvmStatic
    fun saveClearTime(@NonNull sessionId: String, @NonNull time: Long) {
        SPUtils.saveString("$sessionId" + "xx_clear_time",time.toString())
    }

    /**
     * 保存消息清理时间
     */
    @JvmStatic
    fun saveClearTime(@NonNull sessionId: String, @NonNull timeStr: String) {
        SPUtils.saveString("$sessionId" + "xx_clear_time",timeStr)
    }

    /**
     * 获取消息清理时间
     */
    @JvmStatic
    @CheckResult
    @NonNull
    fun getClearTime(sessionId:String): String {
        var rst = SPUtils.getString2("$sessionId" + "xx_clear_time")
        // Drops any fractional part, so a stored "12.5" comes back as "12". An unsaved session
        // yields an empty string.
        if (rst.contains(".")) {
            return rst.split("\\.".toRegex()).first()
        }

        return rst
    }

}
