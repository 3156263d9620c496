/*
 * Name-source priority flags, each a distinct power of two, so they can be OR-ed into a mask and
 * tested one bit at a time.
 */
package com.netease.nim.uikit.business.uinfo

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

interface DisplayNamePriority {
    /**
     * This annotation is kept only in source and is not visible at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PriorityValue

    companion object {
        const val ALIAS_VALUE = 0b1 // 别名
        const val GROUP_NAME_VALUE = 0b10 // 群成员名
        const val NICKNAME_VALUE = 0b100 // 用户昵称
        const val ACCOUNT_VALUE = 0b1000 // 账号
    }
}
