/*
 * Builds the dialog_translate_landscape binding. mapBindings collects the root FrameLayout and
 * twelve id'd views into a 13-slot array, the private constructor passes them to the parent, and
 * one dirty bit records pending work. With no variables or observed fields, invalidateAll sets the
 * bit and schedules a rebind, and executeBindings only clears it.
 */
package com.gartevia.onscreentranslator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

public class DialogTranslateLandscapeBindingImpl extends DialogTranslateLandscapeBinding  {
    // included layout
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views with ids
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the view's index in the bindings array; index 0 is reserved for the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.translate_from, 3);
        sViewsWithIds.put(R.id.btn_copy_origin, 4);
        sViewsWithIds.put(R.id.edit_origin, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.spinner, 7);
        sViewsWithIds.put(R.id.cover, 8);
        sViewsWithIds.put(R.id.btn_copy_translate, 9);
        sViewsWithIds.put(R.id.text_translated, 10);
        sViewsWithIds.put(R.id.btn_translate, 11);
        sViewsWithIds.put(R.id.ad_container, 12);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogTranslateLandscapeBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 13 covers the root plus the twelve ids above, so index 12 is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds));
    }

    private DialogTranslateLandscapeBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Indices are reordered to match the parent's parameters: 12 ad_container, 2 btn_close, 4
        // btn_copy_origin, 9 btn_copy_translate, and so on to 3 translate_from.
        super(bindingComponent, root, 0, (FrameLayout) bindings[12], (ImageView) bindings[2],
                (ImageView) bindings[4], (ImageView) bindings[9], (TextView) bindings[11],
                (View) bindings[8], (View) bindings[6], (EditText) bindings[5],
                (Spinner) bindings[7], (TextView) bindings[10], (TextView) bindings[1],
                (TextView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be looked up from that view.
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
        // Returns false for every change, since no observable fields are registered (the parent
        // was given a count of 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
