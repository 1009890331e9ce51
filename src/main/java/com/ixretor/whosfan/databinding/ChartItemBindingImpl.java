/*
 * Wires the term_chart_item row. The static table maps each view id to a slot, mapBindings fills
 * an eleven-slot array with the root in slot 0, and the private constructor hands slots 1 to 10 to
 * the base fields. setVariable accepts only id 7, whose setter stores nothing. So executeBindings
 * has no expressions to run and only clears the dirty bits.
 */
package com.ixretor.whosfan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.resources.TermChartAdapter;

/**
 * Row binding for term_chart_item: ten id-tagged views under a LinearLayout root, one variable
 * that no expression reads.
 */
public class ChartItemBindingImpl extends ChartItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match the index cast in the private constructor. A mismatch
        // would put the wrong view in a field or fail the cast; for example, rank_arrow is slot 7
        // and is cast to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank, 1);
        sViewsWithIds.put(R.id.albumimg, 2);
        sViewsWithIds.put(R.id.chart_item_title, 3);
        sViewsWithIds.put(R.id.chart_item_artist, 4);
        sViewsWithIds.put(R.id.chart_item_ent, 5);
        sViewsWithIds.put(R.id.rankdifflayout, 6);
        sViewsWithIds.put(R.id.rank_arrow, 7);
        sViewsWithIds.put(R.id.rankdiff, 8);
        sViewsWithIds.put(R.id.nodiffimg, 9);
        sViewsWithIds.put(R.id.beforeSalesVolumeDiff, 10);
    }
    // views
    @NonNull
    private final LinearLayout chartItemRoot;

    public ChartItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the ten ids listed above plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, so onFieldChange has nothing to route. The
        // casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[9]
            , (TextView) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[6]
            );
        this.chartItemRoot = (LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping.
        this.chartItemRoot.setTag(null);
        setRootTag(root);
        // Marks the row dirty so the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag. Bit 0x1 belongs to chartItem, but setChartItem sets
                // no bit, so only the initial all-ones value carries it.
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
        // Only variable id 7 is handled. Any other id returns false, telling the caller the layout
        // has no such variable.
        if (7 == variableId) {
            setChartItem((TermChartAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChartItem(@Nullable TermChartAdapter ChartItem) {
        // the layout binds nothing from this variable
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chartItem
        flag 1 (0x2L): null
    flag mapping end*/
}
