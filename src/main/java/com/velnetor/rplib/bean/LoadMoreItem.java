package com.velnetor.rplib.bean;

/** The footer row of a history list: whether another page may follow. */
public class LoadMoreItem {
    /**
     * When false, the footer shows the no-more text and scrolling stops loading.
     */
    public boolean hasMore;
}
