package com.velnetor.rplib.ui;

/** Base of the transfer screens: the same user, title bar and loading handling as the red packet screens. */
public abstract class TransBaseActivity extends BaseActivity {
}
