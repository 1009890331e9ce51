/*
 * Wires the frg_chart_native screen into the fields of MainActivityBinding. mapBindings fills
 * seven slots: three from the id table, the root and collapsing toolbar from their tags, and two
 * included bindings. The includes are watched as local fields, and a whole-object change on either
 * sets its dirty bit. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each pass through to both included bindings, so the screen counts as pending whenever either
 * child is. The single variable, frgChart, is accepted but kept nowhere.
 */
package com.ixretor.whosfan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixretor.whosfan.BR;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.widget.WFTabLayout;
import com.ixretor.whosfan.resources.ChartFragment;

/**
 * Chart tab binding for frg_chart_native: the progress include sits on the root (slot 5), the
 * banner include on the collapsing toolbar tagged binding_2 (slot 6).
 */
public class ChartNativeBindingImpl extends MainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. setIncludes is keyed by the slot of the view that holds the include,
        // so index 0 is the root and index 2 is the collapsing toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress"},
            new int[] {5},
            new int[] { R.layout.layout_progress});
        sIncludes.setIncludes(2, 
            new String[] {"websocket_banner"},
            new int[] {6},
            new int[] { R.layout.websocket_banner});
        // Only views found by plain id are listed here. Slots 0 and 2 come from binding tags, and
        // slots 5 and 6 from the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    private final CoordinatorLayout chartRoot;

    public ChartNativeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must agree with the slot table. The base constructor takes the views in its own
     * parameter order, which differs from slot order.
     */
    private ChartNativeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local fields 0 and 1 are the two includes.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[1]
            , (CollapsingToolbarLayout) bindings[2]
            , (ProgressBinding) bindings[5]
            , (ViewPager) bindings[4]
            , (WFTabLayout) bindings[3]
            , (WebsocketBannerBinding) bindings[6]
            );
        this.chartRoot = (CoordinatorLayout) bindings[0];
        this.chartRoot.setTag(null);
        // The toolbar also carried a mapping tag, cleared like the root's.
        this.collapsingToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated as well, so a full rebind also refreshes the progress
        // overlay and the banner.
        contentProgress.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include keeps the screen pending even after its own flags are
        // clear.
        if (contentProgress.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is frgChart. Any other id returns false.
        if (1 == variableId) {
            setFrgChart((ChartFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFrgChart(@Nullable ChartFragment FrgChart) {
        // the layout binds nothing from this variable
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each watched include to its flag bit: field 0 to 0x1 and field 1 to 0x2. Any other
        // field returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude(0x1L, fieldId);
            case 1 :
                return onChangeInclude(0x2L, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(long flag, int fieldId) {
        // Only a change to the whole include, signalled by BR._all, dirties the screen. A change
        // reported for a single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children get the same owner as the screen, so their observations follow one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        contentProgress.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run. A change raised during their pass
            // therefore sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentProgress);
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentProgress
        flag 1 (0x2L): headerBinding
        flag 2 (0x4L): frgChart
        flag 3 (0x8L): null
    flag mapping end*/
}
