/*
 * Callback that receives the account string of a user picked by a chooser.
 */
package com.netease.nim.uikit.business.ait.selector

interface JrmfChooseUserInter {
    fun chooseUser(account: String)
}
