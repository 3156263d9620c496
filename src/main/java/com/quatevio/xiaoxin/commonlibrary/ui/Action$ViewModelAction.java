package com.quatevio.xiaoxin.commonlibrary.ui;

/**
 * Empty marker interface with no methods.
 */
public interface Action$ViewModelAction {

}
