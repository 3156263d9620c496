package com.velnetor.walletlib.http.model;

/** The last row of a paged list: loading or at the end. */
public class LoadMoreFooter {
    /**
     * Defaults to false, so a new footer shows the end-of-list state until it is set.
     */
    public boolean isLoading;
}
