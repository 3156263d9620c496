package com.quatevio.xiaoxin.commonlibrary;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfoBean;
import com.quatevio.xiaoxin.commonlibrary.database.CommonInfoUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The stored user and common info (Room) that the app's requests and screens read. */
public class PersistenceTest extends AppTestCase {

    @Test
    public void theStoredUserIsSavedUpdatedAndObserved() throws Exception {
        final List<String> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner and records every value, nulls included.
        XxUserUtils.INSTANCE.observeUserData().observeForever(new Observer<CustomerDataBean>() {
            @Override
            public void onChanged(@Nullable CustomerDataBean user) {
                seen.add(user == null ? null : user.getToken());
            }
        });
        // No user yet: each test starts on a fresh database, since stopHost closes and drops the
        // last one.
        assertNull(XxUserUtils.INSTANCE.getUserData());

        CustomerDataBean user = new CustomerDataBean();
        user.setAccid("xx13800000001");
        user.setToken("t1");
        XxUserUtils.INSTANCE.saveUser(user);
        user.setAlipayUserId("2088");
        user.setToken("t2");
        // Same object saved then updated; the stored copy must hold the second token and the new
        // Alipay id.
        XxUserUtils.INSTANCE.updateUserData(user);

        CustomerDataBean stored = XxUserUtils.INSTANCE.getUserData();
        assertEquals("t2", stored.getToken());
        assertEquals("2088", stored.getAlipayUserId());
        // LiveData delivers on the main looper, so the test waits for "t2"; whether "t1" is seen
        // is not checked.
        waitFor(() -> seen.contains("t2"));
    }

    @Test
    public void commonInfoIsSavedOnceAndThenUpdated() {
        // Not null because startHost saved common info before this test.
        XXCommonInfoBean stored = CommonInfoUtils.INSTANCE.getCommonInfo();
        stored.setShareUrl("https://share.example/1");
        CommonInfoUtils.INSTANCE.updateCommonInfo(stored);
        assertEquals("https://share.example/1", CommonInfoUtils.INSTANCE.getCommonInfo().getShareUrl());
    }
}
