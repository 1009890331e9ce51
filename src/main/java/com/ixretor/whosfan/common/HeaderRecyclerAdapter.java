/*
 * Base RecyclerView adapter that keeps a typed item list and can show one optional header view
 * before it, at adapter position 0. While a header is set, every adapter position is shifted by
 * one, both when binding items and when forwarding item events, so subclasses and listeners see
 * only item indices. The header lives in a FrameLayout holder built here. Subclasses create and
 * bind item holders through the abstract hooks, and may react to detach and recycle through the
 * empty overridable ones.
 */
package com.ixretor.whosfan.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderRecyclerAdapter<E, VH extends ListItemViewHolder> extends RecyclerView.Adapter<VH>
		implements OnItemClickListener, OnItemRemovedListener, OnItemCheckedListener
{
	/**
	 * Header view type. Subclass getItemType must return other values, or those items would be
	 * bound as the header.
	 */
	private static final int ITEM_TYPE_HEADER = 500;
	protected ArrayList<E> items = new ArrayList<>();
	private View headerView;
	protected OnItemClickListener itemClickListener;
	protected OnItemRemovedListener itemRemovedListener;
	protected OnItemCheckedListener itemCheckedListener;

	private boolean hasHeader()
	{
		return headerView != null;
	}

	/**
	 * Holders report adapter positions, so with a header, position 1 becomes item 0 before
	 * forwarding. The event is dropped when no listener is set.
	 */
	@Override
	public void onItemRemoved( int position)
	{
		if ( hasHeader())
			--position;
		if ( itemRemovedListener != null)
			itemRemovedListener.onItemRemoved( position);
	}

	@Override
	public void onItemChecked( int position, boolean isChecked)
	{
		if ( hasHeader())
			--position;
		if ( itemCheckedListener != null)
			itemCheckedListener.onItemChecked( position, isChecked);
	}
	
	/**
	 * Positions here are item indices. These list mutators do not notify the RecyclerView, so
	 * callers must issue the matching notify call.
	 */
	public void addItemAt( int position, E item)
	{
		items.add( position, item);
	}

	public void addItem( E item)
	{
		items.add( item);
	}

	public void addItemsAt( int position, List<E> items)
	{
		this.items.addAll( position, items);
	}

	public void addItems( List<E> items)
	{
		this.items.addAll( items);
	}

	/**
	 * Returns null rather than throwing for an index outside 0..size-1.
	 */
	public E getItem( int index)
	{
		if ( index < 0 || index >= items.size())
			return null;
		else
			return items.get( index);
	}
	
	@Deprecated
	@Override
	public int getItemCount()
	{
		// Count includes the header slot: a header and 3 items give 4.
		int headerCount = hasHeader() ? 1 : 0;
		return headerCount + ( this.items == null ? 0 : this.items.size());
	}

	@Override
	public final int getItemViewType( int position)
	{
		int itemType = 0;

		// Only position 0 with a header yields the header type. Other positions go to getItemType
		// with the header offset removed, e.g. position 3 becomes item 2.
		if ( hasHeader() && position == 0)
			itemType |= ITEM_TYPE_HEADER;

		if ( itemType == 0)
			itemType |= getItemType( hasHeader() ? position - 1 : position);

		return itemType;
	}

	@SuppressWarnings( "unused")
	protected int getItemType( int position)
	{
		return 0;
	}

	public void clearItems()
	{
		if ( this.items != null)
			this.items.clear();
	}

	public int getRealItemCount()
	{
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public final void onBindViewHolder( @NonNull VH holder, int position)
	{
		int viewType = getItemViewType( position);

		if ( viewType == ITEM_TYPE_HEADER)
		{
			// A view may have only one parent, so the header is first removed from whichever
			// holder last showed it before being added here.
			ViewParent parent = headerView.getParent();
			if ( parent != null)
				((ViewGroup)parent).removeAllViews();

			FrameLayout holderView = (FrameLayout)holder.itemView;
			holderView.removeAllViews();
			holderView.addView( headerView);
			holderView.requestLayout();

			ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
			if ( lp != null)
			{
				// Display the header as a full panel when the view appears in the grid layout.
				if ( lp instanceof StaggeredGridLayoutManager.LayoutParams)
				{
					((StaggeredGridLayoutManager.LayoutParams)lp).setFullSpan( true);
				}
			}

			onHeaderBound( (HeaderViewHolder)holder);
		}
		else
			bindItemViewHolder( holder, hasHeader() ? position - 1 : position);
	}

	public abstract void bindItemViewHolder( @NonNull VH holder, int position);

	@NonNull
	@Override
	public final VH onCreateViewHolder( @NonNull ViewGroup parent, int viewType)
	{
		ListItemViewHolder holder;

		if ( viewType == ITEM_TYPE_HEADER)
		{
			FrameLayout header = new FrameLayout( parent.getContext());

			if ( parent instanceof RecyclerView)
			{
				RecyclerView rv = (RecyclerView)parent;

				// Layout params come from the layout manager so that onBindViewHolder finds params
				// it can mark full-span in a staggered grid.
				header.setLayoutParams( rv.getLayoutManager().generateDefaultLayoutParams());
			}

			holder = new HeaderViewHolder( header);
		}
		else
		{
			holder = createItemViewHolder( parent, viewType);

			// The adapter registers itself so it can subtract the header offset before events
			// reach the outside listeners.
			holder.setClickListener( this);

			holder.setLongClickListener( this);

			holder.setCheckedChangeListener( this);
		}

		return (VH)holder;
	}

	protected void onHeaderBound( @NonNull HeaderViewHolder holder)
	{
	}

	public abstract VH createItemViewHolder( @NonNull ViewGroup parent, int viewType);

	@Override
	public void onItemClick( int position, View view)
	{
		if ( hasHeader())
			--position;

		if ( itemClickListener != null)
			itemClickListener.onItemClick( position, view);
	}

	@Override
	public void onViewDetachedFromWindow( @NonNull VH holder)
	{
		if ( holder instanceof HeaderViewHolder)
			onHeaderDetached( (HeaderViewHolder)holder);
		else
			onItemDetached( holder);
	}

	@Override
	public final void onViewRecycled( @NonNull VH holder)
	{
		if ( holder instanceof HeaderViewHolder)
			onHeaderRecycled( (HeaderViewHolder)holder);
		else
			onItemRecycled( holder);
	}

	protected void onItemDetached( VH holder)
	{
	}

	protected void onHeaderDetached( HeaderViewHolder holder)
	{
	}

	protected void onItemRecycled( VH holder)
	{
	}

	protected void onHeaderRecycled( @NonNull HeaderViewHolder holder)
	{
	}

	public void removeItem( E item)
	{
		items.remove( item);
	}

	public void setHeaderView( View headerView)
	{
		// Detaches the old header from its holder's FrameLayout so it is free to be added
		// elsewhere. This does not notify the adapter, and null removes the header slot from all
		// counts.
		if ( this.headerView != null)
		{
			ViewParent parent = this.headerView.getParent();
			if ( parent != null)
			{
				((ViewGroup)parent).removeView( this.headerView);
			}
		}

		this.headerView = headerView;
	}

	public void setItemClickListener( OnItemClickListener itemListener)
	{
		itemClickListener = itemListener;
	}

	public static class HeaderViewHolder extends ListItemViewHolder
	{
		public HeaderViewHolder( View itemView)
		{
			super( itemView);
		}
	}
}
