/*
 * Declares a class with no properties, no methods and no body.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class UnbindingAlipayModel
