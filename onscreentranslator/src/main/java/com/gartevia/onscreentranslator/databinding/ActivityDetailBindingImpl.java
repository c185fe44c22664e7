/*
 * Implements the detail binding. It maps eleven views into slots and tracks three dirty bits:
 * feed, presenter and a full-rebind bit. executeBindings pushes the feed's cover URL, tags and
 * title through BindingAdapters. Two click callbacks route back-button and visit-site clicks to
 * whichever presenter is current at click time.
 */
package com.gartevia.onscreentranslator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

/**
 * Implements the Listener that receives clicks from both callback objects by source id.
 */
public class ActivityDetailBindingImpl extends ActivityDetailBinding implements com.gartevia.onscreentranslator.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without binding expressions or handlers are found by id, in slots 6 to 10.
        // Slots 1 to 5 are the views whose tags are reset to null after mapping.
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.ad_container, 8);
        sViewsWithIds.put(R.id.content_append, 9);
        sViewsWithIds.put(R.id.loading, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // click listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 serves btnBack with source id 1; mCallback2 serves visitSite with source id 2.
     */
    private final android.view.View.OnClickListener mCallback2;

    public ActivityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the array size: the root in slot 0 plus ten views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the parent constructor's parameters: 8 adContainer, 1
        // btnBack, 7 content, 9 contentAppend, 3 cover, 10 loading, 4 tag, 6 title, 5 titleView, 2
        // visitSite.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.btnBack.setTag(null);
        this.cover.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tag.setTag(null);
        this.titleView.setTag(null);
        this.visitSite.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.gartevia.onscreentranslator.generated.callback.OnClickListener(this, 2);
        // Created before invalidateAll, because the first executeBindings attaches these
        // listeners.
        mCallback1 = new com.gartevia.onscreentranslator.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It also passes the 0x5 test in executeBindings, so
                // the first pass sets listeners and the feed views, with a null cover URL when no
                // feed is set yet.
                mDirtyFlags = 0x4L;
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
        // 3: feed, 6: presenter
        if (3 == variableId) {
            setFeed((com.gartevia.onscreentranslator.vo.RssArticle) variable);
        }
        else if (6 == variableId) {
            setPresenter((com.gartevia.onscreentranslator.contract.DetailContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeed(@Nullable com.gartevia.onscreentranslator.vo.RssArticle Feed) {
        this.mFeed = Feed;
        synchronized(this) {
            // Sets only 0x1. The next pass then redraws cover, tag and title (0x1 & 0x5 is
            // nonzero) but skips listener setup (0x1 & 0x4 is 0).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.gartevia.onscreentranslator.contract.DetailContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No branch in executeBindings tests 0x2, so a new presenter redraws nothing. Click
            // handlers read mPresenter when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feedCoverUrl = null;
        com.gartevia.onscreentranslator.vo.RssArticle feed = mFeed;
        com.gartevia.onscreentranslator.contract.DetailContract.Presenter presenter = mPresenter;

        // 0x5 covers either a feed change (0x1) or a full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
                // A null feed leaves feedCoverUrl null, and null is passed on to setImage.
                if (feed != null) {
                    // read feed.coverUrl
                    feedCoverUrl = feed.coverUrl;
                }
        }
        // Only a full rebind re-attaches the listeners; feed or presenter changes alone never do.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnBack.setOnClickListener(mCallback1);
            this.visitSite.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.gartevia.onscreentranslator.utils.BindingAdapters.setImage(this.cover, feedCoverUrl);
            com.gartevia.onscreentranslator.utils.BindingAdapters.setRssTags(this.tag, feed);
            // The whole RssArticle, even when null, is passed to setRssTags and setRssTitle, which
            // format the tag and title views.
            com.gartevia.onscreentranslator.utils.BindingAdapters.setRssTitle(this.titleView, feed);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from btnBack and calls back. Id 2 comes from visitSite and calls
        // visitSite with the current feed, which may be null.
        switch(sourceId) {
            case 1: {
                // presenter
                com.gartevia.onscreentranslator.contract.DetailContract.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull1052414 = (presenter) != (null);
                // With no presenter set, the click is ignored.
                if (presenterJavaLangObjectNull1052414) {
                    presenter.back();
                }
                break;
            }
            case 2: {
                // presenter
                com.gartevia.onscreentranslator.contract.DetailContract.Presenter presenter = mPresenter;
                // feed
                com.gartevia.onscreentranslator.vo.RssArticle feed = mFeed;
                // presenter != null
                boolean presenterJavaLangObjectNull1052416 = (presenter) != (null);
                // The feed is read at click time and passed on even if null; only the presenter is
                // null-checked.
                if (presenterJavaLangObjectNull1052416) {
                    presenter.visitSite(feed);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feed
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
