/*
 * Parses strings into Uris, checks a Uri's host and copies its query parameters into a map.
 */
package com.quatevio.xiaoxin.corelibrary.utils

import android.net.Uri

/**
 * uri解析工具
 */
object ParserUtils {

    fun parseUri(path: String): Uri? {
        try {
            val uri = Uri.parse(path)
            return uri
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 匹配域名
     */
    fun matchesHost(uri: Uri, host: String): Boolean {
        // Only the Uri's host is lowercased, so host must be given in lowercase; a Uri without a
        // host never matches.
        return uri.host?.lowercase() == host
    }

    /**
     * 获取Uri中的query参数
     */
    fun getQueryParams(uri: Uri): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (key in uri.queryParameterNames) {
            // A repeated key keeps only its first value.
            map[key] = uri.getQueryParameter(key)
        }
        return map
    }
}
