/*
 * Maps each red packet, Alipay, common info and group grade call to a Retrofit POST path, resolved
 * against the base URL of the Retrofit instance that creates this service. Calls with inputs take
 * a single Map<String, String>, which the instance's configured converter writes as the request
 * body, so the key names are chosen by whoever builds the map. Calls without inputs post with no
 * body. Returning Observable<HttpResult<...>> requires an RxJava call adapter on that Retrofit
 * instance.
 */
package com.quatevio.xiaoxin.commonlibrary.http.net.redpack

import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfo
import com.quatevio.xiaoxin.commonlibrary.data.redpack.AliPayInfoModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.AlipayAuthModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.CheckBindingAlipayModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.DisburseRedPacketModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.EmptyModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.ReceiveRedPacketRecordModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedPacketDetailModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedpackGroupGradeModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.SendRedPacketForServerModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.SendRedPacketRecordModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.TargetRedpackDetailModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.TargetRedpackDisburseModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.YunXiaoThirdTokenModel
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface RedPacketService {

    /**
     * The zfb paths serve the targeted flow: this returns TargetRedpackDisburseModel, the type
     * RedPacketNet.targetDisburseRedPacket returns.
     */
    @POST("redPacket/zfb/disburse")
    fun disburseZfbRedPacket(
            @Body params: Map<String, String>
    ): Observable<HttpResult<TargetRedpackDisburseModel>>

    /**
     * The response is parsed as AliPayInfoModel, the type RedPacketNet.getAliPayId returns.
     */
    @POST("user/selectAlipayLoginId")
    fun getAlipayInfo(): Observable<HttpResult<AliPayInfoModel>>

    @POST("user/unbindAlipayUserId")
    fun unbindAlipay(): Observable<HttpResult<EmptyModel>>

    @POST("redPacket/disburse")
    fun disburseRedPacket(
            @Body params: Map<String, String>
    ): Observable<HttpResult<DisburseRedPacketModel>>

    @POST("common/getCommonInfo")
    fun getCommonInfo(): Observable<HttpResult<XXCommonInfo>>

    /**
     * The group id and any other fields travel only as string entries in the map.
     */
    @POST("groupInfo/findGroupGrade")
    fun findGroupGrade(
            @Body params: Map<String, String>
    ): Observable<HttpResult<RedpackGroupGradeModel>>

    @POST("user/alipayAuth")
    fun alipayAuth(
    ): Observable<HttpResult<AlipayAuthModel>>

    @POST("redPacket/mySendRecord")
    fun getSendRedPacketRecord(
            @Body params: Map<String, String>
    ): Observable<HttpResult<SendRedPacketRecordModel>>

    /**
     * Returns CheckBindingAlipayModel, the type of RedPacketNet.checkBindingAlipay.
     */
    @POST("user/isAlipayUserId")
    fun isAlipayUserBound(
    ): Observable<HttpResult<CheckBindingAlipayModel>>

    @POST("groupInfo/updateGroupGrade")
    fun updateGroupGrade(
            @Body params: Map<String, String>
    ): Observable<HttpResult<EmptyModel>>


    /**
     * The jrmf sign response is read into YunXiaoThirdTokenModel, the type
     * RedPacketNet.getThirdToken returns.
     */
    @POST("jrmf/getJrmfSign")
    fun getJrmfSign(
    ): Observable<HttpResult<YunXiaoThirdTokenModel>>

    @POST("user/bindingAlipayUserId")
    fun bindAlipay(
            @Body params: Map<String, String>
    ): Observable<HttpResult<EmptyModel>>

    @POST("redPacket/zfb/detail")
    fun getTargetRedpackDetail(
            @Body params: Map<String, String>
    ): Observable<HttpResult<TargetRedpackDetailModel>>

    /**
     * The plain send posts to sendRedPacket2. The zfb send below returns the same
     * SendRedPacketForServerModel.
     */
    @POST("redPacket/sendRedPacket2")
    fun sendRedPacketForServer(
            @Body params: Map<String, String>
    ): Observable<HttpResult<SendRedPacketForServerModel>>

    @POST("redPacket/zfb/sendRedPacket")
    fun sendZfbRedPacket(
            @Body params: Map<String, String>
    ): Observable<HttpResult<SendRedPacketForServerModel>>

    /**
     * Paging numbers and dates must be put into the map as strings, because the body type is
     * Map<String, String>; Int page values need converting before this call.
     */
    @POST("redPacket/myGetRecordPage")
    fun getReceiveRedPacketRecordPage(
            @Body params: Map<String, String>
    ): Observable<HttpResult<ReceiveRedPacketRecordModel>>

    /**
     * The plain detail path, paired with redPacket/zfb/detail for the targeted flow.
     */
    @POST("redPacket/detail")
    fun getRedPacketDetail(
            @Body params: Map<String, String>
    ): Observable<HttpResult<RedPacketDetailModel>>
}
