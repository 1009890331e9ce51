/*
 * Declares non-null handles to the barcode scanner screen: the scanner view, two mask overlays, a
 * message text, an overlay container and an included progress binding. The constructor stores each
 * reference once and links the included binding to this one.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixretor.whosfan.scan.BarcodeMask;
import com.ixretor.whosfan.scan.QRCodeMask;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class BarcodeScannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BarcodeMask barcodeMask;

  @NonNull
  public final QRCodeMask qrCodeMask;

  @NonNull
  public final ProgressBinding includedPanel;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  protected BarcodeScannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, BarcodeMask barcodeMask, QRCodeMask qrCodeMask,
      ProgressBinding includedPanel, RelativeLayout overlayLayout, TextView txtMessage,
      DecoratedBarcodeView barcodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.barcodeMask = barcodeMask;
    this.qrCodeMask = qrCodeMask;
    this.includedPanel = includedPanel;
    // This call must run after includedPanel is assigned, since it reads the field. It makes this
    // binding the container of the progress binding, so that binding's rebind requests are routed
    // through this one.
    setContainedBinding(this.includedPanel);
    this.overlayLayout = overlayLayout;
    this.txtMessage = txtMessage;
    this.barcodeView = barcodeView;
  }
}
