/*
 * Declares the Retrofit endpoints behind the common-info, group, passport and user calls. Each
 * method is a POST to a path resolved against the Retrofit base URL. Most send one Gson JsonObject
 * as the request body, so the keys placed in it must match what the server reads. Each response is
 * read into an HttpResult wrapping a bean type.
 */
package com.quatevio.xiaoxin.commonlibrary.http.net.login;

import com.google.gson.JsonObject;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerEmptyBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerFriendBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.DomainNameBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.SaveClearInfoBean;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface XXLoginService {

    @POST( "xiaoxin-common/common/getCommonInfo" )
    Observable<HttpResult<DomainNameBean>> getCommonInfo();

    /*****************************************  Group-info  *****************************************************/
    @POST( "groupInfo/saveUserClearGroupRecord")
    Observable<HttpResult<CustomerEmptyBean>> saveUserClearGroupRecord(@Body JsonObject jsonObject);

    /**
     * Returns SaveClearInfoBean; every other group endpoint here returns CustomerEmptyBean.
     */
    @POST( "groupInfo/getUserClearGroupRecord")
    Observable<HttpResult<SaveClearInfoBean>> getUserClearGroupRecord(@Body JsonObject jsonObject);

    @POST( "groupInfo/createGroupInfo")
    Observable<HttpResult<CustomerEmptyBean>> createGroupInfo(@Body JsonObject jsonObject);

    @POST( "groupInfo/deleteGroupInfo")
    Observable<HttpResult<CustomerEmptyBean>> deleteGroupInfo(@Body JsonObject jsonObject);

    @POST( "groupInfo/submitGroupInfo")
    Observable<HttpResult<CustomerEmptyBean>> submitGroupInfo(@Body JsonObject jsonObject);

    /*****************************************  PassPort  *****************************************************/
    @POST( "passport/login" )
    Observable<HttpResult<CustomerDataBean>> login(@Body JsonObject jsonObject);

    /**
     * Passport endpoints share one shape: a JsonObject in, an HttpResult out. register,
     * resetPassword and codeLogin return CustomerDataBean like login, while the code sending and
     * checking calls return CustomerEmptyBean.
     */
    @POST( "passport/checkRegisterCode" )
    Observable<HttpResult<CustomerEmptyBean>> checkRegisterCode(@Body JsonObject jsonObject);

    @POST( "passport/register" )
    Observable<HttpResult<CustomerDataBean>> register(@Body JsonObject jsonObject);

    @POST( "passport/resetPassword" )
    Observable<HttpResult<CustomerDataBean>> resetPassword(@Body JsonObject jsonObject);

    @POST( "passport/codeLogin" )
    Observable<HttpResult<CustomerDataBean>> codeLogin(@Body JsonObject jsonObject);

    @POST( "passport/sendRegisterCode" )
    Observable<HttpResult<CustomerEmptyBean>> sendRegisterCode(@Body JsonObject jsonObject);

    @POST( "passport/sendLoginCode" )
    Observable<HttpResult<CustomerEmptyBean>> sendLoginCode(@Body JsonObject jsonObject);

    @POST( "passport/resetSendVerificationCode" )
    Observable<HttpResult<CustomerEmptyBean>> resetSendVerificationCode(@Body JsonObject jsonObject);

    @POST( "passport/checkResetPasswordCode" )
    Observable<HttpResult<CustomerEmptyBean>> checkResetPasswordCode(@Body JsonObject jsonObject);

    /*****************************************  User  *****************************************************/

    @POST( "user/findByToken" )
    Observable<HttpResult<CustomerDataBean>> findByToken();

    /**
     * Returns CustomerFriendBean rather than the CustomerDataBean of findByToken.
     */
    @POST( "user/findByMobile" )
    Observable<HttpResult<CustomerFriendBean>> findByMobile(@Body JsonObject jsonObject);

    @POST( "user/updatePassword" )
    Observable<HttpResult<CustomerDataBean>> updatePassword(@Body JsonObject jsonObject);

    /**
     * The Java method name differs from the path, so match server requests by the annotation
     * string.
     */
    @POST( "user/verificationOldPassowrd" )
    Observable<HttpResult<CustomerEmptyBean>> verifyOldPassword(@Body JsonObject jsonObject);
}
