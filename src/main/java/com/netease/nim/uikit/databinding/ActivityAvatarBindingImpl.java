/*
 * Concrete binding for activity_avatar that turns AvatarViewModel state and AvatarActivity
 * callbacks into view properties. Setters and observable change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads only the parts of the model whose bits are set, and pushes the results into the
 * photo view, album container and text view. The model and three of its observable fields sit in
 * registration slots 0 to 3 so their changes come back through onFieldChange.
 */
package com.netease.nim.uikit.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.netease.nim.uikit.BR;
import com.netease.nim.uikit.mvvm.view.AvatarActivity;

public class ActivityAvatarBindingImpl extends ActivityAvatarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings finds the four bound views
        // purely through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final AppCompatTextView mboundView3;
    // variables
    public OnClickListenerImpl mHandlerOnAddAlbumAndroidViewViewOnClickListener;
    public OnLongClickListenerImpl mHandlerOnLongClickAndroidViewViewOnLongClickListener;

    public ActivityAvatarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views into an array indexed by binding tag, which the other
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityAvatarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 here is the number of observable slots: 0 model, 1 model.image, 2
        // model.defaultImage, 3 model.addAlbum.
        super(bindingComponent, root, 4
            , (com.quatevio.xiaoxin.commonlibrary.view.widget.SmartPhotoView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Binding tags were needed only to locate the views, so they are cleared once the views
        // are mapped; setRootTag then stores this binding on the root view.
        this.ivPhoto.setTag(null);
        this.llAlbumContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value, even before any
        // variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, contained in every mask executeBindings tests (0x2f, 0x23, 0x25,
                // 0x29, 0x30), so this one bit makes every branch run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero bits mean changes that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so a generic caller can
        // tell whether the variable was taken.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.netease.nim.uikit.mvvm.vm.AvatarViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.netease.nim.uikit.mvvm.view.AvatarActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.netease.nim.uikit.mvvm.vm.AvatarViewModel Model) {
        // Slot 0 now watches the new model in place of whatever model it watched before.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 lies in the 0x23, 0x25 and 0x29 masks, so a new model re-reads image, default
            // image and addAlbum; it is outside 0x30, so the listeners are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.netease.nim.uikit.mvvm.view.AvatarActivity Handler) {
        // The handler is not observable, so it needs no registration; its bit 0x10 matches only
        // the 0x30 mask, which rebuilds both listeners.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; a true result asks for a
        // rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.netease.nim.uikit.mvvm.vm.AvatarViewModel) object, fieldId);
            case 1 :
                return onChangeModelImage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelDefaultImage((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeModelAddAlbum((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.netease.nim.uikit.mvvm.vm.AvatarViewModel Model, int fieldId) {
        // Only whole-object notifications (BR._all) mark the model dirty; a notification carrying
        // a specific property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 matches only the 0x2f and 0x23 masks, so an image change re-reads and reapplies only the
     * image URL.
     */
    private boolean onChangeModelImage(android.databinding.ObservableField<java.lang.String> ModelImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 falls in the 0x2f and 0x25 masks, so only the default image is re-read and reapplied.
     */
    private boolean onChangeModelDefaultImage(android.databinding.ObservableField<android.graphics.drawable.Drawable> ModelDefaultImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 falls in the 0x2f and 0x29 masks, so only the visibilities of the photo and album
     * container are recomputed.
     */
    private boolean onChangeModelAddAlbum(android.databinding.ObservableBoolean ModelAddAlbum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means that changes arriving during this pass set
        // fresh bits for the next pass and are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are snapshotted into locals; the null, false and 0 defaults remain in force when
        // the model or one of its fields is null.
        com.netease.nim.uikit.mvvm.vm.AvatarViewModel model = mModel;
        int modelAddAlbumViewVisibilityViewVISIBLEViewGONE = 0;
        com.netease.nim.uikit.mvvm.view.AvatarActivity handler = mHandler;
        int modelAddAlbumViewGONEViewVISIBLE = 0;
        java.lang.String modelImageGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> modelDefaultImage = null;
        android.graphics.drawable.Drawable modelDefaultImageGet = null;
        boolean modelAddAlbumGet = false;
        android.databinding.ObservableField<java.lang.String> modelImage = null;
        OnLongClickListenerImpl handlerOnLongClickAndroidViewViewOnLongClickListener = null;
        OnClickListenerImpl mboundView3androidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean modelAddAlbum = null;

        // 0x2f covers model, image, defaultImage, addAlbum and the invalidate-all bit; a
        // handler-only change (0x10) skips every model read.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {

                    if (model != null) {
                        // read model.image
                        modelImage = model.getImage();
                    }
                    // Re-registering slot 1 on each read moves the watch to whatever
                    // ObservableField the model returns now, or clears it when that is null.
                    updateRegistration(1, modelImage);


                    if (modelImage != null) {
                        // read model.image.get()
                        modelImageGet = modelImage.get();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (model != null) {
                        // read model.defaultImage
                        modelDefaultImage = model.getDefaultImage();
                    }
                    updateRegistration(2, modelDefaultImage);


                    if (modelDefaultImage != null) {
                        // read model.defaultImage.get()
                        modelDefaultImageGet = modelDefaultImage.get();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (model != null) {
                        // read model.addAlbum
                        modelAddAlbum = model.getAddAlbum();
                    }
                    updateRegistration(3, modelAddAlbum);


                    if (modelAddAlbum != null) {
                        // read model.addAlbum.get()
                        modelAddAlbumGet = modelAddAlbum.get();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(modelAddAlbumGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read model.addAlbum.get() ? View.GONE : View.VISIBLE
                    modelAddAlbumViewGONEViewVISIBLE = ((modelAddAlbumGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read model.addAlbum.get() ? View.VISIBLE : View.GONE
                    modelAddAlbumViewVisibilityViewVISIBLEViewGONE = ((modelAddAlbumGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
                // With a null handler both listener locals stay null, so the views below are given
                // null listeners and lose their click handling.
                if (handler != null) {
                    // read handler::onAddAlbum
                    OnClickListenerImpl addAlbumListener = (mHandlerOnAddAlbumAndroidViewViewOnClickListener == null) ? (mHandlerOnAddAlbumAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnAddAlbumAndroidViewViewOnClickListener;
                    // setValue returns the wrapper only for a non-null handler, otherwise null.
                    mboundView3androidViewViewOnClickListener = addAlbumListener.setValue(handler);

                    // read handler::onLongClick
                    OnLongClickListenerImpl longClickListener = (mHandlerOnLongClickAndroidViewViewOnLongClickListener == null) ? (mHandlerOnLongClickAndroidViewViewOnLongClickListener = new OnLongClickListenerImpl()) : mHandlerOnLongClickAndroidViewViewOnLongClickListener;
                    handlerOnLongClickAndroidViewViewOnLongClickListener = longClickListener.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // For example, addAlbum true gives ivPhoto GONE and llAlbumContainer VISIBLE; false,
            // or a null model or field, gives the reverse.
            this.ivPhoto.setVisibility(((int) modelAddAlbumViewGONEViewVISIBLE));
            this.llAlbumContainer.setVisibility(((int) modelAddAlbumViewVisibilityViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Long clicks go to the photo view and plain clicks to the text view at index 3,
            // matching the two handler methods the wrappers call.
            this.ivPhoto.setOnLongClickListener(handlerOnLongClickAndroidViewViewOnLongClickListener);
            this.mboundView3.setOnClickListener(mboundView3androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.ivPhoto.setDefaultImage(modelDefaultImageGet);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.ivPhoto.setImageUrl(modelImageGet);
        }
    }
    // Listener Stub Implementations
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        public AvatarActivity value;
        public OnLongClickListenerImpl setValue(AvatarActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            return value.onLongClick(arg0);
        }
    }
    /**
     * Forwards clicks to the handler's onAddAlbum; it is only attached while a non-null handler is
     * set.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public AvatarActivity value;
        public OnClickListenerImpl setValue(AvatarActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onAddAlbum(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.image
        flag 2 (0x4L): model.defaultImage
        flag 3 (0x8L): model.addAlbum
        flag 4 (0x10L): handler
        flag 5 (0x20L): null
        flag 6 (0x40L): model.addAlbum.get() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): model.addAlbum.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): model.addAlbum.get() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): model.addAlbum.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
