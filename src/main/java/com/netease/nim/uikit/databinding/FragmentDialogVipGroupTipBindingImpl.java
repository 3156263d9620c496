/*
 * Keeps the views of a tip dialog layout in step with a view model and with a dialog fragment that
 * handles clicks. The model and handler setters, and the change callbacks from the model's
 * observable fields, each set a bit in the shared mDirtyFlags mask under the object's lock and
 * then ask for a rebind. executeBindings later takes and clears that mask. It re-reads only the
 * observables whose bits are set, registers for their next changes, and pushes texts,
 * visibilities, banner content and click listeners into the views. Each observable's bit is 1
 * shifted left by its local field id, so id 4 (titleTxt) maps to 0x10.
 */
package com.netease.nim.uikit.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.netease.nim.uikit.BR;
import com.netease.nim.uikit.R;

/**
 * Holds the typed view references and the handler listeners on top of the base binding class; all
 * view updates happen in executeBindings.
 */
public class FragmentDialogVipGroupTipBindingImpl extends FragmentDialogVipGroupTipBinding  {

    /**
     * No layouts are included into this one, so the view mapping has nothing to expand.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression, keyed by view id and mapping to
     * their slot in the bindings array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The container takes slot 7, the last of the 8 slots passed to mapBindings, and is handed
        // to the base class as its first view.
        sViewsWithIds.put(R.id.cl_container, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.quatevio.xiaoxin.corelibrary.widget.SmartTextView mboundView2;
    @NonNull
    public final com.quatevio.xiaoxin.corelibrary.widget.SmartTextView mboundView3;
    @NonNull
    public final com.quatevio.xiaoxin.corelibrary.widget.SmartImageView mboundView6;
    // variables
    public com.netease.nim.uikit.databinding.FragmentDialogVipGroupTipBindingImpl.OnClickListenerImpl mHandlerOnBtnClickAndroidViewViewOnClickListener;
    /**
     * Like the listener field above it, this is created on the first bind that has a handler and
     * reused afterwards; only its target changes.
     */
    public com.netease.nim.uikit.databinding.FragmentDialogVipGroupTipBindingImpl.OnClickListenerImpl1 mHandlerOnCloseAndroidViewViewOnClickListener;

    public FragmentDialogVipGroupTipBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills an 8-entry array, slots 0 to 7, which the
        // second constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentDialogVipGroupTipBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable ids this binding can watch, 0 through 8,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[7]
            , (com.quatevio.xiaoxin.corelibrary.widget.SmartBanner) bindings[1]
            , (com.quatevio.xiaoxin.corelibrary.widget.SmartTextView) bindings[5]
            , (com.quatevio.xiaoxin.corelibrary.widget.SmartTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags on bound views are cleared once they have been mapped into the array, so they play
        // no further part after construction.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.quatevio.xiaoxin.corelibrary.widget.SmartTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.quatevio.xiaoxin.corelibrary.widget.SmartTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (com.quatevio.xiaoxin.corelibrary.widget.SmartImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.sbBanner.setTag(null);
        this.tvVipLabel.setTag(null);
        this.tvVipTitle.setTag(null);
        // Ties the root view to this binding object before the first bind is requested.
        setRootTag(root);
        // Must come last, once every view field is assigned, because the rebind it schedules reads
        // those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 is included in every check inside
                // executeBindings, so this one bit alone forces a full refresh. It also replaces
                // the all-ones initial value of the mask.
                mDirtyFlags = 0x400L;
        }
        // Asks for executeBindings to run later rather than updating views right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one from a change that arrives after a bind, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; a wrong object type for a known id fails on the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.netease.nim.uikit.mvvm.vm.VipGroupTipViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.netease.nim.uikit.mvvm.view.VipGroupTipDialogFragment) variable);
        }
        else {
            // Unknown ids are reported back with false and leave the bindings untouched.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.netease.nim.uikit.mvvm.view.VipGroupTipDialogFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The handler bit 0x200 is outside the 0x5ff model mask, so a handler change alone
            // rewires only the two click listeners.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Replacing the model marks bit 0x1, which is part of every model check, so every model-backed
     * view is re-read from the new model.
     */
    public void setModel(@Nullable com.netease.nim.uikit.mvvm.vm.VipGroupTipViewModel Model) {
        // Local id 0 watches the model object itself; its child observables are registered
        // separately during executeBindings.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration. For example, a change in the
        // observable registered under id 5 (labelTxt) lands in case 5 and sets bit 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.netease.nim.uikit.mvvm.vm.VipGroupTipViewModel) object, fieldId);
            case 1 :
                return onChangeModelBtnTxt((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelImageLoader((android.databinding.ObservableField<com.netease.nim.uikit.mvvm.vm.VipGroupTipViewModel.VipTipLoader>) object, fieldId);
            case 3 :
                return onChangeModelBannerShow((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelTitleTxt((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelLabelTxt((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelVipTip((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelImages((android.databinding.ObservableField<java.util.List<android.graphics.drawable.Drawable>>) object, fieldId);
            case 8 :
                return onChangeModelBtnShow((android.databinding.ObservableBoolean) object, fieldId);
        }
        // Ids outside 0 to 8 are not watched, so nothing is marked dirty for them.
        return false;
    }
    private boolean onChangeModel(com.netease.nim.uikit.mvvm.vm.VipGroupTipViewModel Model, int fieldId) {
        // Only whole-object notifications mark the model dirty; a notification naming a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBtnTxt(android.databinding.ObservableField<java.lang.String> ModelBtnTxt, int fieldId) {
        // ObservableField and ObservableBoolean notify with BR._all when their value is set, so a
        // set() on the model's button text reaches this branch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImageLoader(android.databinding.ObservableField<com.netease.nim.uikit.mvvm.vm.VipGroupTipViewModel.VipTipLoader> ModelImageLoader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change here drives two views at once, the vip tip text and the banner, through the
     * visibility checks in executeBindings.
     */
    private boolean onChangeModelBannerShow(android.databinding.ObservableBoolean ModelBannerShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleTxt(android.databinding.ObservableField<java.lang.String> ModelTitleTxt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabelTxt(android.databinding.ObservableField<java.lang.String> ModelLabelTxt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVipTip(android.databinding.ObservableField<java.lang.String> ModelVipTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImages(android.databinding.ObservableField<java.util.List<android.graphics.drawable.Drawable>> ModelImages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 controls only the visibility of the button text view.
     */
    private boolean onChangeModelBtnShow(android.databinding.ObservableBoolean ModelBtnShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means any change that arrives during this
        // pass sets fresh bits and leads to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals that are not refreshed keep these defaults, but each view update below tests the
        // same mask as the read that fills its value, so a stale default is never applied.
        int modelBannerShowViewVISIBLEViewGONE = 0;
        int modelBannerShowViewGONEViewVISIBLE = 0;
        java.lang.String modelVipTipGet = null;
        java.lang.String modelTitleTxtGet = null;
        java.lang.String modelBtnTxtGet = null;
        java.lang.String modelLabelTxtGet = null;
        java.util.List<android.graphics.drawable.Drawable> modelImagesGet = null;
        boolean modelBtnShowGet = false;
        android.databinding.ObservableBoolean modelBannerShow = null;
        android.databinding.ObservableField<java.lang.String> modelBtnTxt = null;
        int modelBtnShowViewVISIBLEViewGONE = 0;
        boolean modelBannerShowGet = false;
        // The handler and model are each read once, so the whole pass works against one snapshot
        // even if a setter runs meanwhile.
        com.netease.nim.uikit.mvvm.view.VipGroupTipDialogFragment handler = mHandler;
        android.databinding.ObservableBoolean modelBtnShow = null;
        android.databinding.ObservableField<java.lang.String> modelVipTip = null;
        android.databinding.ObservableField<java.lang.String> modelTitleTxt = null;
        android.databinding.ObservableField<com.netease.nim.uikit.mvvm.vm.VipGroupTipViewModel.VipTipLoader> modelImageLoader = null;
        com.netease.nim.uikit.databinding.FragmentDialogVipGroupTipBindingImpl.OnClickListenerImpl1 handlerOnCloseAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.util.List<android.graphics.drawable.Drawable>> modelImages = null;
        com.netease.nim.uikit.mvvm.vm.VipGroupTipViewModel.VipTipLoader modelImageLoaderGet = null;
        com.netease.nim.uikit.mvvm.vm.VipGroupTipViewModel model = mModel;
        com.netease.nim.uikit.databinding.FragmentDialogVipGroupTipBindingImpl.OnClickListenerImpl handlerOnBtnClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> modelLabelTxt = null;

        // 0x5ff covers the model, its eight observables and the full-refresh bit 0x400, but not
        // the handler bit 0x200.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // Each block tests its own bit plus 0x1 for a model swap and 0x400 for a full refresh.
            // A change to btnTxt alone, bit 0x2, matches 0x403 here and skips the other model
            // blocks.
            if ((dirtyFlags & 0x403L) != 0) {
                    // read model != null
                    modelBtnTxt = (model != null) ? model.getBtnTxt() : null;
                    // Re-registering under id 1 moves change tracking to the current field object,
                    // which can be a different object or null after a model swap.
                    updateRegistration(1, modelBtnTxt);

                    // read model.btnTxt != null
                    modelBtnTxtGet = (modelBtnTxt != null) ? modelBtnTxt.get() : null;
            }
            if ((dirtyFlags & 0x405L) != 0) {
                    // read model != null
                    modelImageLoader = (model != null) ? model.getImageLoader() : null;
                    updateRegistration(2, modelImageLoader);

                    // read model.imageLoader != null
                    modelImageLoaderGet = (modelImageLoader != null) ? modelImageLoader.get() : null;
            }
            // With a null model or field, the boolean read falls back to false, which hides the
            // banner and shows the vip tip text.
            if ((dirtyFlags & 0x409L) != 0) {
                    // read model != null
                    modelBannerShow = (model != null) ? model.getBannerShow() : null;
                    updateRegistration(3, modelBannerShow);

                    // read model.bannerShow != null
                    modelBannerShowGet = (modelBannerShow != null) ? modelBannerShow.get() : false;
                if((dirtyFlags & 0x409L) != 0) {
                    if(modelBannerShowGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // the vip tip text and the banner are shown alternately
                    // read model.bannerShow ? View.GONE : View.VISIBLE
                    modelBannerShowViewGONEViewVISIBLE = ((modelBannerShowGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read model.bannerShow ? View.VISIBLE : View.GONE
                    modelBannerShowViewVISIBLEViewGONE = ((modelBannerShowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Title changes, bit 0x10, refresh only the title text view further down.
            if ((dirtyFlags & 0x411L) != 0) {
                    // read model != null
                    modelTitleTxt = (model != null) ? model.getTitleTxt() : null;
                    updateRegistration(4, modelTitleTxt);

                    // read model.titleTxt != null
                    modelTitleTxtGet = (modelTitleTxt != null) ? modelTitleTxt.get() : null;
            }
            if ((dirtyFlags & 0x421L) != 0) {
                    // read model != null
                    modelLabelTxt = (model != null) ? model.getLabelTxt() : null;
                    updateRegistration(5, modelLabelTxt);

                    // read model.labelTxt != null
                    modelLabelTxtGet = (modelLabelTxt != null) ? modelLabelTxt.get() : null;
            }
            if ((dirtyFlags & 0x441L) != 0) {
                    // read model != null
                    modelVipTip = (model != null) ? model.getVipTip() : null;
                    updateRegistration(6, modelVipTip);

                    // read model.vipTip != null
                    modelVipTipGet = (modelVipTip != null) ? modelVipTip.get() : null;
            }
            if ((dirtyFlags & 0x481L) != 0) {
                    // read model != null
                    modelImages = (model != null) ? model.getImages() : null;
                    updateRegistration(7, modelImages);

                    // read model.images != null
                    modelImagesGet = (modelImages != null) ? modelImages.get() : null;
            }
            // A null model or field gives false here, so the button text view is set to GONE.
            if ((dirtyFlags & 0x501L) != 0) {
                    // read model != null
                    modelBtnShow = (model != null) ? model.getBtnShow() : null;
                    updateRegistration(8, modelBtnShow);

                    // read model.btnShow != null
                    modelBtnShowGet = (modelBtnShow != null) ? modelBtnShow.get() : false;
                if((dirtyFlags & 0x501L) != 0) {
                    if(modelBtnShowGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read model.btnShow ? View.VISIBLE : View.GONE
                    modelBtnShowViewVISIBLEViewGONE = ((modelBtnShowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x600L) != 0 && handler != null) {

                // read handler::onBtnClick
                handlerOnBtnClickAndroidViewViewOnClickListener = (((mHandlerOnBtnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnBtnClickAndroidViewViewOnClickListener = new com.netease.nim.uikit.databinding.FragmentDialogVipGroupTipBindingImpl.OnClickListenerImpl()) : mHandlerOnBtnClickAndroidViewViewOnClickListener).setValue(handler));


                // read handler::onClose
                handlerOnCloseAndroidViewViewOnClickListener = (((mHandlerOnCloseAndroidViewViewOnClickListener == null) ? (mHandlerOnCloseAndroidViewViewOnClickListener = new com.netease.nim.uikit.databinding.FragmentDialogVipGroupTipBindingImpl.OnClickListenerImpl1()) : mHandlerOnCloseAndroidViewViewOnClickListener).setValue(handler));
        }
        // batch finished
        if ((dirtyFlags & 0x441L) != 0) {

            // Sets the vip tip text on the view whose visibility is the opposite of the banner's.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelVipTipGet);
        }
        // Sets both visibilities together, so a bannerShow value of true gives the banner VISIBLE
        // and the tip text GONE.
        if ((dirtyFlags & 0x409L) != 0) {

            this.mboundView2.setVisibility(modelBannerShowViewGONEViewVISIBLE);
            this.sbBanner.setVisibility(modelBannerShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelBtnTxtGet);
        }
        // When the handler is null, both listeners are still null at this point, so this clears
        // the click listeners on the button text and the close image.
        if ((dirtyFlags & 0x600L) != 0) {

            this.mboundView3.setOnClickListener(handlerOnBtnClickAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(handlerOnCloseAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // Shows the button text view when btnShow is true and sets it to GONE otherwise.
            this.mboundView3.setVisibility(modelBtnShowViewVISIBLEViewGONE);
        }
        // The banner receives its image loader before its images only because this block comes
        // first; both blocks depend on model bit 0x1.
        if ((dirtyFlags & 0x405L) != 0) {

            this.sbBanner.setImageLoader(modelImageLoaderGet);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            // A null model or images field passes a null list to the banner.
            this.sbBanner.setImageDrawableArray(modelImagesGet);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipLabel, modelLabelTxtGet);
        }
        // Runs for a title change, a model swap or a full refresh.
        if ((dirtyFlags & 0x411L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipTitle, modelTitleTxtGet);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Points to the dialog fragment that receives clicks on the button text view.
         */
        public com.netease.nim.uikit.mvvm.view.VipGroupTipDialogFragment value;
        /**
         * Returning null for a null target lets the caller hand null straight to
         * setOnClickListener. Here it is only called with a non-null handler.
         */
        public OnClickListenerImpl setValue(com.netease.nim.uikit.mvvm.view.VipGroupTipDialogFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the clicked view as-is, so onBtnClick sees the button text view.
            this.value.onBtnClick(arg0); 
        }
    }
    /**
     * Works the same way as the listener above, but sends clicks on the close image to onClose.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.netease.nim.uikit.mvvm.view.VipGroupTipDialogFragment value;
        public OnClickListenerImpl1 setValue(com.netease.nim.uikit.mvvm.view.VipGroupTipDialogFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Depends on value having been set to a non-null fragment before the first click.
            this.value.onClose(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.btnTxt
        flag 2 (0x4L): model.imageLoader
        flag 3 (0x8L): model.bannerShow
        flag 4 (0x10L): model.titleTxt
        flag 5 (0x20L): model.labelTxt
        flag 6 (0x40L): model.vipTip
        flag 7 (0x80L): model.images
        flag 8 (0x100L): model.btnShow
        flag 9 (0x200L): handler
        flag 10 (0x400L): null
        flag 11 (0x800L): model.bannerShow ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): model.bannerShow ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): model.btnShow ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): model.btnShow ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): model.bannerShow ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): model.bannerShow ? View.VISIBLE : View.GONE
    flag mapping end*/
}
