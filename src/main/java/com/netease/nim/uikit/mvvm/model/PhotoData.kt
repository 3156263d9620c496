/*
 * A plain mutable record whose fields are all null until set.
 */
package com.netease.nim.uikit.mvvm.model

class PhotoData {
    var businessId: String? = null
    var businessType: String? = null
    var fileType: String? = null
    var fileUrl: String? = null
    var id: String? = null
}
