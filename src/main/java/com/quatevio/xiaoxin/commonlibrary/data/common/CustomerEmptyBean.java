/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.quatevio.xiaoxin.commonlibrary.data.common;

public class CustomerEmptyBean {
}
