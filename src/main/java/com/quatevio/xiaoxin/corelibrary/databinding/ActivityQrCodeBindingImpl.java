/*
 * Binds a QRCodeViewModel to a QR code screen: a tip text, a name text, an avatar image with a
 * default drawable, and a QR bitmap. Setting the view model, or a change reported by one of its
 * five observables, sets one bit in mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits, re-reads only the affected observables, re-registers listeners
 * on them and pushes their values into the views. Local field id n maps to flag bit 1<<n, and bit
 * 0x80 forces a full pass.
 */
package com.quatevio.xiaoxin.corelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.quatevio.xiaoxin.corelibrary.BR;
import com.quatevio.xiaoxin.corelibrary.R;

public class ActivityQrCodeBindingImpl extends ActivityQrCodeBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids with no bound expression to their slot in the bindings array; the
        // container, at slot 5, is the only one, and mapBindings finds the other views through
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_qr_code_container, 5);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final com.quatevio.xiaoxin.corelibrary.widget.SmartTextView tipView;

    /**
     * Inflation-time entry point: mapBindings walks the view tree once and returns the array that
     * the three-argument constructor unpacks.
     */
    public ActivityQrCodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: root 0, name 1, QR image 2, avatar 3, tip 4 and container 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the mapped views by slot and passes 6 as the count of observable slots, local field
     * ids 0 to 5. The slots handed to the super constructor follow its parameter order, not slot
     * order.
     */
    public ActivityQrCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.quatevio.xiaoxin.corelibrary.widget.RoundRectImageView) bindings[2]
            , (com.quatevio.xiaoxin.corelibrary.widget.SmartImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            );
        // Clears the marker tags that were used to locate the bound views during mapping.
        this.logoImage.setTag(null);
        this.qrCodeImage.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tipView = (com.quatevio.xiaoxin.corelibrary.widget.SmartTextView) bindings[4];
        this.tipView.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // By this point the field initialiser has set mDirtyFlags to all ones; invalidateAll
        // narrows it to 0x80 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.quatevio.xiaoxin.corelibrary.mvvm.vm.QRCodeViewModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.quatevio.xiaoxin.corelibrary.mvvm.view.QRCodeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quatevio.xiaoxin.corelibrary.mvvm.vm.QRCodeViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Stores the activity only: no flag is set, no rebind is requested, and executeBindings never
     * reads mActivity.
     */
    public void setActivity(@Nullable com.quatevio.xiaoxin.corelibrary.mvvm.view.QRCodeActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.quatevio.xiaoxin.corelibrary.mvvm.vm.QRCodeViewModel) object, fieldId);
            case 1 :
                return onTipChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onDefaultAvatarChanged((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onAvatarChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onNameChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onQrImageChanged((android.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(com.quatevio.xiaoxin.corelibrary.mvvm.vm.QRCodeViewModel ViewModel, int fieldId) {
        // Only a whole-object BR._all notification marks the view model dirty. A report for a
        // single named property returns false and is ignored, so field changes arrive only through
        // the observables themselves.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects the tip block in executeBindings. Returning true tells the data binding
     * runtime to schedule a rebind, and ObservableField.set notifies with BR._all, so every set
     * lands here.
     */
    public final boolean onTipChanged(android.databinding.ObservableField<java.lang.String> tip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 marks the default avatar, which the 0x85 mask consumes.
     */
    public final boolean onDefaultAvatarChanged(android.databinding.ObservableField<android.graphics.drawable.Drawable> defaultAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 marks the avatar URL, which the 0x89 mask consumes.
     */
    public final boolean onAvatarChanged(android.databinding.ObservableField<java.lang.String> AvatarViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 marks the name, which the 0x91 mask consumes and shows in tipText.
     */
    public final boolean onNameChanged(android.databinding.ObservableField<java.lang.String> name, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 marks the QR bitmap, which the 0xa1 mask consumes.
     */
    public final boolean onQrImageChanged(android.databinding.ObservableField<android.graphics.Bitmap> qrImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the same lock the flag setters use, so a change arriving
        // during this pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTipGet = null;
        android.graphics.drawable.Drawable viewModelDefaultAvatarGet = null;
        java.lang.String viewModelAvatarGet = null;
        java.lang.String viewModelNameGet = null;
        com.quatevio.xiaoxin.corelibrary.mvvm.vm.QRCodeViewModel viewModel = mViewModel;
        android.graphics.Bitmap viewModelQrImageGet = null;

        // 0xbf covers every bit in use; bit 0x40 has no meaning in this layout.
        if ((dirtyFlags & 0xbfL) != 0) {


            if ((dirtyFlags & 0x83L) != 0) {
                    // read viewModel.tip
                    android.databinding.ObservableField<java.lang.String> viewModelTip = null;
                if (viewModel != null) {
                    // read viewModel.tip
                    viewModelTip = viewModel.getTip();
                }
                // Moves slot 1's listener to the current tip observable. With a null observable
                // the slot is left with no listener, so a replaced view model stops notifying
                // through its old field.
                updateRegistration(1, viewModelTip);


                if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModelTip != null) {
                        // read viewModel.tip.get()
                        viewModelTipGet = viewModelTip.get();
                    }
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    // read viewModel.defaultAvatar
                    android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelDefaultAvatar = null;
                if (viewModel != null) {
                    // read viewModel.defaultAvatar
                    viewModelDefaultAvatar = viewModel.getDefaultAvatar();
                }
                updateRegistration(2, viewModelDefaultAvatar);


                if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModelDefaultAvatar != null) {
                        // read viewModel.defaultAvatar.get()
                        viewModelDefaultAvatarGet = viewModelDefaultAvatar.get();
                    }
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    // read viewModel.avatar
                    android.databinding.ObservableField<java.lang.String> viewModelAvatar = null;
                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                }
                updateRegistration(3, viewModelAvatar);


                if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModelAvatar != null) {
                        // read viewModel.avatar.get()
                        viewModelAvatarGet = viewModelAvatar.get();
                    }
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    // read viewModel.name
                    android.databinding.ObservableField<java.lang.String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                updateRegistration(4, viewModelName);


                if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    // read viewModel.qrImage
                    android.databinding.ObservableField<android.graphics.Bitmap> viewModelQrImage = null;
                if (viewModel != null) {
                    // read viewModel.qrImage
                    viewModelQrImage = viewModel.getQrImage();
                }
                updateRegistration(5, viewModelQrImage);


                if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModelQrImage != null) {
                        // read viewModel.qrImage.get()
                        viewModelQrImageGet = viewModelQrImage.get();
                    }
                }
            }
        }
        // View writes come after all reads, each gated by the same mask as its read, so a view is
        // touched only when its source was re-read.
        if ((dirtyFlags & 0x85L) != 0) {

            // logoImage receives both the default drawable here and the avatar URL below, each
            // under its own mask.
            this.logoImage.setDefaultImage(viewModelDefaultAvatarGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.logoImage.setImageUrl(viewModelAvatarGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.qrCodeImage.setBitmap(viewModelQrImageGet);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // A null tip reaches the adapter as null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipView, viewModelTipGet);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // The name goes to tipText, not to tipView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, viewModelNameGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.tip
        flag 2 (0x4L): viewModel.defaultAvatar
        flag 3 (0x8L): viewModel.avatar
        flag 4 (0x10L): viewModel.name
        flag 5 (0x20L): viewModel.qrImage
        flag 7 (0x80L): null
    flag mapping end*/
}
