/*
 * Builds the dialog_rating_saver binding by collecting the root and its id'd views into an array,
 * passing them to the parent constructor and tracking a single dirty bit. No variables or observed
 * fields exist, so a rebind only clears that bit: invalidateAll sets it and asks for a rebind, and
 * executeBindings resets it to zero.
 */
package com.gartevia.onscreentranslator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

public class DialogRatingSaverBindingImpl extends DialogRatingSaverBinding  {
    // included layout
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views with ids
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its index in the bindings array; index 0 holds the root, so numbering
        // starts at 1.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.rating, 2);
        sViewsWithIds.put(R.id.btn_ok, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogRatingSaverBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 5 is the array length: the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private DialogRatingSaverBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Indices are passed in the parent's parameter order, not by number: 4 (btn_cancel), 3
        // (btn_ok), 2 (rating), 1 (title).
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[3],
                (RatingBar) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later bind on the same root can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, including the initial -1L set before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
