package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.quatevio.xiaoxin.commonlibrary.utils.GlideRequests;

/**
 * In the form Glide's annotation processor generates for the app's XXAppGlideModule (the
 * processor does not run in this build): Glide.with then hands out GlideRequests.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // Glide's retriever builds every RequestManager here, so the result of Glide.with can always
    // be cast to GlideRequests.
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
