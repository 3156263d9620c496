/*
 * Binds an ActionBarActivityViewModel to the action-bar layout: each of the view model's eight
 * observables drives one toolbar setter or the spacer's visibility. Setting the view model, or a
 * change in any observable, raises a bit in mDirtyFlags; executeBindings takes and clears the
 * bits, re-reads only the observables whose bits are set, re-registers listeners on them and
 * pushes the values to the views. Bit 0 (view model replaced) and bit 9 (full invalidate) are part
 * of every mask, so either one refreshes everything. A null view model yields false, 0 or null for
 * every value and hides the spacer.
 */
package com.quatevio.xiaoxin.corelibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.quatevio.xiaoxin.corelibrary.BR;
import com.quatevio.xiaoxin.corelibrary.R;

public class ActivityActionBarBindingImpl extends ActivityActionBarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the container is looked up by id; the other three slots are filled from the views'
        // tags, which the constructor then clears with setTag(null).
        sViewsWithIds.put(R.id.fl_container, 3);
    }
    @NonNull
    public final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root ConstraintLayout, 1 space, 2 toolbar, 3 container, matching the casts
        // in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observable slots, 0 to 8, used by updateRegistration for the view model and its
        // eight observables.
        super(bindingComponent, root, 9
            , (android.widget.FrameLayout) bindings[3]
            , (com.quatevio.xiaoxin.corelibrary.widget.SmartToolbar) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        this.space.setTag(null);
        // The root is tagged with this binding, and invalidateAll then sets the full-refresh bit
        // and schedules the first pass, so the views are filled even before a view model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: bit 9 alone selects every branch of executeBindings,
                // so other pending bits add nothing. mDirtyFlags starts with all bits set, and
                // this narrows it to 0x200 on construction; every access in this class holds the
                // lock on this.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is between a change and the next executeBindings.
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
        // Only BR.viewModel (4) is accepted; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarActivityViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarActivityViewModel ViewModel) {
        // Points slot 0's listener at the new view model so its own change notifications arrive as
        // local field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every mask, so the next pass re-reads all eight observables from the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the view model, 1 to 8 its
        // observables in the order of the flag mapping below.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarActivityViewModel) object, fieldId);
            case 1 :
                return onChangeShowToolbar((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeBackgroundColor((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeTitleColor((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeShowBackButton((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeShowSpace((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeTitleTextAppearance((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeSubtitleTextAppearance((android.databinding.ObservableInt) object, fieldId);
        }
        // Unknown slots report no change.
        return false;
    }
    public final boolean onChangeViewModel(com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarActivityViewModel ViewModel, int fieldId) {
        // Only whole-object notifications (BR._all) mark the binding dirty; returning true asks
        // the base class to rebind, while other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowToolbar(android.databinding.ObservableBoolean ViewModelShowToolbar, int fieldId) {
        // Sets bit 1, read back through mask 0x203 (bits 0, 1 and 9) in executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBackgroundColor(android.databinding.ObservableInt ViewModelBackgroundColor, int fieldId) {
        // Bit 2; mask 0x205 then refreshes only the toolbar background.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleColor(android.databinding.ObservableInt ViewModelTitleColor, int fieldId) {
        // Bit 3; mask 0x209 refreshes only the title colour.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Bit 4; mask 0x211 refreshes only the title text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowBackButton(android.databinding.ObservableBoolean ViewModelShowBackButton, int fieldId) {
        // Bit 5; mask 0x221 refreshes only the back-button setting.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowSpace(android.databinding.ObservableBoolean ViewModelShowSpace, int fieldId) {
        // Bit 6; mask 0x241 recomputes only the spacer's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleTextAppearance(android.databinding.ObservableInt ViewModelTitleTextAppearance, int fieldId) {
        // Bit 7; mask 0x281 reapplies only the title text appearance.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitleTextAppearance(android.databinding.ObservableInt ViewModelSubtitleTextAppearance, int fieldId) {
        // Bit 8; mask 0x301 reapplies only the subtitle text appearance.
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
        // Flags are copied and cleared under the lock, so a change arriving while the views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0, false or null; a value reaches a view only under the same mask that
        // assigned it, so these defaults stand in for a null view model or observable.
        int ViewModelTitleTextAppearanceGet = 0;
        int ViewModelShowSpaceGetViewGONEViewVISIBLE = 0;
        android.databinding.ObservableInt ViewModelTitleTextAppearance = null;
        android.databinding.ObservableBoolean ViewModelShowToolbar = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelShowToolbarGet = false;
        int androidDatabindingViewDataBindingSafeUnboxViewModelSubtitleTextAppearanceGet = 0;
        int androidDatabindingViewDataBindingSafeUnboxViewModelBackgroundColorGet = 0;
        android.databinding.ObservableBoolean ViewModelShowBackButton = null;
        android.databinding.ObservableField<java.lang.String> ViewModelTitle = null;
        android.databinding.ObservableInt ViewModelTitleColor = null;
        int androidDatabindingViewDataBindingSafeUnboxViewModelTitleColorGet = 0;
        android.databinding.ObservableInt ViewModelBackgroundColor = null;
        android.databinding.ObservableInt ViewModelSubtitleTextAppearance = null;
        java.lang.String ViewModelTitleGet = null;
        com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarActivityViewModel ViewModel = mViewModel;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelShowBackButtonGet = false;
        android.databinding.ObservableBoolean ViewModelShowSpace = null;

        // 0x3ff covers bits 0 to 9; with none of them set there is nothing to read, and every
        // setter check below fails too.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: a showToolbar notification sets 0x2, and 0x2 & 0x203 is non-zero, so only
            // this block and its setActionBarVisible call run; a new view model (0x1) or a full
            // invalidate (0x200) also pass.
            if ((dirtyFlags & 0x203L) != 0) {
                    // read ViewModel != null
                    ViewModelShowToolbar = (ViewModel != null) ? ViewModel.getShowToolbar() : null;
                    // Registers slot 1 on the current observable, so later changes to it come back
                    // through onFieldChange as local field 1.
                    updateRegistration(1, ViewModelShowToolbar);


                    if (ViewModelShowToolbar != null) {
                        // read ViewModel.showToolbar.get()
                        androidDatabindingViewDataBindingSafeUnboxViewModelShowToolbarGet = ViewModelShowToolbar.get();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {


                    // read ViewModel != null
                    ViewModelBackgroundColor = (ViewModel != null) ? ViewModel.getBackgroundColor() : null;
                    updateRegistration(2, ViewModelBackgroundColor);


                    if (ViewModelBackgroundColor != null) {
                        // read ViewModel.backgroundColor.get()
                        androidDatabindingViewDataBindingSafeUnboxViewModelBackgroundColorGet = ViewModelBackgroundColor.get();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {


                    // read ViewModel != null
                    ViewModelTitleColor = (ViewModel != null) ? ViewModel.getTitleColor() : null;
                    updateRegistration(3, ViewModelTitleColor);


                    if (ViewModelTitleColor != null) {
                        // read ViewModel.titleColor.get()
                        androidDatabindingViewDataBindingSafeUnboxViewModelTitleColorGet = ViewModelTitleColor.get();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {


                    // read ViewModel != null
                    ViewModelTitle = (ViewModel != null) ? ViewModel.getTitle() : null;
                    updateRegistration(4, ViewModelTitle);


                    if (ViewModelTitle != null) {
                        // read ViewModel.title.get()
                        ViewModelTitleGet = ViewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {


                    // read ViewModel != null
                    ViewModelShowBackButton = (ViewModel != null) ? ViewModel.getShowBackButton() : null;
                    updateRegistration(5, ViewModelShowBackButton);


                    if (ViewModelShowBackButton != null) {
                        // read ViewModel.showBackButton.get()
                        androidDatabindingViewDataBindingSafeUnboxViewModelShowBackButtonGet = ViewModelShowBackButton.get();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {


                    // read ViewModel != null
                    ViewModelShowSpace = (ViewModel != null) ? ViewModel.getShowSpace() : null;
                    updateRegistration(6, ViewModelShowSpace);


                    boolean ViewModelShowSpaceGet = false;
                    if (ViewModelShowSpace != null) {
                        // read ViewModel.showSpace.get()
                        ViewModelShowSpaceGet = ViewModelShowSpace.get();
                    }
                    if((dirtyFlags & 0x241L) != 0) {
                        if(ViewModelShowSpaceGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // VISIBLE when showSpace is true, GONE otherwise, including when the view
                    // model or its observable is null.
                    ViewModelShowSpaceGetViewGONEViewVISIBLE = ViewModelShowSpaceGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x281L) != 0) {


                    // read ViewModel != null
                    ViewModelTitleTextAppearance = (ViewModel != null) ? ViewModel.getTitleTextAppearance() : null;
                    updateRegistration(7, ViewModelTitleTextAppearance);


                    if (ViewModelTitleTextAppearance != null) {
                        // read ViewModel.titleTextAppearance.get()
                        ViewModelTitleTextAppearanceGet = ViewModelTitleTextAppearance.get();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {


                    // read ViewModel != null
                    ViewModelSubtitleTextAppearance = (ViewModel != null) ? ViewModel.getSubtitleTextAppearance() : null;
                    updateRegistration(8, ViewModelSubtitleTextAppearance);


                    if (ViewModelSubtitleTextAppearance != null) {
                        // read ViewModel.subtitleTextAppearance.get()
                        androidDatabindingViewDataBindingSafeUnboxViewModelSubtitleTextAppearanceGet = ViewModelSubtitleTextAppearance.get();
                    }
            }
        }
        // Setters run only for dirty values, each under the same mask used to read it, so an
        // observable with no change never touches its view.
        if ((dirtyFlags & 0x203L) != 0) {

            this.toolbar.setActionBarVisible(androidDatabindingViewDataBindingSafeUnboxViewModelShowToolbarGet);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            this.toolbar.setActionBarTitle(ViewModelTitleGet);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.toolbar.setDisplayHomeAsUpEnabled(androidDatabindingViewDataBindingSafeUnboxViewModelShowBackButtonGet);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.toolbar.setActionBarTitleTextColorRes(androidDatabindingViewDataBindingSafeUnboxViewModelTitleColorGet);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.toolbar.setActionBarBackgroundRes(androidDatabindingViewDataBindingSafeUnboxViewModelBackgroundColorGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.toolbar.setActionBarTitleTextAppearance(ViewModelTitleTextAppearanceGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.toolbar.setActionBarSubtitleTextAppearance(androidDatabindingViewDataBindingSafeUnboxViewModelSubtitleTextAppearanceGet);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // Only the spacer's visibility is set here; executeBindings never writes to the
            // container.
            this.space.setVisibility(ViewModelShowSpaceGetViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showToolbar
        flag 2 (0x4L): viewModel.backgroundColor
        flag 3 (0x8L): viewModel.titleColor
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.showBackButton
        flag 6 (0x40L): viewModel.showSpace
        flag 7 (0x80L): viewModel.titleTextAppearance
        flag 8 (0x100L): viewModel.subtitleTextAppearance
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.showSpace.get() == false
        flag 11 (0x800L): viewModel.showSpace.get() == true
    flag mapping end*/
}
