/*
 * Keeps a subscription row's views in step with a SkuDetails model and a click listener. Each
 * setter stores its value, sets a dirty bit and asks for a rebind. executeBindings later reads and
 * clears those bits under the object's lock, then updates only the views whose bits are set. The
 * model bit drives the four texts; the listener bit drives the click handler on the root layout.
 * The constructor calls invalidateAll, so the first pass writes every view.
 */
package com.gartevia.onscreentranslator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

/**
 * Binds the row click to clickListener and the texts to the model's title, description, price
 * and free trial period.
 */
public class ListItemSubHighLightBindingImpl extends ListItemSubHighLightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view here is found by its id; mapBindings locates all five views through the
     * binding tags in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListItemSubHighLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: the root layout at 0, then title, des, price and freeTrail at
        // 1 to 4, in the order the casts below read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemSubHighLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings found these views by their binding tags; clearing the tags afterwards leaves
        // each view's tag free for other use.
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.des.setTag(null);
        this.price.setTag(null);
        this.freeTrail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything, and both masks in executeBindings include it,
                // so a full invalidation refreshes the texts and the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags stay nonzero from any setter or invalidateAll until executeBindings clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 2 clickListener, 5 model
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setModel((com.android.billingclient.api.SkuDetails) variable);
        }
        else {
            // An id other than 2 or 5 is not bound by this layout, so false tells the caller that
            // nothing was stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 marks only the listener as changed, so the next pass leaves the four texts
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setModel(@Nullable com.android.billingclient.api.SkuDetails Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks the model as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            // The flags are copied and reset in one locked step. A setter that runs during the
            // rest of the pass sets its bit again, and the next pass picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.android.billingclient.api.SkuDetails model = mModel;
        java.lang.String modelTitle = null;
        java.lang.String modelDescription = null;
        java.lang.String modelPrice = null;
        java.lang.String modelFreeTrialPeriod = null;

        // Mask 0x6 covers the model bit and the full-rebind bit. For example, after only setModel
        // the flags are 0x2: 0x2 & 0x6 is nonzero, so the texts are read, while 0x2 & 0x5 is 0, so
        // the listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model all four strings stay null, and those nulls are what the text
                // views are given below.
                if (model != null) {
                    // read model.getTitle()
                    modelTitle = model.getTitle();
                    // read model.getDescription()
                    modelDescription = model.getDescription();
                    // read model.getPrice()
                    modelPrice = model.getPrice();
                    // read model.getFreeTrialPeriod()
                    modelFreeTrialPeriod = model.getFreeTrialPeriod();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.des, modelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freeTrail, modelFreeTrialPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, modelPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
