/*
 * Fills a language row from a LanguageModel. setModel stores the model, sets dirty bit 0x1 and
 * requests a rebind; executeBindings later copies the model's code, showText, resId and language
 * into the icon and text views. Bit 0x2 marks a full invalidation, and the shared mDirtyFlags is
 * read and cleared under the instance lock, so a change that arrives during a pass is kept for the
 * next one. The constructor maps three views by position, clears their tags and invalidates, so a
 * first pass always follows.
 */
package com.gartevia.onscreentranslator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gartevia.onscreentranslator.vo.LanguageModel;
import com.gartevia.onscreentranslator.widget.CircleImageView;

public class ListItemLanguageBindingImpl extends ListItemLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public ListItemLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root card at 0, the icon at 1, the text at 2; sViewsWithIds is null
        // because each view is reached by its binding position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The layout tags used to find each view are cleared once it is mapped, and setRootTag
        // then links the root view to this binding.
        this.icon.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.selectedLanguage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces pending bits, yet since executeBindings
                // tests 0x3 this lone 0x2 still rewrites every view.
                mDirtyFlags = 0x2L;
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
        // Id 5 is the model variable; any other id leaves the binding unchanged and returns false
        // so the caller knows it was not applied.
        if (5 == variableId) {
            setModel((LanguageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable LanguageModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps any pending invalidate bit; property listeners hear about id 5 before the
            // rebind is queued.
            mDirtyFlags |= 0x1L;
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
            // Copying and zeroing inside one lock means a setModel racing this pass sets a fresh
            // bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLanguage = null;
        boolean modelShowText = false;
        int modelResId = 0;
        java.lang.String modelCode = null;
        LanguageModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults, so the icon gets a null label,
                // showText false and resource 0, and the text is set to null.
                if (model != null) {
                    // read model.language
                    modelLanguage = model.language;
                    // read model.showText
                    modelShowText = model.showText;
                    // read model.resId
                    modelResId = model.resId;
                    // read model.code
                    modelCode = model.code;
                }
        }
        // Example: after setModel alone the flags are 0x1, after invalidateAll they are 0x2;
        // either ANDed with 0x3 is nonzero, so both paths update all four properties.
        if ((dirtyFlags & 0x3L) != 0) {
            this.icon.setLabel(modelCode);
            this.icon.setShowText(modelShowText);
            this.icon.setSrc(modelResId);
            // The adapter compares against the current text and skips setText when the contents
            // are unchanged.
            TextViewBindingAdapter.setText(this.selectedLanguage, modelLanguage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag mapping end*/
}
