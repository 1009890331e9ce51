/*
 * ButterKnife binding for AlertDialogFragment. The constructor looks up the required views in the
 * inflated layout, assigns the fragment's fields, and routes the positive and close buttons to
 * onOkClick and onCloseClick through debounced click listeners; unbind reverses all of it.
 */
package com.ixretor.whosfan.common.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;

public class AlertDialogFragment_ViewBinding implements Unbinder
{
	private AlertDialogFragment target;

	/**
	 * The button views are kept only so unbind can clear their click listeners.
	 */
	private View positiveButtonView;
	private View closeButtonView;

	@UiThread
	public AlertDialogFragment_ViewBinding( final AlertDialogFragment target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing, so dlg_alert must contain every bound id.
		view = Utils.findRequiredView( source, R.id.btn_positive, "field 'btnPositive' and method 'onOkClick'");
		target.btnPositive = Utils.castView( view, R.id.btn_positive, "field 'btnPositive'", Button.class);
		positiveButtonView = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v)
			{
				target.onOkClick();
			}
		});

		target.pnlCustomView = Utils.findRequiredViewAsType( source, R.id.pnl_custom_view, "field 'pnlCustomView'", ViewGroup.class);
		target.txtTitle = Utils.findRequiredViewAsType( source, R.id.txt_title, "field 'txtTitle'", TextView.class);
		target.txtMessage = Utils.findRequiredViewAsType( source, R.id.txt_message, "field 'txtMessage'", TextView.class);

		view = Utils.findRequiredView( source, R.id.btn_close, "method 'onCloseClick'");
		closeButtonView = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v)
			{
				target.onCloseClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		AlertDialogFragment target = this.target;
		// Unbinding twice is an error; clearing target first makes a second call fail fast.
		if ( target == null)
			throw new IllegalStateException( "Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the fragment's references to views of a destroyed layout.
		target.btnPositive = null;
		target.pnlCustomView = null;
		target.txtTitle = null;
		target.txtMessage = null;

		positiveButtonView.setOnClickListener( null);
		positiveButtonView = null;
		closeButtonView.setOnClickListener( null);
		closeButtonView = null;
	}
}
