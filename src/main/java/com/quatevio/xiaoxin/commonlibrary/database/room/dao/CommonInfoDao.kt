/*
 * Room data-access interface for the commoninfodata table, which CommonInfoUtils uses to read,
 * insert or replace, and update the row.
 */
package com.quatevio.xiaoxin.commonlibrary.database.room.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfoBean

@Dao
interface CommonInfoDao {

    @Query("SELECT * FROM commoninfodata LIMIT 1")
    fun queryCommonInfo(): XXCommonInfoBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE) // 存在就替换
    fun insertCommonInfo(commonInfoData: XXCommonInfoBean)

    /**
     * Matches the row by primary key and changes nothing when no such row exists.
     */
    @Update
    fun updateCommonInfo(commonInfoData: XXCommonInfoBean)

}
