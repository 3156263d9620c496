/*
 * Singleton shortcut for the group grade calls. Both methods pass their arguments unchanged to
 * RedPacketNetImpl and return its Observable as is. Request building and error handling happen
 * there, not here.
 */
package com.quatevio.xiaoxin.commonlibrary.http.net.redpack

import com.quatevio.xiaoxin.commonlibrary.data.redpack.EmptyModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedpackGroupGradeModel
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult
import io.reactivex.Observable

object RedpackCommonUtils {
    //查询当前群的等级
    fun getGroupGrade(
            tid: String
    ): Observable<HttpResult<RedpackGroupGradeModel>> {
        return RedPacketNetImpl.getRedpackGroupGrade(tid)
    }

    //修改当前群的等级
    fun updateGroupGrade(
            tid: String, grade: String
    ): Observable<HttpResult<EmptyModel>> {
        return RedPacketNetImpl.updateGroupGrade(tid, grade)
    }
}
