/*
 * Declares the views and the view model slot for the scan screen's binding: a flash checkbox, a
 * camera preview surface and a ZXing viewfinder. Subclasses supply setViewModel, and getViewModel
 * returns whatever the subclass last stored in mViewModel.
 */
package com.quatevio.xiaoxin.corelibrary.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.client.android.ViewfinderView;
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ScanQRCodeViewModel;

public abstract class ActivityScanQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbLight;
  @NonNull
  public final ViewfinderView vfvView;
  @NonNull
  public final SurfaceView svPreview;
  public ScanQRCodeViewModel mViewModel;

  /**
   * The parameters come as checkbox, preview, viewfinder, which is not field order; callers must
   * pass them in this sequence.
   */
  public ActivityScanQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbLight, SurfaceView svPreview, ViewfinderView vfvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLight = cbLight;
    this.svPreview = svPreview;
    this.vfvView = vfvView;
  }

  public abstract void setViewModel(@Nullable ScanQRCodeViewModel viewModel);

  @Nullable
  public ScanQRCodeViewModel getViewModel() {
    return mViewModel;
  }
}
