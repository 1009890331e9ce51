/*
 * Connects six views in the login layout to LoginActivity handlers: five social provider buttons
 * and the join-problem link. Each view is found with Butter Knife's required lookup, so a missing
 * id fails while binding. Each view gets a DebouncingOnClickListener that forwards a tap to the
 * matching method on the activity. The activity and every bound view are kept in fields of this
 * binding.
 */
package com.ixretor.whosfan;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity targetActivity;

	@UiThread
	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.targetActivity = target;

		View view;

		// The description names the handler method, so an error about a missing view points at the
		// handler it was meant for.
		view = Utils.findRequiredView(source, R.id.btn_line, "method 'onLineClick'");
		this.lineButton = view;
		// The debouncing listener drops a second tap that follows an accepted one too closely, so
		// a provider login does not start twice.
		lineButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onLineClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_kakao, "method 'onKakaoClick'");
		this.kakaoButton = view;
		kakaoButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onKakaoClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_twitter, "method 'onTwitterClick'");
		this.twitterButton = view;
		twitterButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onTwitterClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_naver, "method 'onNaverClick'");
		this.naverButton = view;
		naverButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onNaverClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_facebook, "method 'onFacebookClick'");
		this.facebookButton = view;
		facebookButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onFacebookClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_join_problem, "method 'onJoinProblemClick'");
		this.joinProblemButton = view;
		joinProblemButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onJoinProblemClick();
			}
		});
	}

	@Override
	public void unbind() {
	}

	/**
	 * Each field keeps the view that received a listener. None of these views are assigned to
	 * fields on the activity.
	 */
	private View lineButton;
	private View kakaoButton;
	private View twitterButton;
	private View naverButton;
	private View facebookButton;
	private View joinProblemButton;
}
