/*
 * Binds a PhotoViewModel and a PhotoActivity to the photo screen, whose root ConstraintLayout
 * holds one SmartPhotoView. Setters and change notifications only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * only the affected parts: the default drawable, the image URL, or the click and long-click
 * listeners. The model and its two ObservableFields are registered as local fields 0, 1 and 2, and
 * onFieldChange uses that number to turn a notification back into the matching bit.
 */
package com.netease.nim.uikit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.netease.nim.uikit.BR;

public class ActivityPhotoBindingImpl extends com.netease.nim.uikit.databinding.ActivityPhotoBinding  {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mHandlerOnExitAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on first use in executeBindings and reused on later
     * passes, with only their target handler replaced.
     */
    public OnLongClickListenerImpl mHandlerOnLongClickAndroidViewViewOnLongClickListener;

    public ActivityPhotoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the bindings array: index 0 is the root layout and index 1 is the
        // photo view passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one slot for each registration id (0 model, 1
        // defaultImage, 2 image) that onFieldChange switches on.
        super(bindingComponent, root, 3
            , (com.quatevio.xiaoxin.commonlibrary.view.widget.SmartPhotoView) bindings[1]
            );
        // The binding tags are cleared once mapBindings has used them to find the views.
        this.ivPhoto.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are filled before the first frame without any
        // setter having been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask tested in executeBindings (0x17, 0x13, 0x15,
                // 0x18), so a full invalidation refreshes every view property in one pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included child bindings, so any set dirty bit is the only pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false and changes nothing for a variable id this layout does not declare; a value of
     * the wrong type fails on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.netease.nim.uikit.mvvm.vm.PhotoViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.netease.nim.uikit.mvvm.view.PhotoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.netease.nim.uikit.mvvm.vm.PhotoViewModel Model) {
        // Moves observation of local field 0 to the new model before storing it, so the new
        // model's notifications reach onFieldChange and the old model's no longer do.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in both the 0x13 and 0x15 masks, so a new model re-reads both the default
            // image and the image URL.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setHandler(@Nullable com.netease.nim.uikit.mvvm.view.PhotoActivity Handler) {
        // The handler is not observed. Its bit 0x8 only falls under the 0x18 mask, which rebuilds
        // the two listeners.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.netease.nim.uikit.mvvm.vm.PhotoViewModel) object, fieldId);
            case 1 :
                return onChangeModelDefaultImage((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeModelImage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.netease.nim.uikit.mvvm.vm.PhotoViewModel Model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the model dirty. Any specific property
        // id returns false, so the base class schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDefaultImage(android.databinding.ObservableField<android.graphics.drawable.Drawable> ModelDefaultImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ObservableField.set notifies with BR._all, so each new defaultImage value
                    // reaches this branch and sets bit 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImage(android.databinding.ObservableField<java.lang.String> ModelImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset in one locked step. A change that arrives while
            // binding runs sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.nim.uikit.mvvm.vm.PhotoViewModel model = mModel;
        android.graphics.drawable.Drawable modelDefaultImagerDrawable = null;
        com.netease.nim.uikit.mvvm.view.PhotoActivity handler = mHandler;
        java.lang.String modelImageGet = null;
        OnLongClickListenerImpl handlerOnLongClickAndroidViewViewOnLongClickListener = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> modelDefaultImage = null;
        OnClickListenerImpl handlerOnExitAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> modelImage = null;

        // Mask 0x17 covers model, defaultImage, image and the initial flag. For example,
        // dirtyFlags 0x8 (handler only) skips all model reads.
        if ((dirtyFlags & 0x17L) != 0) {


            // Mask 0x13 is model, defaultImage or initial. If only image changed (0x4), the
            // default drawable is neither re-read nor re-applied.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.defaultImage
                        modelDefaultImage = model.getDefaultImage();
                    }
                    // The registration runs even when the field is null. This keeps local field 1
                    // tied to the current model's field, or to nothing, so a field from a replaced
                    // model stops causing rebinds.
                    updateRegistration(1, modelDefaultImage);


                    if (modelDefaultImage != null) {
                        // read model.defaultImage.get()
                        modelDefaultImagerDrawable = modelDefaultImage.get();
                    }
            }
            // Mask 0x15 is model, image or initial. A null model or null field leaves
            // modelImageGet null, and that null is then passed to setImageUrl.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.image
                        modelImage = model.getImage();
                    }
                    // Local field 2 follows the current image field, so a later set() on it comes
                    // back through onChangeModelImage as bit 0x4.
                    updateRegistration(2, modelImage);


                    if (modelImage != null) {
                        // read model.image.get()
                        modelImageGet = modelImage.get();
                    }
            }
        }
        // Mask 0x18 is handler or initial. With a null handler both listener locals stay null, and
        // the block below clears the photo view's listeners.
        if ((dirtyFlags & 0x18L) != 0) {

                if (handler != null) {
                    // read handler::onExit
                    handlerOnExitAndroidViewViewOnClickListener = (((mHandlerOnExitAndroidViewViewOnClickListener == null) ? (mHandlerOnExitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnExitAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::onLongClick
                    handlerOnLongClickAndroidViewViewOnLongClickListener = (((mHandlerOnLongClickAndroidViewViewOnLongClickListener == null) ? (mHandlerOnLongClickAndroidViewViewOnLongClickListener = new OnLongClickListenerImpl()) : mHandlerOnLongClickAndroidViewViewOnLongClickListener).setValue(handler));
                }
        }
        // This repeats the 0x18 test so that the listeners prepared above are applied, even when
        // they are null.
        if ((dirtyFlags & 0x18L) != 0) {

                this.ivPhoto.setOnLongClickListener(handlerOnLongClickAndroidViewViewOnLongClickListener);
                this.ivPhoto.setOnClickListener(handlerOnExitAndroidViewViewOnClickListener);
        }
        // Uses the same 0x13 mask as the read above, so the drawable passed here is always the one
        // read in this pass.
        if ((dirtyFlags & 0x13L) != 0) {

            this.ivPhoto.setDefaultImage(modelDefaultImagerDrawable);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.ivPhoto.setImageUrl(modelImageGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.netease.nim.uikit.mvvm.view.PhotoActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap to the handler's onExit. value is the handler last given to
            // setValue.
            this.value.onExit(arg0); 
        }

        public OnClickListenerImpl setValue(com.netease.nim.uikit.mvvm.view.PhotoActivity value) {
            this.value = value;
            // Returning null for a null handler lets executeBindings pass null straight to the
            // view, which removes the listener rather than installing one with no target.
            return value == null ? null : this;
        }
    }
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        public com.netease.nim.uikit.mvvm.view.PhotoActivity value;
        @Override
        public boolean onLongClick(android.view.View arg0) {
            // The handler's return value is passed back to the view unchanged, so the handler
            // decides whether the long press is consumed.
            return this.value.onLongClick(arg0); 
        }

        public OnLongClickListenerImpl setValue(com.netease.nim.uikit.mvvm.view.PhotoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.defaultImage
        flag 2 (0x4L): model.image
        flag 3 (0x8L): handler
        flag 4 (0x10L): null
    flag mapping end*/
}
