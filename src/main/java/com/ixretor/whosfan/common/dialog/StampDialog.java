/*
 * Shows a stamp award. It picks the image and the title and description strings by stamp type,
 * then adds a line stating the credits gained. newInstance puts the type, stamp count and credit
 * count into the arguments, and onCreateView reads them back. The title view txtTitle is inherited
 * from the base class. For a type that matches none of the four Stamp constants, the image, title
 * and message stay as the layout defines them, though the title is still made visible.
 */
package com.ixretor.whosfan.common.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.user.Stamp;

/**
 * 스탬프 다이얼로그
 */
public class StampDialog extends AlertDialogFragment {
    /**
     * No title or button resource is passed; the title is set in onCreateView according to the
     * type.
     */
    public static StampDialog newInstance(int type, int stampCount, int creditCount) {
        StampDialog dlg = new StampDialog();

        Bundle args = new Bundle();
        args.putInt("customViewResId", R.layout.pnl_dlg_stamp);
        args.putInt("type", type);
        args.putInt("count", stampCount);
        args.putInt("credit", creditCount);

        dlg.setArguments(args);
        return dlg;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, the inflated view is returned unfilled.
        if (args == null) {
            return v;
        }

        int type = args.getInt("type");

        int count = args.getInt("count");
        int creditCount = args.getInt("credit");

        int creditColor = ResourcesCompat.getColor(getResources(), R.color.point_darker, null);

        ImageView stampImg = (ImageView) v.findViewById(R.id.img_stamp);
        TextView txtCustomMsg = (TextView) v.findViewById(R.id.txt_custom_msg);

        // creditCountText is embedded in creditDesc and then handed over again as the substring to
        // style, so both must use the same formatted text.
        String creditCountText = getString(R.string.n_credit, FormatUtils.formatWithCommas(creditCount));
        String creditDesc = getString(R.string.gain_stamp_credit, creditCountText);

        // Built once and appended as the second line of the message in every known-type branch.
        SpannableStringBuilder ssb = SpanUtils.boldAndColorSubstring(creditDesc, creditCountText, creditColor);

        // Done before the type check, so the title shows even for an unrecognised type.
        txtTitle.setVisibility(View.VISIBLE);

        String text;
        // Album and video use fixed title resources, while write and recommend format the count
        // into the title too. Each description is the formatted text, a newline, then the credit
        // line.
        if (type == Stamp.TYPE_ALBUM) {
            stampImg.setImageResource(R.drawable.btn_stamp_b_01);

            txtTitle.setText(R.string.gain_stamp_album_title);

            SpannableStringBuilder desc1 = new SpannableStringBuilder();
            text = getString(R.string.gain_stamp_album_desc, count);
            desc1.append(text).append("\n");
            desc1.append(ssb);

            txtCustomMsg.setText(desc1);

        } else if (type == Stamp.TYPE_VIDEO) {
            stampImg.setImageResource(R.drawable.btn_stamp_b_02);

            txtTitle.setText(R.string.gain_stamp_video_title);

            SpannableStringBuilder desc1 = new SpannableStringBuilder();
            text = getString(R.string.gain_stamp_video_desc, count);
            desc1.append(text).append("\n");
            desc1.append(ssb);

            txtCustomMsg.setText(desc1);
        } else if (type == Stamp.TYPE_WRITE) {
            stampImg.setImageResource(R.drawable.btn_stamp_b_03);

            // Unlike the album and video branches, the stamp count is part of the title here.
            text = getString(R.string.gain_stamp_write_title, count);
            txtTitle.setText(text);

            SpannableStringBuilder desc1 = new SpannableStringBuilder();
            text = getString(R.string.gain_stamp_write_desc, count);
            desc1.append(text).append("\n");
            desc1.append(ssb);

            txtCustomMsg.setText(desc1);
        } else if (type == Stamp.TYPE_RECOMMEND) {
            stampImg.setImageResource(R.drawable.btn_stamp_b_04);

            text = getString(R.string.gain_stamp_rcmd_title, count);
            txtTitle.setText(text);

            SpannableStringBuilder desc1 = new SpannableStringBuilder();
            text = getString(R.string.gain_stamp_rcmd_desc, count);
            desc1.append(text).append("\n");
            desc1.append(ssb);

            txtCustomMsg.setText(desc1);
        }

        return v;
    }
}
