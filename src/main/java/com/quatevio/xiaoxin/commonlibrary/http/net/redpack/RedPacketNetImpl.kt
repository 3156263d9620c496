/*
 * Wraps each red-packet, Alipay-binding and group-grade endpoint of RedPacketService in an RxJava
 * Observable of HttpResult. Where an endpoint takes arguments, the method first builds them into a
 * string map. Each method gets the service from the RetrofitBuilder singleton through create3 and
 * calls one endpoint. Every method except checkBindingAlipay then checks each emitted result for
 * the invalid-token code; on a match it shows the server's resultMsg, finishes all tracked
 * activities and routes to the login path with a kick-out flag. Errors are handed to a new
 * ResponseFunc through onErrorResumeNext, and the object keeps no state, so calls need no order.
 */
package com.quatevio.xiaoxin.commonlibrary.http.net.redpack

import android.os.Bundle

import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfo
import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache
import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants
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
import com.quatevio.xiaoxin.commonlibrary.http.core.ResponseFunc
import com.quatevio.xiaoxin.commonlibrary.http.core.RetrofitBuilder
import com.quatevio.xiaoxin.commonlibrary.utils.ActivityStack
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil
import com.quatevio.xiaoxin.corelibrary.utils.RouterUtils
import com.orhanobut.logger.Logger

import io.reactivex.Observable

/**
 * As a Kotlin object there is one shared instance for every caller, and since it declares no
 * fields, nothing carries over from one call to the next.
 */
object RedPacketNetImpl : RedPacketNet {
    /**
     * Fetches one page of sent red-packet records. Both page values are sent as decimal strings,
     * so pageNumber 2 and pageSize 20 become "2" and "20". No range check is made here, so zero or
     * negative values reach the server as given.
     */
    override fun getSendRedPacket(
        pageNumber: Int,
        pageSize: Int,
        startDate: String?,
        endDate: String?): Observable<HttpResult<SendRedPacketRecordModel>> {
        val map = mutableMapOf<String, String>()
        map.set("pageNumber", pageNumber.toString())
        map.set("pageSize", pageSize.toString())
        // A null date is sent as an empty string rather than left out, so the map always carries
        // all four keys whether or not a date range was chosen.
        map.set("startDate", startDate ?: "")
        map.set("endDate", endDate ?: "")
        // The chain order matters. doOnNext sits before onErrorResumeNext, so an exception thrown
        // inside the invalid-token handling also goes to ResponseFunc. The handler does not drop
        // the item, so the subscriber still receives the HttpResult carrying the invalid-token
        // code.
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .getSendRedPacketRecord(map)
            .doOnNext {
                // The check compares the resultCode field of the parsed body, not an HTTP status.
                // Any other code, success or failure, passes through untouched.
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    // The toast text is the server's own resultMsg, so the wording the user sees
                    // is whatever the server returned.
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    // Activities tracked by ActivityStack are finished before the login route is
                    // opened, so the screens that belonged to the rejected session are closed
                    // ahead of navigation.
                    ActivityStack.getInstance().finishAll()
                    // The bundle carries only XX_KICK_OUT set to true. This key, its value and the
                    // "/app/login" route repeat in all sixteen invalid-token handlers in this
                    // object, so a change to one has to be made in each.
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token getSendRedPacket")
                    // Navigation uses the context held by AppInfoCache, not one from the
                    // activities just finished above.
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())

    }

