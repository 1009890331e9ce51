/*
 * Binds the vote tickets layout. Three ids map to slots 1 to 3 of a 4-slot array whose slot 0 is
 * the root ConstraintLayout, and the parent receives them in reverse slot order. setVariable
 * accepts one id and casts its value to RankPopup before calling setTicketsViewModel. Dirty state
 * lives in one lock-guarded long: construction sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretor.whosfan.R;

public class VoteTicketsLayoutBindingImpl extends VoteTicketsLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vote_question_txtv, 1);
        sViewsWithIds.put(R.id.view_my_tickets, 2);
        sViewsWithIds.put(R.id.tickets_recyclerview, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public VoteTicketsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VoteTicketsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which is the reverse of slot order:
        // tickets_recyclerview at slot 3 is the first argument and vote_question_txtv at slot 1 is
        // the last.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root ConstraintLayout is read from slot 0 after super returns. Its tag is cleared
        // and the binding attached, and only then does invalidateAll set the flags to 0x2.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // 3 is the variable id bound to the tickets view model
        if (3 == variableId) {
            // The cast throws ClassCastException for a value that is not a RankPopup; unrecognised
            // ids skip it and return false.
            setTicketsViewModel((com.ixretor.whosfan.resources.RankPopup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTicketsViewModel(@Nullable com.ixretor.whosfan.resources.RankPopup TicketsViewModel) {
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
