/*
 * Binds the search layout. A single id-table entry puts the content frame in slot 1 of a 2-slot
 * array, and slot 0, the root LinearLayout, is kept in a private field. The search activity
 * variable is accepted through setVariable and stored by setSearchActivity. A lock-guarded dirty
 * word is set at construction, reported by hasPendingBindings and cleared by executeBindings.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretor.whosfan.R;

public class SearchLayoutBindingImpl extends SearchLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pnl_content_search, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;

    public SearchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        // The root is assigned only after super returns, because Java allows no use of this before
        // the parent constructor completes. Its tag is then cleared and the binding is attached
        // via setRootTag.
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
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
        // 4 is the variable id bound to the search activity
        if (4 == variableId) {
            // A value that is not a SearchActivity throws ClassCastException at this cast; any
            // other id returns false and leaves the field unchanged.
            setSearchActivity((com.ixretor.whosfan.search.SearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchActivity(@Nullable com.ixretor.whosfan.search.SearchActivity SearchActivity) {
        this.searchActivity = SearchActivity;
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