    /**
     * Creates a red packet on the server. Parameter names and map keys do not line up: title goes
     * to "orderTitle", money to "amount", amount to "redPacketNumber" and id to "businessId". A
     * call with money "10.00" and amount "5" therefore sends amount=10.00 and redPacketNumber=5.
     */
    override fun sendRedPacketForServer(title: String,
                                        money: String,
                                        amount: String,
                                        type: String,
                                        id: String): Observable<HttpResult<SendRedPacketForServerModel>> {
        val map = mutableMapOf<String, String>()
        map.set("orderTitle", title)
        map.set("amount", money)
        map.set("type", type)
        map.set("redPacketNumber", amount)
        map.set("businessId", id)
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .sendRedPacketForServer(map)
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token sendRedPacket")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }

    /**
     * Uses the same key mapping as sendRedPacketForServer, with teamId under "businessId" plus an
     * "accids" entry, but calls the sendZfbRedPacket endpoint. Both methods return
     * SendRedPacketForServerModel.
     */
    override fun sendTargetRedPacketForServer(
        title: String, money: String, amount: String, type: String, teamId: String,
        accids: String): Observable<HttpResult<SendRedPacketForServerModel>> {
        val map = mutableMapOf<String, String>()
        map.set("orderTitle", title)
        map.set("amount", money)
        map.set("type", type)
        map.set("redPacketNumber", amount)
        map.set("businessId", teamId)
        // accids is forwarded exactly as passed; it is neither split nor checked here.
        map.set("accids", accids)
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .sendZfbRedPacket(map)
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token sendRedPacket")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }
            .onErrorResumeNext(ResponseFunc())

    }

    /**
     * Disburses a targeted red packet by order number through disburseZfbRedPacket. The only
     * parameter is outOrderNo, and the result is typed TargetRedpackDisburseModel rather than the
     * DisburseRedPacketModel used by disburseRedPacket below.
     */
    override fun targetDisburseRedPacket(outOrderNo: String): Observable<HttpResult<TargetRedpackDisburseModel>> {
        val map = mutableMapOf<String, String>()
        map.set("outOrderNo", outOrderNo)
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .disburseZfbRedPacket(map)
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token disburseRedPacket")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }
            .onErrorResumeNext(ResponseFunc())
    }

    /**
     * Sends the same single outOrderNo entry as targetDisburseRedPacket, but to the
     * disburseRedPacket endpoint and with a different result model.
     */
    override fun disburseRedPacket(outOrderNo: String): Observable<HttpResult<DisburseRedPacketModel>> {
        val map = mutableMapOf<String, String>()
        map.set("outOrderNo", outOrderNo)
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .disburseRedPacket(map)
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token disburseRedPacket")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }
            .onErrorResumeNext(ResponseFunc())
    }

    /**
     * Takes no arguments and sends no map; everything about the request is defined by the
     * alipayAuth endpoint.
     */
    override fun getAlipayAuth(): Observable<HttpResult<AlipayAuthModel>> {
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .alipayAuth()
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token getAlipayAuth")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }

    /**
     * Calls getAlipayInfo with no parameters. The invalid-token handling matches the other
     * methods; only the log text differs.
     */
    override fun getAliPayId(): Observable<HttpResult<AliPayInfoModel>> {
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .getAlipayInfo()
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token sendRpLostMessage")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }

    /**
     * Sends the given alipayUserId as the only map entry. The result is typed EmptyModel, so
     * callers act on HttpResult fields such as resultCode.
     */
    override fun bindingAlipay(alipayUserId: String): Observable<HttpResult<EmptyModel>> {
        val map = mutableMapOf<String, String>()
        map.set("alipayUserId", alipayUserId)
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .bindAlipay(map)
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token bindingAlipay")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }

    /**
     * Takes no arguments, so this code sends no account identifier. Like bindingAlipay, the result
     * is typed EmptyModel.
     */
    override fun unbindingAlipay(): Observable<HttpResult<EmptyModel>> {
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .unbindAlipay()
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token unbindingAlipay")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }

    /**
     * Fetches a YunXiaoThirdTokenModel from the getJrmfSign endpoint without parameters.
     */
    override fun getThirdToken(): Observable<HttpResult<YunXiaoThirdTokenModel>> {
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .getJrmfSign()
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token sendRedPacket")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }

    /**
     * Reads XXCommonInfo without parameters, through the same invalid-token check as the
     * red-packet calls.
     */
    override fun getCommonInfo(): Observable<HttpResult<XXCommonInfo>> {
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .getCommonInfo()
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token getCommonInfo")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }

    /**
     * This is the only method here without the doOnNext check. An invalid-token resultCode reaches
     * the subscriber as an ordinary result and triggers no toast, activity finishing or
     * navigation. Errors still go to ResponseFunc.
     */
    override fun checkBindingAlipay(): Observable<HttpResult<CheckBindingAlipayModel>> {
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .isAlipayUserBound()
            .onErrorResumeNext(ResponseFunc())
    }

    /**
     * Mirrors getSendRedPacket for received records: it sends the same four keys with the same
     * empty-string substitution for null dates, to getReceiveRedPacketRecordPage.
     */
    override fun getReceiveRedPacket(
        pageNumber: Int,
        pageSize: Int,
        startDate: String?,
        endDate: String?): Observable<HttpResult<ReceiveRedPacketRecordModel>> {
        val map = mutableMapOf<String, String>()
        map.set("pageNumber", pageNumber.toString())
        map.set("pageSize", pageSize.toString())
        map.set("startDate", startDate ?: "")
        map.set("endDate", endDate ?: "")
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .getReceiveRedPacketRecordPage(map)
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token getReceiveRedPacket")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())

    }

    /**
     * Looks up the grade for the group id tid, sent under the key "tid".
     */
    override fun getRedpackGroupGrade(tid: String): Observable<HttpResult<RedpackGroupGradeModel>> {
        val map = mutableMapOf<String, String>()
        map["tid"] = tid
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .findGroupGrade(map)
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token getRedPacketDetails")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }

    /**
     * Sends tid and grade as given; grade is not validated here, and the reply is typed
     * EmptyModel.
     */
    override fun updateGroupGrade(tid: String, grade: String): Observable<HttpResult<EmptyModel>> {
        val map = mutableMapOf<String, String>()
        map["tid"] = tid
        map["grade"] = grade
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .updateGroupGrade(map)
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token getRedPacketDetails")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }


    /**
     * Fetches the detail of a targeted packet by outOrderNo alone. Unlike getRedPacketDetails, it
     * adds no random entry.
     */
    override fun getTargetRedPacketDetails(
        outOrderNo: String): Observable<HttpResult<TargetRedpackDetailModel>> {
        val map = mutableMapOf<String, String>()
        map.set("outOrderNo", outOrderNo)
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .getTargetRedpackDetail(map)
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token getRedPacketDetails")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }

    /**
     * Fetches red-packet detail by outOrderNo and sends a random number alongside it.
     */
    override fun getRedPacketDetails(
        outOrderNo: String): Observable<HttpResult<RedPacketDetailModel>> {
        val map = mutableMapOf<String, String>()
        map.set("outOrderNo", outOrderNo)
        // Math.random() lies in [0, 1), so the expression spans [1000, 10000) before truncation,
        // and the sent value is a four-digit string from "1000" to "9999". For 0.5 the result is
        // (0.5 * 9 + 1) * 1000 = 5500. A new value is drawn on every call, so two requests for the
        // same outOrderNo differ in this entry.
        map.set("random", ((Math.random() * 9 + 1) * 1000).toInt().toString())
        return RetrofitBuilder.getInstance().create3(RedPacketService::class.java)
            .getRedPacketDetail(map)
            .doOnNext {
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token getRedPacketDetails")
                    RouterUtils.navigate(AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }


}
