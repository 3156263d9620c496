/*
 * Reads and writes the common-info record through the Room database singleton, and looks the
 * database up from the application context on each call.
 */
package com.quatevio.xiaoxin.commonlibrary.database

import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfoBean
import com.quatevio.xiaoxin.commonlibrary.database.room.AppDatabase
import com.quatevio.xiaoxin.corelibrary.utils.getApplication

object CommonInfoUtils : IXXCommonInfoPersistence {

    fun getCommonInfo(): XXCommonInfoBean? {
        // Returns null when the table has no row, because the query reads at most one row.
        return AppDatabase.getDatabase(getApplication()).commonInfoDao().queryCommonInfo()
    }

    fun updateCommonInfo(userData: XXCommonInfoBean) {
        AppDatabase.getDatabase(getApplication()).commonInfoDao().updateCommonInfo(userData)
    }

    fun saveCommonInfo(userData: XXCommonInfoBean) {
        AppDatabase.getDatabase(getApplication()).commonInfoDao().insertCommonInfo(userData)
    }
}
