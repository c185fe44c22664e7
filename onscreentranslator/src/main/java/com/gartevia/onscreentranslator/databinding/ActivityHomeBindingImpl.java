/*
 * Concrete binding for activity_home. It keeps the three variables in sync with the language views
 * and routes clicks on startCard to the presenter. Setters store a value, OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears the flags and
 * updates only the view groups whose mask matches. Bits are 0x1 presenter, 0x2 toModel, 0x4
 * fromModel and 0x8 refresh everything. The click listener is built once in the constructor and
 * reads mPresenter only when a click happens.
 */
package com.gartevia.onscreentranslator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding implements com.gartevia.onscreentranslator.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without bound expressions are mapped by id, to slots 6 to 17. Slots 1 to 5
        // are found through binding tags in the layout instead, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.title_center_line, 8);
        sViewsWithIds.put(R.id.pro_sign, 9);
        sViewsWithIds.put(R.id.translate_layout, 10);
        sViewsWithIds.put(R.id.transfer, 11);
        sViewsWithIds.put(R.id.magic_indicator, 12);
        sViewsWithIds.put(R.id.view_pager, 13);
        sViewsWithIds.put(R.id.info_hint, 14);
        sViewsWithIds.put(R.id.btn_more, 15);
        sViewsWithIds.put(R.id.info_List, 16);
        sViewsWithIds.put(R.id.info_loading, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover the root, the five tagged views in slots 1 to 5 and the twelve id-mapped
        // views in slots 6 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[17]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.gartevia.onscreentranslator.widget.CircleImageView) bindings[11]
            , (com.gartevia.onscreentranslator.widget.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.gartevia.onscreentranslator.widget.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After mapping, the binding tags on the five bound views are cleared along with the
        // root's tag, so those views carry no stale markers.
        this.startCard.setTag(null);
        this.translateFrom.setTag(null);
        this.translateFromLabel.setTag(null);
        this.translateTo.setTag(null);
        this.translateToLabel.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick. The listener is attached to
        // startCard only on a full refresh.
        mCallback4 = new com.gartevia.onscreentranslator.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in both view masks (0xa and 0xc) and is the only bit that
                // re-sets the click listener, so one full refresh rebuilds every view. Because
                // this assigns rather than ORs, it replaces the all-ones start value during
                // construction.
                mDirtyFlags = 0x8L;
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

    // variable ids: 6 presenter, 7 toModel, 4 fromModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id must match the one passed to notifyPropertyChanged in the setter. An unknown id
        // returns false and nothing is stored.
        if (6 == variableId) {
            setPresenter((com.gartevia.onscreentranslator.contract.HomeContract.Presenter) variable);
        }
        else if (7 == variableId) {
            setToModel((com.gartevia.onscreentranslator.vo.LanguageModel) variable);
        }
        else if (4 == variableId) {
            setFromModel((com.gartevia.onscreentranslator.vo.LanguageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.gartevia.onscreentranslator.contract.HomeContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is in none of the masks in executeBindings, so a presenter change alone
            // updates no views. The next click picks up the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setToModel(@Nullable com.gartevia.onscreentranslator.vo.LanguageModel ToModel) {
        this.mToModel = ToModel;
        synchronized(this) {
            // For example, with only this bit set, 0x2 & 0xa is nonzero and 0x2 & 0xc is zero, so
            // only the target icon and label are refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setFromModel(@Nullable com.gartevia.onscreentranslator.vo.LanguageModel FromModel) {
        this.mFromModel = FromModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a setter that runs during this pass sets a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gartevia.onscreentranslator.contract.HomeContract.Presenter presenter = mPresenter;
        com.gartevia.onscreentranslator.vo.LanguageModel toModel = mToModel;
        java.lang.String toModelCode = null;
        com.gartevia.onscreentranslator.vo.LanguageModel fromModel = mFromModel;
        int toModelResId = 0;
        java.lang.String fromModelCode = null;
        java.lang.String toModelLanguage = null;
        java.lang.String fromModelLanguage = null;
        boolean toModelShowText = false;
        int fromModelResId = 0;
        boolean fromModelShowText = false;

        // 0xa is toModel (0x2) plus full refresh (0x8). After construction the flags are 0x8, and
        // 8 & 0xa is nonzero, so the target fields are read.
        if ((dirtyFlags & 0xaL) != 0) {



                // If the model is null, the defaults declared above stay in place: null strings,
                // resource id 0 and false.
                if (toModel != null) {
                    // read toModel.code
                    toModelCode = toModel.code;
                    // read toModel.language
                    toModelLanguage = toModel.language;
                    // read toModel.showText
                    toModelShowText = toModel.showText;
                    // read toModel.resId
                    toModelResId = toModel.resId;
                }
        }
        // 0xc is fromModel (0x4) plus full refresh (0x8). A lone fromModel change (0x4) passes
        // here but fails both the 0xa and 0x8 checks.
        if ((dirtyFlags & 0xcL) != 0) {



                if (fromModel != null) {
                    // read fromModel.resId
                    fromModelResId = fromModel.resId;
                    // read fromModel.language
                    fromModelLanguage = fromModel.language;
                    // read fromModel.code
                    fromModelCode = fromModel.code;
                    // read fromModel.showText
                    fromModelShowText = fromModel.showText;
                }
        }
        // The listener does not depend on any variable, so it is set only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.startCard.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Code, show-text flag and icon resource all come from the same null-guarded read, so
            // a null model sets all three to their defaults together.
            this.translateFrom.setLabel(fromModelCode);
            this.translateFrom.setShowText(fromModelShowText);
            this.translateFrom.setSrc(fromModelResId);
            // The source label goes through the project's own adapter, unlike the target label
            // below, so changes to how the source language is shown belong in that adapter.
            com.gartevia.onscreentranslator.utils.BindingAdapters.setTranslateFrom(this.translateFromLabel, fromModelLanguage);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.translateTo.setLabel(toModelCode);
            this.translateTo.setShowText(toModelShowText);
            this.translateTo.setSrc(toModelResId);
            // The target label uses the library's TextViewBindingAdapter, which takes a null
            // language as well.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.translateToLabel, toModelLanguage);
        }
    }
    /**
     * sourceId is not checked because mCallback4, with id 1, is the only callback created here.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gartevia.onscreentranslator.contract.HomeContract.Presenter presenter = mPresenter;
        // A click that arrives before any presenter is set does nothing.
        if (presenter != null) {
            presenter.start();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
