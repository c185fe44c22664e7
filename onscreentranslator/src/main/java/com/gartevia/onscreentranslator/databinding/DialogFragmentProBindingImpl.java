/*
 * Builds the concrete binding for dialog_fragment_pro. A static table maps each view id to a slot,
 * and mapBindings walks the inflated tree once to fill a 25-element array by that table. The
 * private constructor then casts each slot to its view type and hands the views to the parent
 * constructor. The layout has no binding variables or expressions, so the dirty-flag cycle only
 * records that a pass is pending: invalidateAll sets the flag and schedules a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

public class DialogFragmentProBindingImpl extends DialogFragmentProBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Key is a view id and value is its slot in the bindings array. Slots start at 1 because slot
     * 0 holds the root layout, which is read below as mboundView0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.hint1, 3);
        sViewsWithIds.put(R.id.hint2, 4);
        // Example: btn_action maps to 5, so bindings[5] is cast to CardView and becomes btnAction
        // in the super call.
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

    public DialogFragmentProBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array length: the root in slot 0 plus id slots 1 through 24. A new entry in
        // the table needs this count raised to stay above the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogFragmentProBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException. The arguments follow the parent's alphabetical parameter order,
        // which is why the slot numbers jump around.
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
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has used it. setRootTag then stores this binding on
        // the root, so the library can find the binding from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set. requestRebind lets the library schedule
                // executeBindings rather than run it inline.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that writes it, so a pass requested on another thread
        // is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so clearing the flag is the whole pass, and the views keep
        // whatever state callers gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
