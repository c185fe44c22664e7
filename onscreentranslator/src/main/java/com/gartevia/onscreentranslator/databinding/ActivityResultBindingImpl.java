/*
 * Fills the activity_result binding for the default layout: views are found by id into a
 * twelve-slot array and passed to the base class, whose fields then point at them. The layout has
 * no variables or expressions, so only one dirty bit exists and a rebind only clears it.
 */
package com.gartevia.onscreentranslator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

/**
 * Implementation for layout/activity_result; no variables, so executeBindings only clears the flag.
 */
public class ActivityResultBindingImpl extends ActivityResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot; the root, a SwipeBackLayout, needs no id and takes slot 0.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.trail_img, 2);
        sViewsWithIds.put(R.id.dim, 3);
        sViewsWithIds.put(R.id.cover, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.anim_view, 6);
        sViewsWithIds.put(R.id.scan0, 7);
        sViewsWithIds.put(R.id.scan90, 8);
        sViewsWithIds.put(R.id.scan180, 9);
        sViewsWithIds.put(R.id.scan270, 10);
        sViewsWithIds.put(R.id.bottom_ad_container, 11);
    }

    public ActivityResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is one more than the highest slot index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order, which is alphabetical by
        // field rather than by slot: animView is slot 6, scan180 is slot 9 and scan90 is slot 8.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.gartevia.onscreentranslator.widget.ScanView) bindings[7]
            , (com.gartevia.onscreentranslator.widget.ScanView) bindings[9]
            , (com.gartevia.onscreentranslator.widget.ScanView) bindings[10]
            , (com.gartevia.onscreentranslator.widget.ScanView) bindings[8]
            , (com.gw.swipeback.SwipeBackLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // Drops the layout tag left on the root by inflation; setRootTag then links the root to
        // this binding.
        this.swipeBackLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit here; executeBindings clears it, so hasPendingBindings
                // turns false after one rebind.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
