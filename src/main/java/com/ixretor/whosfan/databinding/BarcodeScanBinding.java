/*
 * Binds the barcode-scanner overlay layout. The constructor walks the inflated view tree once
 * through mapBindings, casts each numbered slot to its widget type and hands the widgets to the
 * superclass. It then schedules a first rebind. The only thing this binding rebinds is the
 * included progress layout, so invalidation, pending checks, lifecycle owner and executeBindings
 * all forward to includedPanel. A single long of dirty bits, guarded by the binding's monitor,
 * records whether a rebind is owed.
 */
package com.ixretor.whosfan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixretor.whosfan.BR;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.scan.BarcodeMask;
import com.ixretor.whosfan.scan.QRCodeMask;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class BarcodeScanBinding extends BarcodeScannerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has seven slots. Slot 0 is the root RelativeLayout, slot 1 is the included
        // progress layout, and slots 2 to 6 are the id-tagged views below. The include is
        // registered under slot 0, so its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress"},
            new int[] {1},
            new int[] { R.layout.layout_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zxing_barcode_scanner, 2);
        sViewsWithIds.put(R.id.mask_qr, 3);
        sViewsWithIds.put(R.id.mask_barcode, 4);
        sViewsWithIds.put(R.id.linear_back, 5);
        sViewsWithIds.put(R.id.txt_hint_qrscan, 6);
    }

    public BarcodeScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BarcodeScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, held by the included progress
        // binding, which onFieldChange receives as field 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[5]
            , (BarcodeMask) bindings[4]
            , (QRCodeMask) bindings[3]
            , (ProgressBinding) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[6]
            , (DecoratedBarcodeView) bindings[2]
            );
        // Clears the binding tag from the root layout once mapBindings has used it to locate the
        // view.
        this.overlayLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped. Setting 0x2, the bit the
                // flag mapping labels null, is enough to make hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        includedPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedPanel((ProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedPanel(ProgressBinding IncludedPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A change of the whole included binding sets bit 0x1, and returning true
                    // makes the base class schedule a rebind. A change of any single field returns
                    // false and is ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared before the included binding runs. A change that arrives during
            // executeBindingsOn therefore sets fresh bits instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedPanel
        flag 1 (0x2L): null
    flag mapping end*/
}
