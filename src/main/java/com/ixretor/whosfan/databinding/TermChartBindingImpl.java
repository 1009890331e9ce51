/*
 * Wires term_chart. The id table gives seven views slots 1 to 7, mapBindings adds the root in slot
 * 0, and the private constructor casts each slot into its base field. setVariable takes only id 5,
 * termChartAdapter, whose setter keeps nothing. So executeBindings has no expressions and only
 * resets the flags. A new binding starts with every bit set and invalidates itself at
 * construction, so hasPendingBindings is true until the first pass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.resources.ChartAdapter;

/**
 * Page binding for term_chart: seven id-tagged views under a LinearLayout root, one variable that
 * no expression reads.
 */
public class TermChartBindingImpl extends TermChartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must agree with the casts in the constructor. For example, recycler_view is
        // slot 4 and is cast to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.subtitle_view, 2);
        sViewsWithIds.put(R.id.question_view, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.no_data_view, 5);
        sViewsWithIds.put(R.id.image_view, 6);
        sViewsWithIds.put(R.id.text_view, 7);
    }
    // views
    @NonNull
    private final LinearLayout termChartRoot;

    public TermChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the seven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TermChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The casts follow the base constructor's
        // parameter order, so slot 6 comes first as imageView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            );
        this.termChartRoot = (LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping.
        this.termChartRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. Bit 0x1 belongs to termChartAdapter, which sets no bit.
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
        // Only variable id 5 is handled. Any other id returns false.
        if (5 == variableId) {
            setTermChartAdapter((ChartAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTermChartAdapter(@Nullable ChartAdapter TermChartAdapter) {
        // the layout binds nothing from this variable
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view value depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): termChartAdapter
        flag 1 (0x2L): null
    flag mapping end*/
}
