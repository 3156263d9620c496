/*
 * Holds one alert's type, error code and optional message.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.model

data class AlertModel(
        var alertType: Int,
        var errorCode: Int,
        var errorMsg: String?
)
