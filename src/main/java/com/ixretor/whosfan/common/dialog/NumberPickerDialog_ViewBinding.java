/*
 * ButterKnife binding for NumberPickerDialog: assigns the picker field, sends debounced clicks on
 * the positive button to onOkClick, and undoes both in unbind.
 */
package com.ixretor.whosfan.common.dialog;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;

public class NumberPickerDialog_ViewBinding implements Unbinder
{
	private NumberPickerDialog target;

	/**
	 * Kept only so unbind can remove the click listener.
	 */
	private View positiveButtonView;

	@UiThread
	public NumberPickerDialog_ViewBinding( final NumberPickerDialog target, View source)
	{
		this.target = target;

		View view;
		target.numberPicker = Utils.findRequiredViewAsType( source, R.id.number_picker, "field 'numberPicker'", NumberPicker.class);
		view = Utils.findRequiredView( source, R.id.btn_positive, "method 'onOkClick'");
		positiveButtonView = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v)
			{
				target.onOkClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		NumberPickerDialog target = this.target;
		// A second unbind throws, since target is cleared on the first.
		if ( target == null)
			throw new IllegalStateException( "Bindings already cleared.");
		this.target = null;

		// Clears the field so the fragment no longer holds a view from the discarded layout.
		target.numberPicker = null;

		positiveButtonView.setOnClickListener( null);
		positiveButtonView = null;
	}
}
