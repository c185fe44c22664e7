/*
 * Finds the views of a fragment_pro tree and hands them to FragmentProBinding. A static table maps
 * each view id to a slot in an array. The public constructor has the base class walk the tree and
 * fill that array, then the private constructor casts each slot to its view type and passes it up.
 * The layout binds no variables and observes no fields, so the dirty-flag methods only track
 * whether one empty rebind is still pending.
 */
package com.gartevia.onscreentranslator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

public class FragmentProBindingImpl extends FragmentProBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is the root, which is found by its tag rather than by an
        // id; 24 ids plus the root give the array size of 25 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.hint1, 3);
        sViewsWithIds.put(R.id.hint2, 4);
        sViewsWithIds.put(R.id.btn_action, 5);
        sViewsWithIds.put(R.id.pro_loading, 6);
        sViewsWithIds.put(R.id.layout_lifetime, 7);
        sViewsWithIds.put(R.id.layout_special_offer_lifetime, 8);
        sViewsWithIds.put(R.id.special_offer_hint_lifetime, 9);
        sViewsWithIds.put(R.id.count_down_lifetime, 10);
        sViewsWithIds.put(R.id.lifetime_title, 11);
        sViewsWithIds.put(R.id.lifetime_special_offer, 12);
        sViewsWithIds.put(R.id.price_full_lifetime, 13);
        sViewsWithIds.put(R.id.layout_yearly, 14);
        sViewsWithIds.put(R.id.layout_special_offer_yearly, 15);
        sViewsWithIds.put(R.id.special_offer_hint_yearly, 16);
        sViewsWithIds.put(R.id.count_down_yearly, 17);
        sViewsWithIds.put(R.id.year_title, 18);
        sViewsWithIds.put(R.id.price_special_offer_yearly, 19);
        sViewsWithIds.put(R.id.price_full_year, 20);
        sViewsWithIds.put(R.id.layout_monthly, 21);
        sViewsWithIds.put(R.id.month_title, 22);
        sViewsWithIds.put(R.id.price_special_offer_monthly, 23);
        sViewsWithIds.put(R.id.price_full_monthly, 24);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and fills a 25-element array before the private
        // constructor runs, so every view exists by the time the base class stores it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentProBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the observed-field count. Each cast must match its slot: btnAction comes from
        // R.id.btn_action, which the table maps to 5, so bindings[5] is cast to CardView. A wrong
        // index either throws ClassCastException here or wires the wrong view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (cn.iwgang.countdownview.CountdownView) bindings[10]
            , (cn.iwgang.countdownview.CountdownView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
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
     * The field initializer runs after the super constructor returns and before the rest of the
     * body; invalidateAll then narrows the value to 1, so it is never 0 before the first rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
