/*
 * Adds no members of its own: an alert receiver is simply an Observer of T.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.view

import android.arch.lifecycle.Observer

interface IAlert<T> : Observer<T>
