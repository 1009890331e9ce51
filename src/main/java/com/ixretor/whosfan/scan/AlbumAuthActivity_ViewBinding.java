/*
 * Binds AlbumAuthActivity's view fields from a root view and sends clicks on the birthday, gender
 * and complete views to the activity's handlers. unbind undoes this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package com.ixretor.whosfan.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;

public class AlbumAuthActivity_ViewBinding implements Unbinder {
	private AlbumAuthActivity target;

	/**
	 * Views that carry click listeners, kept so unbind can detach them.
	 */
	private View birthdayView;
	private View completeButton;
	private View genderView;

	@UiThread
	public AlbumAuthActivity_ViewBinding(final AlbumAuthActivity target, View source) {
		this.target = target;

		View view;
		// The description string names the field and method in the error thrown when the view is
		// absent from the layout.
		view = Utils.findRequiredView(source, R.id.txt_birthday, "field 'txtBirthday' and method 'onBirthdayClick'");
		target.txtBirthday = Utils.castView(view, R.id.txt_birthday, "field 'txtBirthday'", TextView.class);
		birthdayView = view;
		// The debouncing listener drops a repeat click that arrives while a click is already being
		// handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBirthdayClick();
			}
		});

		view = Utils.findRequiredView(source, R.id.txt_gender, "field 'txtGender' and method 'onGenderClick'");
		target.txtGender = Utils.castView(view, R.id.txt_gender, "field 'txtGender'", TextView.class);
		genderView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onGenderClick();
			}
		});

		target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
		target.txtEntertainer = Utils.findRequiredViewAsType(source, R.id.txt_entertainer, "field 'txtEntertainer'", TextView.class);
		target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist, "field 'txtArtist'", TextView.class);
		target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'imgAlbum'", ImageView.class);

		//btn_auth_complete
		view = Utils.findRequiredView(source, R.id.btn_auth_complete, "method 'onCompleteClick'");
		completeButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCompleteClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AlbumAuthActivity target = this.target;
		// A second call throws, because target is nulled on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txtBirthday = null;
		target.txtGender = null;
		target.txtTitle = null;
		target.txtEntertainer = null;
		target.txtArtist = null;
		target.imgAlbum = null;

		// Clearing the listeners stops the views from calling into an activity that has been
		// released.
		birthdayView.setOnClickListener(null);
		birthdayView = null;
		completeButton.setOnClickListener(null);
		completeButton = null;
		genderView.setOnClickListener(null);
		genderView = null;
	}
}
