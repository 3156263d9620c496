package com.quatevio.xiaoxin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatevio.xiaoxin.R;

/**
 * Binding for R.layout.item_wallpaper_picture_layout, which holds two image views: the picture and
 * the choice marker. Both are fixed at construction.
 */
public abstract class ItemWallpaperPictureLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivChoice;

  @NonNull
  public final android.widget.ImageView ivPicture;

  protected ItemWallpaperPictureLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivChoice,
      android.widget.ImageView ivPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChoice = ivChoice;
    this.ivPicture = ivPicture;
  }

  @NonNull
  public static ItemWallpaperPictureLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWallpaperPictureLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot keeps its LayoutInflater meaning.
    return ViewDataBinding.<ItemWallpaperPictureLayoutBinding>inflateInternal(inflater, R.layout.item_wallpaper_picture_layout, root, attachToRoot, component);
  }

  public static ItemWallpaperPictureLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWallpaperPictureLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_wallpaper_picture_layout.
    return (ItemWallpaperPictureLayoutBinding)bind(component, view, R.layout.item_wallpaper_picture_layout);
  }
}
