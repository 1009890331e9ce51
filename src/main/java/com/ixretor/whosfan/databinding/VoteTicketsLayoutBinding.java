/*
 * Holds non-null handles to the vote tickets layout: a question text, a container for the user's
 * tickets, and a recycler view. The constructor stores each one once; the concrete binding
 * supplies them from slots 3, 2 and 1 of its mapped array.
 */
package com.ixretor.whosfan.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VoteTicketsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView ticketsRecyclerView;

  @NonNull
  public final LinearLayout viewMyTickets;

  @NonNull
  public final TextView voteQuestionTxt;

  protected VoteTicketsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ticketsRecyclerView, LinearLayout viewMyTickets, TextView voteQuestionTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketsRecyclerView = ticketsRecyclerView;
    this.viewMyTickets = viewMyTickets;
    this.voteQuestionTxt = voteQuestionTxt;
  }
}
