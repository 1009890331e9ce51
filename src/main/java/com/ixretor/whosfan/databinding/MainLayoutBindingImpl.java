/*
 * Builds the main screen binding by mapping ten view ids plus the root into an 11-slot array and
 * casting each slot to the type the parent constructor expects. One variable, the main activity,
 * can be set through setVariable or setMainActivity. Dirty state is one long guarded by the
 * instance lock: invalidateAll sets it and requests a rebind, hasPendingBindings reports whether
 * it is nonzero, and executeBindings zeroes it without touching any view.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretor.whosfan.R;

public class MainLayoutBindingImpl extends MainLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The number paired with each id is its index in the bindings array, and the private
        // constructor's casts must match it. For example, btn_my at 10 becomes the btnMy argument,
        // while btn_news at 7 becomes btnNews.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.pnl_content, 4);
        sViewsWithIds.put(R.id.navigation, 5);
        sViewsWithIds.put(R.id.btn_chart, 6);
        sViewsWithIds.put(R.id.btn_news, 7);
        sViewsWithIds.put(R.id.btn_event, 8);
        sViewsWithIds.put(R.id.btn_vote, 9);
        sViewsWithIds.put(R.id.btn_my, 10);
    }

    public MainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.ixretor.whosfan.WFToolbar) bindings[3]
            );
        // rootLayout can only be used here after the parent has stored the views. Its tag is
        // cleared, the binding is attached to the root with setRootTag, and the flags are set to
        // 0x2 with a rebind requested.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id bound to the main activity
        if (2 == variableId) {
            // A value that is not a MainActivity makes this cast throw ClassCastException; null
            // passes and clears the field.
            setMainActivity((com.ixretor.whosfan.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainActivity(@Nullable com.ixretor.whosfan.MainActivity MainActivity) {
        // This setter stores the reference only; dirtyFlags is not changed and no rebind is
        // requested here.
        this.mainActivity = MainActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
