/*
 * Builds the fragment_feed binding. mapBindings collects the root ConstraintLayout, the feed_list
 * RecyclerView and the loading SpinKitView into a three-slot array, and the private constructor
 * passes slots 1 and 2 to the parent. A single dirty bit is set by invalidateAll, which also
 * schedules a rebind, and cleared by executeBindings, which has nothing else to do.
 */
package com.gartevia.onscreentranslator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.gartevia.onscreentranslator.R;

public class FragmentFeedBindingImpl extends FragmentFeedBinding  {
    // included layout
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views with ids
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are array indices; 0 is the root, so views start at 1.
        sViewsWithIds.put(R.id.feed_list, 1);
        sViewsWithIds.put(R.id.loading, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentFeedBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 is the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private FragmentFeedBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SpinKitView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the view.
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                // Any non-zero flag counts as pending, including the initial -1L.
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
        // Clearing the flag is all a rebind does, after which hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
