/*
 * Finds the views of a fragment_pro_plus tree and hands them to FragmentProPlusBinding. A static
 * table maps each of the 28 view ids to a slot in an array. The public constructor has the base
 * class walk the tree and fill that array, then the private constructor casts each slot to its
 * type and passes it up. The layout binds no variables and observes no fields, so the dirty flag
 * only records whether one empty rebind is still pending.
 */
package com.gartevia.onscreentranslator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

public class FragmentProPlusBindingImpl extends FragmentProPlusBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is the root, found by its tag; the 28 ids here plus the
        // root give the array size of 29 used below. Inserting a view shifts every later slot, so
        // the casts in the constructor must be renumbered to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.hint1, 3);
        sViewsWithIds.put(R.id.hint2, 4);
        sViewsWithIds.put(R.id.hint3, 5);
        sViewsWithIds.put(R.id.hint4, 6);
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

    public FragmentProPlusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and fills a 29-element array before the private
        // constructor runs, so every view exists when the base class stores it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentProPlusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the observed-field count. Each cast must match its slot: btnTrail comes from
        // R.id.btn_trail, which the table maps to 7, so bindings[7] is cast to CardView, while
        // btnAction takes slot 9. A wrong index either throws ClassCastException here or wires the
        // wrong view.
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
        // Slot 0 is the root ConstraintLayout; its tag is cleared, and setRootTag then stores this
        // binding on root so the tree can be mapped back to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty and requests its first rebind.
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
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs after the super constructor returns; invalidateAll then narrows the
     * value to 1, so it is never 0 before the first rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
