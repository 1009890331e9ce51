/*
 * Bottom sheet that shows a title and one tappable row per ChooserItem. The items and title id
 * travel in the argument bundle as parcelables, are read back in onCreate and turned into rows in
 * onCreateView. Each row carries its item as the view tag, so the single click handler can report
 * the chosen item to an ItemSelectedListener and then dismiss the sheet.
 */
package com.ixretor.whosfan.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixretor.whosfan.R;

import java.util.ArrayList;

public class BottomChooserDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener
{

	private int titleResId;
	private ArrayList<ChooserItem> items;
	private ItemSelectedListener listener;

	/**
	 * Must be used to create the sheet: onCreateView iterates the item list read from these
	 * arguments and has no empty fallback.
	 */
	public static BottomChooserDialogFragment newInstance( int titleId, ArrayList<ChooserItem> items)
	{
		BottomChooserDialogFragment dialog = new BottomChooserDialogFragment();
		Bundle data = new Bundle();
		data.putInt( "titleResId", titleId);
		data.putParcelableArrayList( "itemList", items);
		dialog.setArguments( data);
		return dialog;
	}

	@Override
	public int getTheme()
	{
		return R.style.AppTheme_Dialog;
	}

	public void setListener( ItemSelectedListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onAttach( Context context)
	{
		super.onAttach( context);

		// Unlike the other dialogs, here the activity wins, and the parent fragment is used only
		// when the context is not a listener. A host activity that implements the interface also
		// replaces any listener given through setListener.
		if ( context instanceof ItemSelectedListener)
			listener = (ItemSelectedListener)context;

		Fragment fragment = getParentFragment();

		if ( listener == null && fragment instanceof ItemSelectedListener)
			listener = (ItemSelectedListener)fragment;
	}

	@Override
	public void onClick( View v)
	{
		// The tag was set to this row's item in onCreateView.
		ChooserItem item = (ChooserItem)v.getTag();

		if ( listener != null)
			listener.onItemSelected( item, getTag());

		// The state-loss variant keeps a click that arrives after the host saved its state from
		// throwing.
		dismissAllowingStateLoss();
	}

	@Override
	public void onCreate( @Nullable Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState);

		Bundle args = getArguments();

		if ( args != null)
		{
			titleResId = args.getInt( "titleResId");
			items = args.getParcelableArrayList( "itemList");
		}
	}

	@Nullable
	@Override
	public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		ViewGroup rootView = (ViewGroup)inflater.inflate( R.layout.dlg_bottom_sheet, container, false);
		LinearLayout itemLayout = rootView.findViewById( R.id.layout_item);
		TextView titleView = rootView.findViewById( R.id.txt_title);

		// A missing or zero title id leaves the layout's own title text.
		if ( titleResId > 0)
			titleView.setText( titleResId);

		for ( int i = 0; i < items.size(); ++i)
		{
			ChooserItem item = items.get( i);
			// Rows are inflated with the root for layout params but added to the item container.
			TextView textView = (TextView)inflater.inflate( R.layout.dlg_bottom_sheet_item, rootView, false);
			// Adds an icon only when the id is positive, placed on the left.
			if ( item.iconResId > 0)
				textView.setCompoundDrawablesWithIntrinsicBounds( item.iconResId, 0, 0, 0);
			textView.setText( item.text);
			textView.setOnClickListener( this);
			textView.setTag( item);

			itemLayout.addView( textView);
		}

		return rootView;
	}

	public void showDialog( FragmentManager fragmentManager, String tag)
	{
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add( this, tag);
		// Committed allowing state loss, so showing after the host saved state does not throw, but
		// the sheet may not be restored.
		transaction.commitAllowingStateLoss();
	}

	public static class ChooserItem implements Parcelable
	{
		public static final Creator<ChooserItem> CREATOR = new Creator<ChooserItem>()
		{
			@Override
			public ChooserItem createFromParcel( Parcel in)
			{
				return new ChooserItem( in);
			}

			@Override
			public ChooserItem[] newArray( int size)
			{
				return new ChooserItem[size];
			}
		};
		public int key;
		public int iconResId;
		public String text;
		public String subText;

		public ChooserItem( int key, int iconResId, String text)
		{
			this.key = key;
			this.iconResId = iconResId;
			this.text = text;
		}


		public ChooserItem( int key, int iconResId, String text, String subText)
		{
			this.key = key;
			this.iconResId = iconResId;
			this.text = text;
			this.subText = subText;
		}

		/**
		 * Read order must match writeToParcel exactly: key, icon id, text, sub text.
		 */
		protected ChooserItem( Parcel in)
		{
			key = in.readInt();
			iconResId = in.readInt();
			text = in.readString();
			subText = in.readString();
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel( Parcel dest, int flags)
		{
			dest.writeInt( key);
			dest.writeInt( iconResId);
			dest.writeString( text);
			dest.writeString( subText);
		}
	}

	public interface ItemSelectedListener<T extends ChooserItem>
	{
		void onItemSelected( T item, String tag);
	}
}
