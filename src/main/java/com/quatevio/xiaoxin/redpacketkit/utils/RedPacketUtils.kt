/*
 * Wraps the red packet network calls behind one object. Plain queries and claims return the
 * RedPacketNetImpl Observable unchanged, so the caller subscribes and picks schedulers. Alipay
 * binding, unbinding and the two send flows build full Rx chains instead. Each chain is tied to
 * the given activity's lifecycle, runs the blocking PayUtils step on a new thread, returns to the
 * main thread and reports only through the optional RedPacketListener. A null listener still lets
 * the whole chain run, including payment, but its results are dropped.
 */
package com.quatevio.xiaoxin.redpacketkit.utils

import android.arch.lifecycle.Lifecycle
import android.support.v7.app.AppCompatActivity

import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfo
import com.quatevio.xiaoxin.commonlibrary.data.redpack.AliPayInfoModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.BindingAlipayResult
import com.quatevio.xiaoxin.commonlibrary.data.redpack.CheckBindingAlipayModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.DisburseRedPacketModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.EmptyModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.ReceiveRedPacketRecordModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedPacketDetailModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.SendRedPacketRecordModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.SendRedPacketResult
import com.quatevio.xiaoxin.commonlibrary.data.redpack.TargetRedpackDetailModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.TargetRedpackDisburseModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.UnbindingAlipayResult
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult
import com.quatevio.xiaoxin.commonlibrary.http.net.redpack.RedPacketNetImpl
import com.quatevio.xiaoxin.redpacketkit.pay.PayUtils
import com.quatevio.xiaoxin.redpacketkit.pay.alipay.AuthResult
import com.quatevio.xiaoxin.redpacketkit.pay.alipay.PayResult
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindUntilEvent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 抢红包相关接口
 */
object RedPacketUtils {

    /**
     * 查询是否绑定支付宝
     */
    fun checkBindingAlipay(): Observable<HttpResult<CheckBindingAlipayModel>> {
        // The returned Observable is not bound to any lifecycle and has no scheduler set, so the
        // caller must subscribe and dispose of it.
        return RedPacketNetImpl
                .checkBindingAlipay()
    }

    /**
     * 获取可用支付宝账号
     */
    fun getAliPayId(): Observable<HttpResult<AliPayInfoModel>> {
        return RedPacketNetImpl
                .getAliPayId()
    }

