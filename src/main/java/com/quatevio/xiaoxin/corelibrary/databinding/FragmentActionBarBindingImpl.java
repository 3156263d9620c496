/*
 * Keeps a SmartToolbar in step with an ActionBarFragmentViewModel that exposes seven observables:
 * title, title colour, toolbar and back-button visibility, background colour, and two text
 * appearances. setViewModel registers the model in slot 0, and executeBindings registers each
 * observable in slots 1 to 7. Any change that reaches onFieldChange sets bit 1<<slot in
 * mDirtyFlags and asks for a rebind. The next executeBindings snapshots and clears the bits, reads
 * only the observables whose masks match and calls the matching toolbar setters.
 */
package com.quatevio.xiaoxin.corelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.quatevio.xiaoxin.corelibrary.BR;
import com.quatevio.xiaoxin.corelibrary.R;

public class FragmentActionBarBindingImpl extends FragmentActionBarBinding {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the app bar and the content frame need ids; the toolbar sits at slot 1 and is found
        // through its binding tag.
        sViewsWithIds.put(R.id.abl_navigation, 2);
        sViewsWithIds.put(R.id.fl_container, 3);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentActionBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots: root 0, toolbar 1, app bar 2, container 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentActionBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, local field ids 0 to 7, one per case in
        // onFieldChange.
        super(bindingComponent, root, 8
            , (android.support.design.widget.AppBarLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.quatevio.xiaoxin.corelibrary.widget.SmartToolbar) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the toolbar's marker tag once mapping no longer needs it.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is in every mask below, so the first pass after construction, and
                // after any invalidateAll, calls all seven toolbar setters.
                mDirtyFlags = 0x100L;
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
            setViewModel((com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarFragmentViewModel ViewModel) {
        // The slot 0 listener moves to the new model before the field is replaced. Bit 0x1 is also
        // in every mask, so switching models re-reads every observable and re-registers slots 1 to
        // 7 on the new model's fields.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarFragmentViewModel) object, fieldId);
            case 1 :
                return onTitleColorChanged((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onShowToolbarChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onShowBackButtonChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onBackgroundColorChanged((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onTitleTextAppearanceChanged((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onSubtitleTextAppearanceChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarFragmentViewModel ViewModel, int fieldId) {
        // Only a whole-object notification counts; a report for a single property returns false
        // and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableInt.set notifies with BR._all, so each set on titleColor lands here and marks bit
     * 0x2, which the 0x103 mask consumes.
     */
    public final boolean onTitleColorChanged(android.databinding.ObservableInt titleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 marks the title, which the 0x105 mask consumes.
     */
    public final boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 marks toolbar visibility, which the 0x109 mask consumes.
     */
    public final boolean onShowToolbarChanged(android.databinding.ObservableBoolean showToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 marks back-button visibility, which the 0x111 mask consumes.
     */
    public final boolean onShowBackButtonChanged(android.databinding.ObservableBoolean showBackButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 marks the background colour, which the 0x121 mask consumes.
     */
    public final boolean onBackgroundColorChanged(android.databinding.ObservableInt backgroundColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 marks the title appearance, which the 0x141 mask consumes.
     */
    public final boolean onTitleTextAppearanceChanged(android.databinding.ObservableInt titleTextAppearance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 marks the subtitle appearance, which the 0x181 mask consumes.
     */
    public final boolean onSubtitleTextAppearanceChanged(android.databinding.ObservableInt subtitleTextAppearance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock shared with every flag setter, so changes made while
        // this pass runs are left for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults stand whenever the view model or an observable is null: false for the two
        // visibility flags, 0 for colours and appearances, and null for the title. The toolbar
        // receives these defaults unchanged.
        android.databinding.ObservableInt viewModelTitleColor = null;
        java.lang.String viewModelTitleGet = null;
        boolean viewModelShowToolbarGet = false;
        int viewModelTitleColorGet = 0;
        android.databinding.ObservableBoolean viewModelShowBackButton = null;
        boolean viewModelShowBackButtonGet = false;
        int viewModelSubtitleTextAppearanceGet = 0;
        android.databinding.ObservableInt viewModelBackgroundColor = null;
        int viewModelBackgroundColorGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarFragmentViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelShowToolbar = null;
        android.databinding.ObservableInt viewModelTitleTextAppearance = null;
        int viewModelTitleTextAppearanceGet = 0;
        android.databinding.ObservableInt viewModelSubtitleTextAppearance = null;

        // 0x1ff covers bits 0 to 8, every bit this binding uses.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x103L) != 0) {
                    // read viewModel.titleColor
                    viewModelTitleColor = null;
                if (viewModel != null) {
                    // read viewModel.titleColor
                    viewModelTitleColor = viewModel.getTitleColor();
                }
                // With a null observable this drops slot 1's listener; otherwise the listener
                // follows the current titleColor object.
                updateRegistration(1, viewModelTitleColor);


                if ((dirtyFlags & 0x103L) != 0) {
                    if (viewModelTitleColor != null) {
                        // read viewModel.titleColor.get()
                        viewModelTitleColorGet = viewModelTitleColor.get();
                    }
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                    // read viewModel.title
                    viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(2, viewModelTitle);


                if ((dirtyFlags & 0x105L) != 0) {
                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                    // read viewModel.showToolbar
                    viewModelShowToolbar = null;
                if (viewModel != null) {
                    // read viewModel.showToolbar
                    viewModelShowToolbar = viewModel.getShowToolbar();
                }
                updateRegistration(3, viewModelShowToolbar);


                if ((dirtyFlags & 0x109L) != 0) {
                    if (viewModelShowToolbar != null) {
                        // read viewModel.showToolbar.get()
                        viewModelShowToolbarGet = viewModelShowToolbar.get();
                    }
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                    // read viewModel.showBackButton
                    viewModelShowBackButton = null;
                if (viewModel != null) {
                    // read viewModel.showBackButton
                    viewModelShowBackButton = viewModel.getShowBackButton();
                }
                updateRegistration(4, viewModelShowBackButton);


                if ((dirtyFlags & 0x111L) != 0) {
                    if (viewModelShowBackButton != null) {
                        // read viewModel.showBackButton.get()
                        viewModelShowBackButtonGet = viewModelShowBackButton.get();
                    }
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = null;
                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
                updateRegistration(5, viewModelBackgroundColor);


                if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModelBackgroundColor != null) {
                        // read viewModel.backgroundColor.get()
                        viewModelBackgroundColorGet = viewModelBackgroundColor.get();
                    }
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                    // read viewModel.titleTextAppearance
                    viewModelTitleTextAppearance = null;
                if (viewModel != null) {
                    // read viewModel.titleTextAppearance
                    viewModelTitleTextAppearance = viewModel.getTitleTextAppearance();
                }
                updateRegistration(6, viewModelTitleTextAppearance);


                if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModelTitleTextAppearance != null) {
                        // read viewModel.titleTextAppearance.get()
                        viewModelTitleTextAppearanceGet = viewModelTitleTextAppearance.get();
                    }
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                    // read viewModel.subtitleTextAppearance
                    viewModelSubtitleTextAppearance = null;
                if (viewModel != null) {
                    // read viewModel.subtitleTextAppearance
                    viewModelSubtitleTextAppearance = viewModel.getSubtitleTextAppearance();
                }
                updateRegistration(7, viewModelSubtitleTextAppearance);


                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModelSubtitleTextAppearance != null) {
                        // read viewModel.subtitleTextAppearance.get()
                        viewModelSubtitleTextAppearanceGet = viewModelSubtitleTextAppearance.get();
                    }
                }
            }
        }
        // Writes come after every read and always in this order: visibility, title, back button,
        // title colour, background, title appearance, subtitle appearance.
        if ((dirtyFlags & 0x109L) != 0) {

            this.toolbar.setActionBarVisible(viewModelShowToolbarGet);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.toolbar.setActionBarTitle(viewModelTitleGet);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.toolbar.setDisplayHomeAsUpEnabled(viewModelShowBackButtonGet);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // The toolbar receives the raw int, which is 0 when there is no titleColor observable.
            this.toolbar.setActionBarTitleTextColorRes(viewModelTitleColorGet);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.toolbar.setActionBarBackgroundRes(viewModelBackgroundColorGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.toolbar.setActionBarTitleTextAppearance(viewModelTitleTextAppearanceGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.toolbar.setActionBarSubtitleTextAppearance(viewModelSubtitleTextAppearanceGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.titleColor
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.showToolbar
        flag 4 (0x10L): viewModel.showBackButton
        flag 5 (0x20L): viewModel.backgroundColor
        flag 6 (0x40L): viewModel.titleTextAppearance
        flag 7 (0x80L): viewModel.subtitleTextAppearance
        flag 8 (0x100L): null
    flag mapping end*/
}
