package com.quatevio.xiaoxin.commonlibrary.utils

import android.arch.lifecycle.LiveData
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean
import com.quatevio.xiaoxin.commonlibrary.database.PersistenceUtils

/**
 * The signed-in customer (accid, NIM token, API token...), kept in Room through PersistenceUtils.
 */
object XxUserUtils {

    /**
     * Emits the stored customer, and again after each change; null while none is stored.
     */
    fun observeUserData(): LiveData<CustomerDataBean> {
        // LiveData delivers only while the observer's lifecycle is started.
        return PersistenceUtils.getCustomerLiveData()
    }

    /**
     * The result is nullable, so callers must handle the case where no customer is stored.
     */
    fun getUserData(): CustomerDataBean? {
        return PersistenceUtils.getCustomer()
    }

    /**
     * Stores the customer returned by a login, registration or password change.
     */
    fun saveUser(user: CustomerDataBean) {
        // Use this for a customer newly returned by the server. Use updateUserData for edits to
        // the stored one.
        PersistenceUtils.saveCustomer(user)
    }

    /**
     * Writes back changes to the stored customer.
     */
    fun updateUserData(user: CustomerDataBean) {
        PersistenceUtils.updateCustomer(user)
    }
}
