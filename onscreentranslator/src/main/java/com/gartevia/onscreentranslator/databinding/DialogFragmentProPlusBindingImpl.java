/*
 * Concrete binding for dialog_fragment_pro_plus. The slot table assigns 28 view ids to slots 1
 * through 28, and mapBindings fills a 29-element array in one walk of the tree. The private
 * constructor casts those slots, in the parent's alphabetical parameter order, and passes them up.
 * No variables or expressions exist, so the dirty flag only tracks whether a pass is pending:
 * invalidateAll sets it and asks for a rebind, and executeBindings resets it to zero and leaves
 * every view untouched.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

public class DialogFragmentProPlusBindingImpl extends DialogFragmentProPlusBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to slot index; slot 0 is reserved for the root ConstraintLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.hint1, 3);
        sViewsWithIds.put(R.id.hint2, 4);
        sViewsWithIds.put(R.id.hint3, 5);
        sViewsWithIds.put(R.id.hint4, 6);
        // Example: btn_trail maps to 7, so bindings[7] is cast to CardView and passed as the
        // second argument, becoming btnTrail.
        sViewsWithIds.put(R.id.btn_trail, 7);
        sViewsWithIds.put(R.id.trail_hint, 8);
        sViewsWithIds.put(R.id.btn_action, 9);
        sViewsWithIds.put(R.id.pro_loading, 10);
        sViewsWithIds.put(R.id.layout_lifetime, 11);
        sViewsWithIds.put(R.id.layout_special_offer_lifetime, 12);
        sViewsWithIds.put(R.id.special_offer_hint_lifetime, 13);
        sViewsWithIds.put(R.id.count_down_lifetime, 14);
        sViewsWithIds.put(R.id.lifetime_title, 15);
        sViewsWithIds.put(R.id.lifetime_special_offer, 16);
        sViewsWithIds.put(R.id.price_full_lifetime, 17);
        sViewsWithIds.put(R.id.layout_yearly, 18);
        sViewsWithIds.put(R.id.layout_special_offer_yearly, 19);
        sViewsWithIds.put(R.id.special_offer_hint_yearly, 20);
        sViewsWithIds.put(R.id.count_down_yearly, 21);
        sViewsWithIds.put(R.id.year_title, 22);
        sViewsWithIds.put(R.id.price_special_offer_yearly, 23);
        sViewsWithIds.put(R.id.price_full_year, 24);
        sViewsWithIds.put(R.id.layout_monthly, 25);
        sViewsWithIds.put(R.id.month_title, 26);
        sViewsWithIds.put(R.id.price_special_offer_monthly, 27);
        sViewsWithIds.put(R.id.price_full_monthly, 28);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogFragmentProPlusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 equals the root slot plus 28 id slots; the count has to stay above the highest slot
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DialogFragmentProPlusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view type differs from its cast throws ClassCastException here. bindings[9]
        // comes first because btnAction sorts first among the parent's parameters.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (cn.iwgang.countdownview.CountdownView) bindings[14]
            , (cn.iwgang.countdownview.CountdownView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's tag after mapping, and setRootTag attaches this binding to the root
        // view so the library can retrieve it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass during construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use; requestRebind defers executeBindings to the
                // library's scheduling.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized with the writers of mDirtyFlags; the result is true from construction until
        // a pass runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, every id is accepted as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a pass does, since no view properties are bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
