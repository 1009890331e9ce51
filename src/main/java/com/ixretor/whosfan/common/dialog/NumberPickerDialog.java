/*
 * Dialog with a single NumberPicker whose range and start value come from the argument bundle.
 * Confirming sends the picker's current value to a NumberPickedListener found on the host and
 * closes the dialog.
 */
package com.ixretor.whosfan.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretor.whosfan.R;

public class NumberPickerDialog extends AppCompatDialogFragment
{
	private NumberPickedListener listener;
	private int minValue;
	private int maxValue;
	private int value;

	@BindView( R.id.number_picker)
	NumberPicker numberPicker;

	/**
	 * Needed by the framework to recreate the fragment. Used alone it leaves no arguments, and
	 * onCreateView then fails in requireArguments.
	 */
	public NumberPickerDialog()
	{
	}

	/**
	 * Range and starting value are kept in the arguments, so a recreated dialog has them too, and
	 * applied when the view is created.
	 */
	public NumberPickerDialog( int minValue, int maxValue, int value)
	{
		Bundle args = new Bundle();
		args.putIntArray( "range", new int[] { minValue, maxValue, value});
		setArguments( args);
	}

	@Override
	public int getTheme()
	{
		return R.style.AppTheme_Dialog;
	}

	@Override
	public void onAttach( Context context)
	{
		super.onAttach( context);
		// The parent fragment is checked last, so it wins when both it and the activity implement
		// the listener.
		if ( context instanceof NumberPickedListener)
			listener = (NumberPickedListener)context;

		Fragment fragment = getParentFragment();

		if ( fragment instanceof NumberPickedListener)
			listener = (NumberPickedListener)fragment;
	}

	@Nullable
	@Override
	public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate( R.layout.dlg_number_picker, container, false);

		ButterKnife.bind( this, view);

		// Array layout is {min, max, start}, as packed by the three-argument constructor.
		int[] range = requireArguments().getIntArray( "range");
		minValue = range[0];
		maxValue = range[1];
		value = range[2];

		numberPicker.setMinValue( minValue);
		numberPicker.setMaxValue( maxValue);
		numberPicker.setValue( value);

		return view;
	}

	@OnClick
	public void onOkClick()
	{
		if ( listener != null)
		{
			// The value is read when OK is pressed; the dialog is dismissed whether or not a
			// listener exists.
			listener.onNumberPicked( numberPicker.getValue());
		}
		dismissAllowingStateLoss();
	}

	public interface NumberPickedListener
	{
		void onNumberPicked( int value);
	}
}