    /**
     * 绑定支付宝
     */
    fun bindingAlipay(activity: AppCompatActivity, listener: RedPacketListener<BindingAlipayResult>?) {
        // The steps run in order: fetch authorization info, run PayUtils.authenticate on a new
        // thread, then parse the outcome on the main thread. A null data or orderInfo throws
        // NullPointerException inside map, and the error lambda at the end passes it to
        // listener.onError. The chain is disposed at ON_DESTROY.
        RedPacketNetImpl.getAlipayAuth()   //获取授权信息
                .bindUntilEvent(activity, Lifecycle.Event.ON_DESTROY)
                .observeOn(Schedulers.newThread())
                .map { PayUtils.authenticate(activity, it.data?.orderInfo!!) } //授权
                .observeOn(AndroidSchedulers.mainThread())
                .map { it ->
                    val a = AuthResult(it, true)
                    // This result carries the status code and user id from the authorization step,
                    // and the same object is later handed to onSuccess.
                    BindingAlipayResult().apply {
                        statusCode = a.getResultStatus()
                        userId = a.getUserId()
                    }
                }
                .subscribe({ t: BindingAlipayResult ->
                    if (t.statusCode == "9000")
                        // Only status "9000" goes on to the server bind request with the
                        // authorized user id. Any other code becomes an Exception whose message is
                        // that code, for example Exception("6001").
                        RedPacketNetImpl.bindingAlipay(t.userId!!)
                                .bindToLifecycle(activity)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Observer<HttpResult<EmptyModel>> {
                                    override fun onComplete() {
                                        listener?.onComplete()
                                    }

                                    // The Disposable is not kept, so this inner request can only
                                    // be cancelled through bindToLifecycle.
                                    override fun onSubscribe(d: Disposable) {
                                    }

                                    override fun onNext(t1: HttpResult<EmptyModel>) {
                                        // Passes the BindingAlipayResult built from authorization,
                                        // not the server response. It is called once for each
                                        // emitted response.
                                        listener?.onSuccess(t)
                                    }

                                    override fun onError(e: Throwable) {
                                        listener?.onError(e)
                                    }

                                })
                    else listener?.onError(Exception(t.statusCode))
                }, { e: Throwable -> listener?.onError(e) })
    }

    /**
     * 解绑支付宝
     */
    fun unbindingAlipay(activity: AppCompatActivity, listener: RedPacketListener<UnbindingAlipayResult>?) {
        // Sends the unbind request and reports on the main thread. No client-side authorization
        // step is needed, unlike binding.
        RedPacketNetImpl.unbindingAlipay()
                .bindToLifecycle(activity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<EmptyModel>> {
                    override fun onComplete() {
                        listener?.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResult<EmptyModel>) {
                        // The response body is not examined, so every emitted response is reported
                        // as a fresh, empty UnbindingAlipayResult.
                        listener?.onSuccess(UnbindingAlipayResult())
                    }

                    override fun onError(e: Throwable) {
                        listener?.onError(e)
                    }

                })
    }

    /**
     * 获取通用信息
     */
    fun getCommonInfo(): Observable<HttpResult<XXCommonInfo>> {
        return RedPacketNetImpl.getCommonInfo()
    }

    /**
     * 领取的红包记录
     */
    fun getReceiveRedPacket(pageNo: Int, pageSize: Int, startTime: String?, endTime: String?): Observable<HttpResult<ReceiveRedPacketRecordModel>> {
        // The page number, page size and nullable time bounds are forwarded unchanged. Any paging
        // rules are applied by RedPacketNetImpl.
        return RedPacketNetImpl.getReceiveRedPacket(pageNo, pageSize, startTime, endTime)
    }

    /**
     * 发送的红包记录
     */
    fun getSendRedPacket(pageNo: Int, pageSize: Int, startTime: String?, endTime: String?): Observable<HttpResult<SendRedPacketRecordModel>> {
        return RedPacketNetImpl.getSendRedPacket(pageNo, pageSize, startTime, endTime)
    }

    /**
     * 发送红包
     */
    fun sendRedPacketForServer(title: String, money: String, amount: String, type: String, id: String, activity: AppCompatActivity, listener: RedPacketListener<SendRedPacketResult>?) {
        // First the server creates the red packet order. Then PayUtils.pay runs the payment with
        // the order body on a new thread. The status is checked on the main thread. The chain is
        // disposed at ON_DESTROY.
        RedPacketNetImpl.sendRedPacketForServer(title, money, amount, type, id)
                .bindUntilEvent(activity, Lifecycle.Event.ON_DESTROY)
                .observeOn(Schedulers.newThread())
                .map {
                    // If data or body is null, this throws NullPointerException inside map, and
                    // the error arrives at onError below.
                    val res = PayUtils.pay(activity, it.data?.body!!)
                    val outOrderNo = it.data?.outOrderNo!!
                    // Stores the server's order number in the payment result map so it reaches
                    // onNext on the main thread. For example, outOrderNo "A1" becomes
                    // res["outOrderNo"] = "A1", which is then copied into SendRedPacketResult.
                    res.put("outOrderNo", outOrderNo)
                    res
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Map<String, String>> {
                    override fun onComplete() {
                        listener?.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(res: Map<String, String>) {
                        // Only status "9000" counts as success. Any other status goes to onError
                        // as an Exception whose message is the status string.
                        val s = PayResult(res).getResultStatus()
                        if (s == "9000") {
                            val r = SendRedPacketResult().apply {
                                outOrderNo = res["outOrderNo"]
                                statusCode = s
                            }
                            listener?.onSuccess(r)
                        } else {
                            listener?.onError(Exception(s))
                        }
                    }

                    override fun onError(e: Throwable) {
                        listener?.onError(e)
                    }
                })
    }

    /**
     * 给指定用户发红包
     */
    fun sendTargetRedPacketForServer(title: String, money: String, amount: String, type: String, teamId: String, accids: String,
                                     activity: AppCompatActivity, listener: RedPacketListener<SendRedPacketResult>?) {
        // Follows the same flow as sendRedPacketForServer, but the order is created for teamId and
        // accids, and the same success rule on status "9000" applies.
        RedPacketNetImpl.sendTargetRedPacketForServer(title, money, amount, type, teamId, accids)
                .bindUntilEvent(activity, Lifecycle.Event.ON_DESTROY)
                .observeOn(Schedulers.newThread())
                .map {
                    val res = PayUtils.pay(activity, it.data?.body!!)
                    val outOrderNo = it.data?.outOrderNo!!
                    // Carries the order number into the payment result map, just as in
                    // sendRedPacketForServer.
                    res.put("outOrderNo", outOrderNo)
                    res
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Map<String, String>> {
                    override fun onComplete() {
                        listener?.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(res: Map<String, String>) {
                        // The parsed status decides between onSuccess with the order number and
                        // onError with the status as its message.
                        val s = PayResult(res).getResultStatus()
                        if (s == "9000") {
                            val r = SendRedPacketResult().apply {
                                outOrderNo = res["outOrderNo"]
                                statusCode = s
                            }
                            listener?.onSuccess(r)
                        } else {
                            listener?.onError(Exception(s))
                        }
                    }

                    override fun onError(e: Throwable) {
                        listener?.onError(e)
                    }
                })
    }

    /**
     * 获取红包详情
     */
    fun getRedPacketDetails(outOrderNo: String): Observable<HttpResult<RedPacketDetailModel>> {
        // Takes the outOrderNo reported in SendRedPacketResult after a successful send. The caller
        // subscribes to get the details.
        return RedPacketNetImpl.getRedPacketDetails(outOrderNo)
    }

    /**
     * 获取定向红包详情
     */
    fun getTargetRedPacketDetails(outOrderNo: String): Observable<HttpResult<TargetRedpackDetailModel>> {
        // Works the same as getRedPacketDetails, but for packets sent to specific users.
        return RedPacketNetImpl.getTargetRedPacketDetails(outOrderNo)
    }


    /**
     * 定向领取红包
     */
    fun targetDisburseRedPacket(outOrderNo: String): Observable<HttpResult<TargetRedpackDisburseModel>> {
        // Submits the claim for a targeted packet by its order number. Any check on who may claim
        // is left to the server response.
        return RedPacketNetImpl.targetDisburseRedPacket(outOrderNo)
    }

    /**
     * 领取红包
     */
    fun disburseRedPacket(outOrderNo: String): Observable<HttpResult<DisburseRedPacketModel>> {
        // Submits the claim for an ordinary packet. The response model is returned unparsed for
        // the caller to read.
        return RedPacketNetImpl.disburseRedPacket(outOrderNo)
    }
}
