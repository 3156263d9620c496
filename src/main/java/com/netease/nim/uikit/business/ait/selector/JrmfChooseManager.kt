/*
 * Holds one process-wide user-choice callback, and reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.netease.nim.uikit.business.ait.selector

object JrmfChooseManager {
    lateinit var callback: JrmfChooseUserInter
}
