package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quatevio.xiaoxin.commonlibrary.utils.XXAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * In the form Glide's annotation processor generates for the app's XXAppGlideModule (the
 * processor does not run in this build): Glide.with then hands out GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final XXAppGlideModule appGlideModule;

  /**
   * Package-private no-argument constructor: Glide finds this class by name and creates it by
   * reflection.
   */
  GeneratedAppGlideModuleImpl() {
    appGlideModule = new XXAppGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // XXAppGlideModule decides whether GlideModules declared in the manifest are also read.
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no library module is excluded.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // Every request manager comes from this factory, so each one is a GlideRequests.
    return new GeneratedRequestManagerFactory();
  }
}
