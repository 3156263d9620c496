/*
 * Declares the red packet calls as an interface. Each call returns an RxJava Observable that emits
 * a HttpResult wrapping one model type. Sending comes in two forms: a plain one keyed by a single
 * id, and a targeted one keyed by a teamId plus an accids string. Each form has its own disburse
 * and detail call, and both take the outOrderNo string.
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

/**
 * The red packet, Alipay binding and group grade calls of the network layer.
 */
interface RedPacketNet {
    /**
     * startDate and endDate are nullable, so the record query can be made without a date range.
     * pageNumber and pageSize page through the records.
     */
    fun getSendRedPacket(pageNumber: Int, pageSize: Int, startDate: String?, endDate: String?): Observable<HttpResult<SendRedPacketRecordModel>>
    fun sendRedPacketForServer(title: String, money: String, amount: String, type: String, id: String): Observable<HttpResult<SendRedPacketForServerModel>>
    /**
     * Takes teamId and one accids string where the plain send takes a single id, yet it returns
     * the same SendRedPacketForServerModel.
     */
    fun sendTargetRedPacketForServer(title: String, money: String, amount: String, type: String, teamId: String, accids: String): Observable<HttpResult<SendRedPacketForServerModel>>
    /**
     * Targeted counterpart of disburseRedPacket, returning its own TargetRedpackDisburseModel.
     */
    fun targetDisburseRedPacket(outOrderNo: String): Observable<HttpResult<TargetRedpackDisburseModel>>
    fun disburseRedPacket(outOrderNo: String): Observable<HttpResult<DisburseRedPacketModel>>
    fun getAlipayAuth(): Observable<HttpResult<AlipayAuthModel>>
    fun getAliPayId(): Observable<HttpResult<AliPayInfoModel>>
    /**
     * The response body is an EmptyModel, so callers can judge the outcome only from the
     * HttpResult wrapper.
     */
    fun bindingAlipay(alipayUserId: String): Observable<HttpResult<EmptyModel>>
    fun unbindingAlipay(): Observable<HttpResult<EmptyModel>>
    fun getThirdToken(): Observable<HttpResult<YunXiaoThirdTokenModel>>
    fun getCommonInfo(): Observable<HttpResult<XXCommonInfo>>
    fun checkBindingAlipay(): Observable<HttpResult<CheckBindingAlipayModel>>
    /**
     * Same paging and optional date range as getSendRedPacket, but for received packets.
     */
    fun getReceiveRedPacket(pageNumber: Int, pageSize: Int, startDate: String?, endDate: String?): Observable<HttpResult<ReceiveRedPacketRecordModel>>
    fun getRedpackGroupGrade(tid: String): Observable<HttpResult<RedpackGroupGradeModel>>
    /**
     * grade is passed as a String, not a number.
     */
    fun updateGroupGrade(tid: String, grade: String): Observable<HttpResult<EmptyModel>>
    fun getTargetRedPacketDetails(outOrderNo: String): Observable<HttpResult<TargetRedpackDetailModel>>
    fun getRedPacketDetails(outOrderNo: String): Observable<HttpResult<RedPacketDetailModel>>
}
