/*
 * Shows a confirmation screen for an album received through createIntent's extras. It fills in the
 * title, artist name, entertainer text and the current time, and loads a blurred backdrop and a
 * sharp cover from the image URL extra. The confirm button reopens ScanActivity in QR mode, and
 * both buttons finish this screen.
 */
package com.ixretor.whosfan.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.BaseActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.util.BlurTransformation;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.content.NewAlbum;

import java.util.Calendar;

public class AlbumAuthCompleteActivity extends BaseActivity {
	/* -- binding fields -- */
	@BindView(R.id.pnl_img_album)
	View pnlImgAlbum;
	@BindView(R.id.img_album)
	ImageView imgAlbum;
	@BindView(R.id.img_bg_album)
	ImageView imgBgAlbum;
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.txt_artist)
	TextView txtArtist;
	@BindView(R.id.txt_date)
	TextView txtDate;
	@BindView(R.id.txt_entertainer)
	TextView txtEntertainer;

	/**
	 * onCreate reads both extras back under these same keys, so renaming a key means changing it
	 * in both places.
	 */
	public static Intent createIntent(Context context, NewAlbum album, String imgUrl) {
		Intent intent = new Intent(context, AlbumAuthCompleteActivity.class);
		intent.putExtra("album_info", album);
		intent.putExtra("album_img", imgUrl);
		return intent;
	}

	@OnClick(R.id.btn_auth_complete)
	public void onAddClick() {
		// Finishing after the start keeps this screen off the back stack, so Back from the new
		// scan does not return here.
		startActivity(ScanActivity.createIntent(this, "scan_qr", null));
		finish();
	}

	@OnClick(R.id.btn_close)
	public void onCloseClick() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_auth_complete);
		// Fills the bound fields through AlbumAuthCompleteActivity_ViewBinding; every view field
		// is null until this call.
		ButterKnife.bind(this, this);

		toolbar.setDisplayShowBackEnabled(false);
		toolbar.setDisplayShowTitleEnabled(false);
		toolbar.setDisplayShowLogoEnabled(false);
		toolbar.setTitle(R.string.auth);

		RequestManager requestManager = Glide.with(this);
		NewAlbum album = getIntent().getParcelableExtra("album_info");
		String imgUrl = getIntent().getStringExtra("album_img");

		// With no album, the text fields keep their layout text. Within an artist, a null name or
		// entertainer clears that field instead.
		if(album != null) {
			if (album.getTitle() != null)
				txtTitle.setText(album.getTitle());

			if(album.getArtist() != null) {
				// Load artist
				if (album.getArtist().getArtistName() != null)
					txtArtist.setText(album.getArtist().getArtistName());
				else
					txtArtist.setText("");

				if(album.getArtist().getEnt() != null)
					txtEntertainer.setText(album.getArtist().getEnt());
				else
					txtEntertainer.setText("");
			}
		}

		// The time shown is when this screen was created, read from the device clock.
		String formatted = FormatUtils.formatMillis(Calendar.getInstance().getTime().getTime(), "yyyy.MM.dd HH:mm:ss");
		txtDate.setText(formatted);

		// Whether the cover shows depends on the album's own image field, while the pictures below
		// load from the separate album_img extra.
		if (album == null || album.getImage() == null || SpanUtils.isBlankString(album.getImage())) {
			pnlImgAlbum.setVisibility(View.GONE);
			imgBgAlbum.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		else {
			pnlImgAlbum.setVisibility(View.VISIBLE);
			imgBgAlbum.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imgBgAlbum.setAlpha(0.9f);
			try {
				requestManager
						.load(imgUrl)
						.transform(new BlurTransformation(AlbumAuthCompleteActivity.this, 10))
						.into(imgBgAlbum);
			} catch (Exception ex) {
				// Fall back to the unblurred image
				requestManager
						.load(imgUrl)
						.into(imgBgAlbum);
				ex.getMessage();
				ex.printStackTrace();
			}
			// The sharp cover loads from the same URL on both backdrop paths.
			requestManager
					.load(imgUrl)
					.into(imgAlbum);
		}
	}
}
