/*
 * Wraps the native ad layout. mapBindings fills two slots, the FrameLayout root in slot 0 and the
 * ad view found by its id in slot 1, and the constructor hands the ad view to the base field.
 * There are no variables and no watched fields. So invalidateAll only sets its one flag,
 * executeBindings only clears it, and the binding makes no view updates of its own.
 */
package com.ixretor.whosfan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.igaworks.ssp.part.nativead.IgawNativeAd;
import com.ixretor.whosfan.R;

/**
 * Binding for native_ad_mediation_layout: the ad view in slot 1 under a FrameLayout root, no
 * variables.
 */
public class IgawAdBindingImpl extends IgawAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.igaw_native_ad, 1);
    }
    // views
    @NonNull
    private final FrameLayout adRoot;

    public IgawAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the single id in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IgawAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IgawNativeAd) bindings[1]
            );
        this.adRoot = (FrameLayout) bindings[0];
        // Removes the tag the root carried for mapping.
        this.adRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind.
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
        // Returns true for any variable id, although nothing is stored.
        return true;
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
        flag 0 (0x1L): null
    flag mapping end*/
}
