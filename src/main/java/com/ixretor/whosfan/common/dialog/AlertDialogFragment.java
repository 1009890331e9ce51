/*
 * Dialog fragment whose content is driven by its argument bundle. Factory methods store resource
 * ids and optional message text under fixed keys, and onCreateView reads them back after
 * ButterKnife binds the layout. The result listener comes from setListener or, failing that, from
 * the host activity or parent fragment at attach time. It receives confirm and cancel events
 * together with the dialog and the fragment tag.
 */
package com.ixretor.whosfan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.util.SpanUtils;

/**
 * Single-button alert built entirely from arguments: title, message text or resource, optional
 * custom layout, and button label. Results go to Callback. Without a callback, both buttons
 * simply dismiss.
 */
public class AlertDialogFragment extends AppCompatDialogFragment
{
	protected Callback listener;

	@BindView( R.id.btn_positive)
	Button btnPositive;

	@BindView( R.id.pnl_custom_view)
	ViewGroup pnlCustomView;

	@BindView( R.id.txt_title)
	TextView txtTitle;

	@BindView( R.id.txt_message)
	TextView txtMessage;

	/**
	 * Extra data is merged after the fixed keys, so an entry with the same key replaces it. The
	 * whole bundle comes back to onDialogConfirmed.
	 */
	public static AlertDialogFragment newFullInstance( int titleId, int messageId, int customViewId, int buttonTextId, Bundle data)
	{
		AlertDialogFragment alertDialog = new AlertDialogFragment();
		Bundle argument = new Bundle();

		argument.putInt( "titleResId", titleId);
		argument.putInt( "messageResId", messageId);
		argument.putInt( "customViewResId", customViewId);
		argument.putInt( "positiveButtonResId", buttonTextId);

		if ( data != null)
			argument.putAll( data);

		alertDialog.setArguments( argument);
		return alertDialog;
	}

	/**
	 * Passes 0 for the custom view; onCreateView uses only ids greater than zero, so the panel
	 * stays hidden.
	 */
	public static AlertDialogFragment newInstance( int titleId, int messageId, int buttonTextId, Bundle data)
	{
		return newFullInstance( titleId, messageId, 0, buttonTextId, data);
	}

	public static AlertDialogFragment newTextInstance( int titleId, CharSequence message, int buttonTextId)
	{
		return newTextInstanceWithView( titleId, message, 0, buttonTextId);
	}

	public static AlertDialogFragment newTextInstanceWithView( int titleId, CharSequence message, int customViewId, int buttonTextId)
	{
		AlertDialogFragment alertDialog = new AlertDialogFragment();
		Bundle data = new Bundle();

		data.putInt( "titleResId", titleId);
		data.putCharSequence( "messageText", message);
		data.putInt( "customViewResId", customViewId);
		data.putInt( "positiveButtonResId", buttonTextId);

		alertDialog.setArguments( data);
		return alertDialog;
	}

	public static AlertDialogFragment newResInstance( int titleId, int messageId, int buttonTextId)
	{
		return newResInstanceWithView( titleId, messageId, 0, buttonTextId);
	}

	public static AlertDialogFragment newResInstanceWithView( int titleId, int messageId, int customViewId, int buttonTextId)
	{
		AlertDialogFragment alertDialog = new AlertDialogFragment();
		Bundle data = new Bundle();

		data.putInt( "titleResId", titleId);
		data.putInt( "messageResId", messageId);
		data.putInt( "customViewResId", customViewId);
		data.putInt( "positiveButtonResId", buttonTextId);

		alertDialog.setArguments( data);
		return alertDialog;
	}

	@Override
	public int getTheme()
	{
		return R.style.AppTheme_Dialog;
	}

	public void setListener( Callback listener)
	{
		this.listener = listener;
	}

	@Override
	public void onAttach( Context context)
	{
		super.onAttach( context);

		// An explicit setListener call wins, because once it is set the host is not consulted.
		// Otherwise the parent fragment, checked last, overrides an activity that also implements
		// Callback.
		if ( listener != null)
			return;
		
		if ( context instanceof Callback)
			listener = (Callback)context;

		Fragment fragment = getParentFragment();

		if ( fragment instanceof Callback)
			listener = (Callback)fragment;
	}

	@Override
	public void onCancel( DialogInterface dialog)
	{
		super.onCancel( dialog);

		// With a callback present the dialog is not dismissed here; the callback receives the
		// dialog and tag and decides.
		if ( listener != null)
			listener.onDialogCancelled( getDialog(), getTag());
		else
			dismiss();
	}

	@OnClick
	public void onCloseClick()
	{
		if ( listener != null)
			listener.onDialogCancelled( getDialog(), getTag());
		else
			dismiss();
	}

	@Nullable
	@Override
	public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate( R.layout.dlg_alert, container, false);

		ButterKnife.bind( this, view);

		Bundle args = getArguments();

		if ( args != null)
		{
			int titleId = args.getInt( "titleResId", 0);

			if ( titleId > 0)
			{
				txtTitle.setText( titleId);
				txtMessage.setVisibility( View.VISIBLE);
			}
			else
				txtTitle.setVisibility( View.GONE);

			// The message starts hidden and is shown only by one of the two sources below.
			txtMessage.setVisibility( View.GONE);

			CharSequence message = args.getCharSequence( "messageText", null);

			if ( message != null)
			{
				txtMessage.setText( message);
				txtMessage.setVisibility( View.VISIBLE);
			}

			int messageId = args.getInt( "messageResId", 0);

			// Literal text is applied first, so the resource id is used only when no text was
			// given. With both, the text is shown.
			if ( messageId > 0 && SpanUtils.isEmptyText( txtMessage.getText()))
			{
				txtMessage.setText( messageId);
				txtMessage.setVisibility( View.VISIBLE);
			}

			int customViewId = args.getInt( "customViewResId", 0);

			if ( customViewId > 0)
			{
				pnlCustomView.setVisibility( View.VISIBLE);
				// Inflated against the panel for its layout params but attached manually, so it is
				// added exactly once.
				View customView = inflater.inflate( customViewId, pnlCustomView, false);
				pnlCustomView.addView( customView);
			}
			else
				pnlCustomView.setVisibility( View.GONE);

			// Falls back to the OK string only when the key is absent; every factory here writes
			// the key.
			int buttonTextId = args.getInt( "positiveButtonResId", R.string.ok);
			btnPositive.setText( buttonTextId);
		}

		return view;
	}

	@OnClick
	public void onOkClick()
	{
		// The full argument bundle, including any extra data from newFullInstance, is handed back
		// with the confirmation.
		if ( listener != null)
			listener.onDialogConfirmed( getDialog(), getTag(), getArguments());
		else
			dismiss();
	}

	/**
	 * Result interface. The tag is the fragment tag used when showing, which lets one host tell
	 * several dialogs apart.
	 */
	public interface Callback
	{
		void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle data);

		void onDialogCancelled( Dialog dialog, String tag);
	}
}
