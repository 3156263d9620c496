package com.quatevio.xiaoxin.commonlibrary.data.redpack

/**
 * The grade of a group, as the server sends it.
 */
class RedpackGroupGradeModel {
    /**
     * Starts as an empty string before anything is parsed into it.
     */
    var grade: String = ""
}
