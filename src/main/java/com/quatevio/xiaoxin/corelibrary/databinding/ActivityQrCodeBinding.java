/*
 * Base binding for the QR-code screen: keeps the rounded QR image, the logo image, the container
 * and the tip text, plus two variables, a QRCodeViewModel and the QRCodeActivity. The view fields
 * are final and set once by the constructor; subclasses must implement setViewModel.
 */
package com.quatevio.xiaoxin.corelibrary.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import com.quatevio.xiaoxin.corelibrary.mvvm.view.QRCodeActivity;
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.QRCodeViewModel;
import com.quatevio.xiaoxin.corelibrary.widget.RoundRectImageView;
import com.quatevio.xiaoxin.corelibrary.widget.SmartImageView;

public abstract class ActivityQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final RoundRectImageView qrCodeImage;

  @NonNull
  public final SmartImageView logoImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView tipText;

  /**
   * Assigned by a subclass's setViewModel; getViewModel returns it as is, possibly null.
   */
  public QRCodeViewModel mViewModel;

  public QRCodeActivity mActivity;

  public ActivityQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundRectImageView qrCodeImage, SmartImageView logoImage, LinearLayout container,
      AppCompatTextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodeImage = qrCodeImage;
    this.logoImage = logoImage;
    this.container = container;
    this.tipText = tipText;
  }

  public abstract void setViewModel(@Nullable QRCodeViewModel viewModel);

  @Nullable
  public QRCodeViewModel getViewModel() {
    return mViewModel;
  }
}
