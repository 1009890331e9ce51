/*
 * Concrete binding for the crown chart item. The constructor maps nine slots by id and casts eight
 * of them into the base fields. It keeps the root ConstraintLayout privately and schedules a first
 * rebind. One variable is accepted but not stored, nothing is observed, and executeBindings only
 * clears the dirty bits.
 */
package com.ixretor.whosfan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.resources.TermChartAdapter;

public class CrownChartItemBindingImpl extends CrownChartItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are nine slots: slot 0 is the root ConstraintLayout and slots 1 to 8 are filled
        // from the ids below.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor. For example,
        // R.id.albumimg maps to slot 3, which is cast to ImageView and becomes albumimg.
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.crwon_img_bg, 2);
        sViewsWithIds.put(R.id.albumimg, 3);
        sViewsWithIds.put(R.id.crownimg, 4);
        sViewsWithIds.put(R.id.rank, 5);
        sViewsWithIds.put(R.id.chart_item_title, 6);
        sViewsWithIds.put(R.id.chart_item_ent, 7);
        sViewsWithIds.put(R.id.beforeSalesVolumeDiff, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout crownItemRoot;

    public CrownChartItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CrownChartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order, so the
        // indices jump. For example, slot 8 feeds the second parameter, beforeSalesVolumeDiff.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            );
        this.crownItemRoot = (ConstraintLayout) bindings[0];
        this.crownItemRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the flag mapping labels null.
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
        // Id 7 is the only id accepted. Any other id returns false, and a non-TermChartAdapter
        // value under id 7 throws ClassCastException.
        if (7 == variableId) {
            setCrownChartItem((TermChartAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Keeps nothing and sets no dirty bit, so a call schedules no rebind.
     */
    public void setCrownChartItem(@Nullable TermChartAdapter CrownChartItem) {
        // the layout binds nothing from this variable
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the bits are cleared, because no view is updated from data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): crownChartItem
        flag 1 (0x2L): null
    flag mapping end*/
}
