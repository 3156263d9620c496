/*
 * Declares no members; CommonInfoUtils implements it as a marker type.
 */
package com.quatevio.xiaoxin.commonlibrary.database

interface IXXCommonInfoPersistence {

}
