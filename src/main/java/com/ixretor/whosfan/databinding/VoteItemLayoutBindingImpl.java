/*
 * Binds a vote list item. Sixteen view ids are mapped to slots 1 to 16 of a 17-slot array, with
 * slot 0 as the root LinearLayout, and the private constructor casts those slots into the parent's
 * sixteen view parameters. One variable id is accepted; setVariable casts its value to
 * VoteViewHolder before handing it to setVoteViewModel. Dirty state is set to 0x2 at construction
 * with a rebind requested, and executeBindings clears it under the instance lock.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretor.whosfan.R;

public class VoteItemLayoutBindingImpl extends VoteRecyclerviewItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame, 1);
        sViewsWithIds.put(R.id.constlayout, 2);
        sViewsWithIds.put(R.id.vote_imgview, 3);
        sViewsWithIds.put(R.id.img_brand, 4);
        sViewsWithIds.put(R.id.view_upcoming_timer, 5);
        sViewsWithIds.put(R.id.timer_dd, 6);
        sViewsWithIds.put(R.id.timer_hh, 7);
        sViewsWithIds.put(R.id.timer_mm, 8);
        sViewsWithIds.put(R.id.timer_ss, 9);
        sViewsWithIds.put(R.id.txt_vote_state, 10);
        // Slot numbers here are not in declaration order: txt_winner takes 15, icon_win 14,
        // vote_title 11 and vote_period 16. The constructor therefore reads bindings[14] for the
        // win icon and bindings[15] for the winner text, so both sides must be kept in step when
        // editing.
        sViewsWithIds.put(R.id.txt_winner, 15);
        sViewsWithIds.put(R.id.icon_win, 14);
        sViewsWithIds.put(R.id.vote_title, 11);
        sViewsWithIds.put(R.id.vote_btn, 12);
        sViewsWithIds.put(R.id.vote_period_view, 13);
        sViewsWithIds.put(R.id.vote_period, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;

    public VoteItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 17 is one more than the highest slot used, 16, so every mapped index fits
        // in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VoteItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameter list, not slot order; for example, the
        // ShapeableImageView comes from slot 3 and the period LinearLayout from slot 13.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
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
        // 10 is the variable id bound to the vote view model
        if (10 == variableId) {
            // A value of any other type throws ClassCastException here. Null is accepted, and
            // every id other than 10 makes the method return false.
            setVoteViewModel((com.ixretor.whosfan.vote.VoteViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVoteViewModel(@Nullable com.ixretor.whosfan.vote.VoteViewHolder VoteViewModel) {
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
