/*
 * Supplies the concrete binding for the authentication form. A static table maps each view id to a
 * slot of an 11-entry array, the public constructor fills that array from the root view, and the
 * private one casts each slot to the view type the parent expects. The layout has no binding
 * variables, so the only state is a dirty-flag word guarded by the instance lock: construction
 * marks it dirty and requests a rebind, and executeBindings clears it.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretor.whosfan.R;

public class AuthFormLayoutBindingImpl extends AuthFormLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The number paired with each id is its index in the bindings array read by the private
        // constructor; for example, R.id.btn_auth_complete goes to slot 10 and is cast to Button,
        // while slot 0 holds the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_album, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.txt_artist, 3);
        sViewsWithIds.put(R.id.txt_entertainer, 4);
        sViewsWithIds.put(R.id.pnl_birth, 5);
        sViewsWithIds.put(R.id.txt_birthday, 6);
        sViewsWithIds.put(R.id.pnl_birth_line, 7);
        sViewsWithIds.put(R.id.pnl_gender, 8);
        sViewsWithIds.put(R.id.txt_gender, 9);
        sViewsWithIds.put(R.id.btn_auth_complete, 10);
    }

    public AuthFormLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AuthFormLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared before setRootTag attaches this binding to it. invalidateAll
        // then replaces the all-ones initial flags with 0x1 and requests a rebind.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
            // This layout declares no variables, so every id is reported as accepted and the value
            // is ignored.
            return true;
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
