/*
 * Reads and writes the customer record in the Room database, either as a single read or as
 * observable LiveData. Each call looks up the database singleton from the application context.
 */
package com.quatevio.xiaoxin.commonlibrary.database

import android.arch.lifecycle.LiveData
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean
import com.quatevio.xiaoxin.commonlibrary.database.room.AppDatabase
import com.quatevio.xiaoxin.corelibrary.utils.getApplication

object PersistenceUtils : IXxPersistence {

    /**
     * Room runs the query again and notifies observers whenever the customer table changes.
     */
    fun getCustomerLiveData(): LiveData<CustomerDataBean> {
        return AppDatabase.getDatabase(getApplication()).userDataDao().queryCustomerLiveData()
    }


    fun getCustomer(): CustomerDataBean? {
        return AppDatabase.getDatabase(getApplication()).userDataDao().queryCustomer()
    }

    fun updateCustomer(userData: CustomerDataBean) {
        AppDatabase.getDatabase(getApplication()).userDataDao().updateCustomer(userData)
    }

    fun saveCustomer(userData: CustomerDataBean) {
        AppDatabase.getDatabase(getApplication()).userDataDao().insertCustomer(userData)
    }


}
