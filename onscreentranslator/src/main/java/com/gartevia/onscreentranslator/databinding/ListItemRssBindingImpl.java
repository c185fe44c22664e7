/*
 * Fills an RSS article row: setArticle stores the article, sets dirty bit 0x1 and requests a
 * rebind, and executeBindings hands coverUrl to BindingAdapters.setImage for the cover, the whole
 * article to BindingAdapters.setRssTags for the time view, and translateTitle to the title. Bit
 * 0x2 marks a full invalidation, and mDirtyFlags is read and cleared under the instance lock. The
 * constructor maps four views by position, clears their tags and invalidates, so one pass always
 * follows.
 */
package com.gartevia.onscreentranslator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gartevia.onscreentranslator.utils.BindingAdapters;
import com.gartevia.onscreentranslator.vo.RssArticle;

public class ListItemRssBindingImpl extends ListItemRssBinding {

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

    public ListItemRssBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root card 0, cover 1, time 2, title 3; sViewsWithIds is null because each
        // view is reached by its binding position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemRssBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The lookup tags are cleared once each view is mapped, and setRootTag then ties the root
        // to this binding.
        this.cover.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces pending bits, but it lies inside the 0x3 mask, so all
                // three views are refreshed on the next pass.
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
        // Id 1 is the article variable; any other id is refused with false.
        if (1 == variableId) {
            setArticle((RssArticle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticle(@Nullable RssArticle Article) {
        this.mArticle = Article;
        synchronized(this) {
            // The OR keeps a pending invalidate bit; listeners on property 1 are told before the
            // rebind is queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under one lock, so an article set during this pass raises
            // a new bit and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelCoverUrl = null;
        java.lang.String modelTranslateTitle = null;
        RssArticle model = mArticle;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null article the cover URL and title stay null.
                if (model != null) {
                    // read model.coverUrl
                    modelCoverUrl = model.coverUrl;
                    // read model.translateTitle
                    modelTranslateTitle = model.translateTitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImage(this.cover, modelCoverUrl);
            // setRssTags receives the article object itself, null included, rather than a single
            // field.
            BindingAdapters.setRssTags(this.time, model);
            TextViewBindingAdapter.setText(this.title, modelTranslateTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag mapping end*/
}
