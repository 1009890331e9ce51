/*
 * Shows PopupWindows under an anchor view for one chart row: either a list of ProductVote tickets,
 * or an explanation text chosen by chart kind and position that is paired with a separate arrow
 * popup. The four-argument constructor must be used, because every show method reads context and
 * anchor and the explanation path reads chartKind; the no-argument constructor leaves these null.
 * Each call creates fresh windows that are not stored in fields, and each window is made
 * focusable.
 */
package com.ixretor.whosfan.resources;

import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.vote.ProductVote;
import com.ixretor.whosfan.vote.TicketAdapter;

import java.util.ArrayList;

public class RankPopup {
    private Context context;
    private View anchor;
    private TextView questionView;
    private LinearLayout ticketsContainer;
    private RecyclerView ticketsList;
    private TicketAdapter ticketAdapter;
    /**
     * Starts empty, so showTicketsPopup shows the question text unless setTickets supplied items
     * first.
     */
    private ArrayList<ProductVote> tickets = new ArrayList<>();
    /**
     * Index 0 to 4 choosing among the real, daily, weekly, monthly and yearly explanation strings
     * in showExplainPopup.
     */
    private int position;
    /**
     * Compared with exact upper-case kind names in showExplainPopup and with the empty string in
     * showArrowPopup, so it must not be null.
     */
    private String chartKind;

    public RankPopup() {
    }

    /**
     * Replaces the list reference; call before showTicketsPopup for the tickets to be listed.
     */
    public void setTickets(ArrayList<ProductVote> tickets) {
        this.tickets = tickets;
    }

    public PopupWindow showArrowPopup(final PopupWindow popup) {
        LayoutInflater li = LayoutInflater.from(context);
        View arrowview = li.inflate(R.layout.question_popup_arrow, null);

        PopupWindow popupArrowWindow = new PopupWindow(arrowview, ActionBar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        popupArrowWindow.setFocusable(true);
        // Dismissing the arrow also dismisses the popup passed in, so the two close together.
        popupArrowWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup.dismiss();
            }
        });

        // An empty chartKind puts the arrow at the anchor's left edge, and any other value shifts
        // it 20 pixels left; both cases raise it 40 pixels.
        if (!chartKind.equalsIgnoreCase(""))
            popupArrowWindow.showAsDropDown(anchor, -20, -40);
        else
            popupArrowWindow.showAsDropDown(anchor, 0, -40);

        return popupArrowWindow;

    }

    public RankPopup(Context context, View anchor, int position, String chartKind) {
        // Stores everything the show methods read; nothing is drawn until one of them is called.
        this.context = context;
        this.anchor = anchor;
        this.position = position;
        this.chartKind = chartKind;
    }
    public void showTicketsPopup() {
        LayoutInflater li = LayoutInflater.from(context);
        // Inflated without a parent because the PopupWindow supplies the window it is shown in.
        View popupview = li.inflate(R.layout.vote_mytickets, null);
        questionView = popupview.findViewById(R.id.vote_question_txtv);
        ticketsContainer = popupview.findViewById(R.id.view_my_tickets);
        ticketsList = popupview.findViewById(R.id.tickets_recyclerview);
        // An empty list shows only the question text. Otherwise the question is hidden and the
        // tickets are listed in a vertical RecyclerView.
        if (tickets.size() == 0) {
            questionView.setVisibility(View.VISIBLE);
            ticketsContainer.setVisibility(View.GONE);

        } else {
            questionView.setVisibility(View.GONE);
            ticketsContainer.setVisibility(View.VISIBLE);
            ticketAdapter = new TicketAdapter(context);
            ticketAdapter.setItems(tickets);
            ticketsList.setLayoutManager(new LinearLayoutManager(context));
            ticketsList.setAdapter(ticketAdapter);

        }
        PopupWindow popupWindow = new PopupWindow(popupview);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the content's natural
        // width, which then becomes the popup width.
        popupview.measure(0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(popupview.getMeasuredWidth());
        // Shown directly below the anchor with no offset and default gravity.
        popupWindow.showAsDropDown(anchor, 0, 0, 0);

    }


    public void showExplainPopup() {
        LayoutInflater li = LayoutInflater.from(context);
        View popupview = li.inflate(R.layout.question_popup, null);
        PopupWindow popupWindow = new PopupWindow(popupview, ActionBar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        TextView question = popupview.findViewById(R.id.question_txtv);
        // Kinds match case-sensitively, unlike in showArrowPopup. For example, chartKind "MUSIC"
        // with position 2 sets rank_explain_music_weekly. A kind or position outside these
        // branches, such as CROWN or position 5, keeps the layout's own text.
        if (chartKind.equals("GLOBAL")) {

            if (position == 0)
                question.setText(R.string.rank_explain_global_real);
            else if (position == 1) {
                question.setText(R.string.rank_explain_global_daily);
            } else if (position == 2) {
                question.setText(R.string.rank_explain_global_weekly);
            } else if (position == 3) {
                question.setText(R.string.rank_explain_global_monthly);
            } else if (position == 4) {
                question.setText(R.string.rank_explain_global_yearly);
            }

        } else if (chartKind.equals("ALBUM")) {
            if (position == 0)
                question.setText(R.string.rank_explain_album_real);
            else if (position == 1) {
                question.setText(R.string.rank_explain_album_daily);
            } else if (position == 2) {
                question.setText(R.string.rank_explain_album_weekly);
            } else if (position == 3) {
                question.setText(R.string.rank_explain_album_monthly);
            } else if (position == 4) {
                question.setText(R.string.rank_explain_album_yearly);
            }
        } else if (chartKind.equals("SOUND")) {
            if (position == 0)
                question.setText(R.string.rank_explain_sound_real);
            else if (position == 1) {
                question.setText(R.string.rank_explain_sound_daily);
            } else if (position == 2) {
                question.setText(R.string.rank_explain_album_weekly);
            } else if (position == 3) {
                question.setText(R.string.rank_explain_album_monthly);
            } else if (position == 4) {
                question.setText(R.string.rank_explain_album_yearly);
            }
        } else if (chartKind.equals("MUSIC")) {
            if (position == 0)
                question.setText(R.string.rank_explain_music_real);
            else if (position == 1) {
                question.setText(R.string.rank_explain_music_daily);
            } else if (position == 2) {
                question.setText(R.string.rank_explain_music_weekly);
            } else if (position == 3) {
                question.setText(R.string.rank_explain_music_monthly);
            } else if (position == 4) {
                question.setText(R.string.rank_explain_music_yearly);
            }
        } else if (chartKind.equals("STAR")) {
            if (position == 0)
                question.setText(R.string.rank_explain_star_real);
            else if (position == 1) {
                question.setText(R.string.rank_explain_star_daily);
            } else if (position == 2) {
                question.setText(R.string.rank_explain_star_weekly);
            } else if (position == 3) {
                question.setText(R.string.rank_explain_star_monthly);
            } else if (position == 4) {
                question.setText(R.string.rank_explain_star_yearly);
            }
        }

        popupWindow.setFocusable(true);
        // The explanation is shown 100 pixels left of and 2 pixels below the anchor; the arrow
        // popup is then opened and chained to it, so dismissing the arrow closes both.
        popupWindow.showAsDropDown(anchor, -100, 2);
        showArrowPopup(popupWindow);
    }
}
