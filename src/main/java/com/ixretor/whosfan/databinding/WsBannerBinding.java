/*
 * Binds the header banner layout, which has no includes, observed fields or variables. The
 * constructor maps eight slots, passes seven views to the base and keeps the root LinearLayout
 * privately. It then schedules one rebind, and that rebind only clears the dirty bit.
 */
package com.ixretor.whosfan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixretor.whosfan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class WsBannerBinding extends WebsocketBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are eight slots: slot 0 is the root LinearLayout and slots 1 to 7 are the ids
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frg_chart_native_wsbanner, 1);
        sViewsWithIds.put(R.id.banner_bgimg, 2);
        sViewsWithIds.put(R.id.relative, 3);
        sViewsWithIds.put(R.id.web_view_albumimg, 4);
        sViewsWithIds.put(R.id.web_view_title, 5);
        sViewsWithIds.put(R.id.web_view_countryname, 6);
        sViewsWithIds.put(R.id.web_view_ymdt, 7);
    }
    // views
    @NonNull
    private final LinearLayout bannerRoot;

    public WsBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WsBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Arguments follow the base parameter
        // order; for example, slot 2 (banner_bgimg) is cast to RoundedImageView and passed first.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[2]
            , (FrameLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        this.bannerRoot = (LinearLayout) bindings[0];
        this.bannerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, and the flag mapping labels it null.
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
        // Stores nothing and returns true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, every call returns false and schedules no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the bit is cleared, because no view is updated from data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
