/*
 * Concrete binding for the chart fragment layout. The constructor maps five view slots, passes
 * four of them to the abstract base, keeps the root FrameLayout privately and schedules a first
 * rebind. Two variables are accepted through setVariable, but their setters store nothing. The
 * only real binding work is forwarding invalidation, pending checks, lifecycle owner and execution
 * to the included progress binding. Dirty bits live in one long that is read and written under the
 * binding's monitor.
 */
package com.ixretor.whosfan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixretor.whosfan.BR;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.resources.TermChartFragment;
import com.ixretor.whosfan.chart.binder.RankingViewModel;
import com.ixretor.whosfan.common.widget.WFRecyclerView;

public class ChartFragmentBindingImpl extends ChartFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has five slots. Slot 0 is the root FrameLayout, slot 1 is the progress layout
        // included under it, and slots 2 to 4 are the id-tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress"},
            new int[] {1},
            new int[] { R.layout.layout_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.global_callerrlayout, 2);
        sViewsWithIds.put(R.id.callerr_refresh_btn, 3);
        sViewsWithIds.put(R.id.frg_global_chart_recyclerview, 4);
    }
    // views
    @NonNull
    private final FrameLayout globalChartRoot;

    public ChartFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChartFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageButton) bindings[3]
            , (WFRecyclerView) bindings[4]
            , (LinearLayout) bindings[2]
            , (ProgressBinding) bindings[1]
            );
        // Slot 0 is kept here because the abstract base declares no field for the root.
        this.globalChartRoot = (FrameLayout) bindings[0];
        this.globalChartRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, the bit the flag mapping labels null. Bit 0x1 is left for
                // changes reported by the progress binding.
                mDirtyFlags = 0x8L;
        }
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 goes to setGlobalChartItem and id 9 to setCallerrItem; any other id returns false.
        // A value of the wrong type under either id throws ClassCastException at the cast.
        if (6 == variableId) {
            setGlobalChartItem((TermChartFragment) variable);
        }
        else if (9 == variableId) {
            setCallerrItem((RankingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Takes the value but neither keeps it nor sets a dirty bit, so calling it schedules no
     * rebind.
     */
    public void setGlobalChartItem(@Nullable TermChartFragment GlobalChartItem) {
        // the layout binds nothing from this variable
    }
    /**
     * Like setGlobalChartItem, this keeps nothing and schedules no rebind.
     */
    @Override
    public void setCallerrItem(@Nullable RankingViewModel CallerrItem) {
        // the layout binds nothing from this variable
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBinding((ProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBinding(ProgressBinding ProgressBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Only a change to the whole progress binding sets bit 0x1 and asks for a
                    // rebind; a change to any single field returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a change that arrives while the child binding executes leaves
            // new bits and causes another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBinding
        flag 3 (0x8L): null
    flag mapping end*/
}
