/*
 * Binds the chart warning layout, which has no included layouts and no observed fields. The
 * constructor maps four slots, passes three views to the base, keeps the root ConstraintLayout
 * privately and schedules a rebind. The one accepted variable is not stored, and executeBindings
 * only clears the dirty bits.
 */
package com.ixretor.whosfan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.resources.ChartAdapter;

public class ChartWarningBinding extends WarningLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes there are four slots: slot 0 is the root ConstraintLayout and slots 1
        // to 3 are the id-tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart_warning_icon, 1);
        sViewsWithIds.put(R.id.text2, 2);
        sViewsWithIds.put(R.id.textView2, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout warningRoot;

    public ChartWarningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChartWarningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.warningRoot = (ConstraintLayout) bindings[0];
        this.warningRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit the flag mapping labels null.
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
        // Id 11 is the only id accepted. Any other id returns false, and a non-ChartAdapter value
        // under id 11 throws ClassCastException.
        if (11 == variableId) {
            setChartWarningItem((ChartAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Keeps nothing and sets no dirty bit, so a call schedules no rebind.
     */
    public void setChartWarningItem(@Nullable ChartAdapter ChartWarningItem) {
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
        // Only the bits are cleared, because no view property is set from data here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chartWarningItem
        flag 1 (0x2L): null
    flag mapping end*/
}
