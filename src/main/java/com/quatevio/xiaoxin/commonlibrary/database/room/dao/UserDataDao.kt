/*
 * Room data-access interface for the customerdata table. PersistenceUtils reads it either once or
 * as LiveData and writes it by insert-or-replace or by update.
 */
package com.quatevio.xiaoxin.commonlibrary.database.room.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean

@Dao
interface UserDataDao {

    /**
     * Returns null when the table is empty. The query has no ORDER BY, so when there are several
     * rows, which one comes back is not fixed.
     */
    @Query("SELECT * FROM customerdata LIMIT 1")
    fun queryCustomer(): CustomerDataBean?

    @Query("SELECT * FROM customerdata LIMIT 1")
    fun queryCustomerLiveData(): LiveData<CustomerDataBean> // 返回LiveData对象, 可以监听更新

    @Insert(onConflict = OnConflictStrategy.REPLACE) // 存在就替换
    fun insertCustomer(customerData: CustomerDataBean)

    @Update
    fun updateCustomer(customerData: CustomerDataBean)

}
