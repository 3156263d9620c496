/*
 * Adds nothing to RxJava's Observer and only gives implementers this type name.
 */
package com.quatevio.xiaoxin.corelibrary.component.rx

import io.reactivex.Observer

interface RxObserver<T> : Observer<T> {
}
