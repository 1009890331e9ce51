/*
 * Connects the activity's views and click handlers for ButterKnife. The constructor finds each
 * required view in the inflated layout and assigns it to the activity's fields, and unbind undoes
 * this. The two click targets keep their view references here so that unbind can detach their
 * listeners.
 */
package com.ixretor.whosfan.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;

public class AlbumAuthCompleteActivity_ViewBinding implements Unbinder {
	private AlbumAuthCompleteActivity target;

	private View addButton;
	private View closeButton;

	@UiThread
	public AlbumAuthCompleteActivity_ViewBinding(AlbumAuthCompleteActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when the id is absent or the view has another type, so a
		// layout missing any of these ids fails at bind time, not later when the view is used.
		target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
		target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
		target.txtEntertainer = Utils.findRequiredViewAsType(source, R.id.txt_entertainer, "field 'txtEntertainer'", TextView.class);
		target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
		target.imgBgAlbum = Utils.findRequiredViewAsType(source, R.id.img_bg_album, "field 'imgBgAlbum'", ImageView.class);
		target.pnlImgAlbum = Utils.findRequiredView(source, R.id.pnl_img_album, "field 'pnlImgAlbum'");
		target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'imgAlbum'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
		closeButton = view;
		// DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not call
		// the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCloseClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_auth_complete, "method 'onAddClick'");
		addButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onAddClick();
			}
		});
	}

	@Override
	public void unbind() {
		// After unbind the activity's view fields are null, so any later code that touches them
		// fails.
		target.txtTitle = null;
		target.txtArtist = null;
		target.txtEntertainer = null;
		target.txtDate = null;
		target.imgBgAlbum = null;
		target.pnlImgAlbum = null;
		target.imgAlbum = null;

		closeButton.setOnClickListener(null);
		closeButton = null;
		addButton.setOnClickListener(null);
		addButton = null;
	}
}
