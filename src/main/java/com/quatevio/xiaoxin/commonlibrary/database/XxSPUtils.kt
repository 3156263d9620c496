/*
 * Stores the do-not-disturb start and end times and one message UUID as strings under fixed keys,
 * through SPUtils with background writes.
 */
package com.quatevio.xiaoxin.commonlibrary.database

object XxSPUtils {
    fun getNoDisturbStartTime(): String {
        // Returns an empty string until a start time has been saved.
        return SPUtils.getString2("NO_DISTURB_START_TIME")!!
    }

    fun getNoDisturbEndTime(): String {
        return SPUtils.getString2("NO_DISTURB_END_TIME")!!
    }

    fun setNoDisturbStartTime(endTime:String){
        SPUtils.saveString("NO_DISTURB_START_TIME",endTime)
    }

    fun setNoDisturbEndTime(endTime:String){
        SPUtils.saveString("NO_DISTURB_END_TIME",endTime)
    }

    fun setRpLostMessageUuid(uuid:String){
        SPUtils.saveString("RP_LOST_MESSAGE_UUID",uuid)
    }

    fun getRpLostMessageUuid():String{
        return SPUtils.getString2("RP_LOST_MESSAGE_UUID")!!
    }
}
