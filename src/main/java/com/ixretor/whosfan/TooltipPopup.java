/*
 * A popup window of full width and wrapped height that inflates the tooltip layout and shows the
 * content string, rendered from HTML, in the title view. It also anchors the content layout to its
 * parent's right edge with a 6dp top margin.
 */
package com.ixretor.whosfan;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixretor.whosfan.common.util.DimenUtils;

public class TooltipPopup extends PopupWindow {

    private Context context;
    private View contentView;
    private LinearLayout contentLayout;
    private TextView titleView;
    private String html;

    public TooltipPopup(Context context, String title, String content) {
        super();
        this.context = context;
        this.html = content;

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup window supplies the root's size. The child views
        // keep the layout params from the layout file.
        contentView = inflater.inflate(R.layout.layout_tooltip, null);

        titleView = contentView.findViewById(R.id.txt_tooltip_title);
        contentLayout = contentView.findViewById(R.id.layout_content);

        // set the popup window's content
        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);



        updateContent();
    }

    private void applyLayoutParams(View view) {
        // The cast needs the view's parent to be a ConstraintLayout; with any other parent it
        // throws ClassCastException.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.topMargin = DimenUtils.dpToPx(context, 6.0F);
        view.setLayoutParams(lp);
    }

    public void updateContent() {
        // Rendered from the constructor's content argument, so tags in it become styled text, not
        // literal text.
        titleView.setText(Html.fromHtml(html));

        applyLayoutParams(contentLayout);
    }
}
