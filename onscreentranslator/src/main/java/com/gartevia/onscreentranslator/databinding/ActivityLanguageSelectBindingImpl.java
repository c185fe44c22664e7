/*
 * Binds the language-select layout: it maps the root, the back image, the title text and the list
 * from the inflated tree, and routes clicks on the back image to the presenter. The presenter is
 * stored by setPresenter and read only when a click arrives, so a rebind attaches the click
 * listener only on a full invalidate, and a presenter change needs no view update. Bit 0x1 of the
 * dirty flags marks a presenter change and bit 0x2 a full invalidate.
 */
package com.gartevia.onscreentranslator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

/**
 * Routes the back button's click (tag binding_1) to presenter.back() through the generated click
 * listener.
 */
public class ActivityLanguageSelectBindingImpl extends ActivityLanguageSelectBinding implements com.gartevia.onscreentranslator.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids looked up in the tree, each with the slot its view takes in the bindings array; slot
        // 0 is the root and slot 1 comes from the back image's binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.language_list, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityLanguageSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLanguageSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers once the views are in their slots.
        this.btnBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // One listener object with id 1 is reused for every bind; it calls back into
        // _internalCallbackOnClick.
        mCallback1 = new com.gartevia.onscreentranslator.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, so the next executeBindings sets the click
                // listener again.
                mDirtyFlags = 0x2L;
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

    // variable ids: 6 presenter
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setPresenter((com.gartevia.onscreentranslator.contract.LanguageSelectContract.Presenter) variable);
        }
        else {
            // Unknown ids return false so the caller knows this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.gartevia.onscreentranslator.contract.LanguageSelectContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that the presenter changed, then a rebind is scheduled;
        // that rebind touches no view unless the full-invalidate bit is also set.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gartevia.onscreentranslator.contract.LanguageSelectContract.Presenter presenter = mPresenter;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.btnBack.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gartevia.onscreentranslator.contract.LanguageSelectContract.Presenter presenter = mPresenter;
        // With no presenter set, a click on the back image does nothing.
        if (presenter != null) {
            presenter.back();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
