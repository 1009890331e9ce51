/*
 * Binds the vote fragment layout, including an included progress layout. The constructor maps 21
 * slots and passes twenty widgets to the base, with the LinearLayout in slot 0 as voteLayout. It
 * keeps the FrameLayout in slot 1 privately and schedules a first rebind. The one accepted
 * variable is not stored, so the rebinding work is limited to forwarding invalidation, pending
 * checks, lifecycle owner and execution to progressLayout. Dirty bits sit in one long guarded by
 * the binding's monitor.
 */
package com.ixretor.whosfan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.BR;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.vote.VoteFragment;

public class VoteFragmentBinding extends VoteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 21 slots. Slot 0 is the LinearLayout root and slot 1 is the FrameLayout
        // that holds the include, so the progress layout lands in slot 2. Slots 3 to 20 are the
        // id-tagged views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"layout_progress"},
            new int[] {2},
            new int[] { R.layout.layout_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.isLogined_view, 3);
        sViewsWithIds.put(R.id.txt_nickname, 4);
        sViewsWithIds.put(R.id.txt_sir, 5);
        sViewsWithIds.put(R.id.coin_credit_view, 6);
        sViewsWithIds.put(R.id.btn_refresh, 7);
        sViewsWithIds.put(R.id.img_coin, 8);
        sViewsWithIds.put(R.id.txt_coin, 9);
        sViewsWithIds.put(R.id.img_credit, 10);
        sViewsWithIds.put(R.id.txt_credit, 11);
        sViewsWithIds.put(R.id.my_tickets_view, 12);
        sViewsWithIds.put(R.id.img_down_arrow, 13);
        sViewsWithIds.put(R.id.txt_tickets, 14);
        sViewsWithIds.put(R.id.img_heart, 15);
        sViewsWithIds.put(R.id.sort_spinner, 16);
        sViewsWithIds.put(R.id.view_empty, 17);
        sViewsWithIds.put(R.id.txt_empty, 18);
        sViewsWithIds.put(R.id.txt_empty2, 19);
        sViewsWithIds.put(R.id.vote_recyclerview, 20);
    }
    // views
    @NonNull
    private final FrameLayout voteRoot;

    public VoteFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VoteFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, the single observed slot used by progressLayout. The
        // base takes its arguments in parameter order, not slot order: slot 7 comes first and slot
        // 20 comes last.
        super(bindingComponent, root, 1
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[13]
            , (ImageView) bindings[15]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[12]
            , (Spinner) bindings[16]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[17]
            , (ProgressBinding) bindings[2]
            , (RecyclerView) bindings[20]
            );
        // Slot 1 is not a base-constructor argument, so it is kept here.
        this.voteRoot = (FrameLayout) bindings[1];
        this.voteRoot.setTag(null);
        // Both tagged containers have their binding tag cleared once mapBindings has located them.
        this.voteLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, the bit the flag mapping labels null, leaving 0x1 for
                // progress-layout changes.
                mDirtyFlags = 0x4L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the only id accepted. Any other id returns false, and a non-VoteFragment value
        // under id 8 throws ClassCastException.
        if (8 == variableId) {
            setVoteViewModel((VoteFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Keeps nothing and sets no dirty bit, so a call schedules no rebind.
     */
    public void setVoteViewModel(@Nullable VoteFragment VoteViewModel) {
        // the layout binds nothing from this variable
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressLayout((ProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressLayout(ProgressBinding ProgressLayout, int fieldId) {
        // Only a change to the whole progress binding sets bit 0x1 and returns true to request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Bits are cleared before the child binding executes, so a change that arrives
            // meanwhile leaves fresh bits for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressLayout
        flag 1 (0x2L): voteViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
