/*
 * Holds the report page address in a var that callers may reassign.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.constant

object HttpConstant {
    var reportUrl = "https://h5.im-app.example/index.html?target=app/report"
}
