/*
 * Declares no members; PersistenceUtils implements it as a marker type.
 */
package com.quatevio.xiaoxin.commonlibrary.database

interface IXxPersistence {

}
