/*
 * Signs a user in through one of several social login providers and then loads their account data.
 * A provider button creates an SNSAuthProvider, which calls back onSuccess or onFailure. On
 * success the credentials go to the login API, and the returned account state decides the next
 * step: store the account, open sign-up, or show an alert. After a successful login the followed
 * stars are fetched, and then an AccountChangedEvent is posted. The event carries the optional
 * next-action extra, and the activity closes.
 */
package com.ixretor.whosfan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.app.AppPreferences;
import com.ixretor.whosfan.app.AppboyManager;
import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.auth.SNSAuthProvider;
import com.ixretor.whosfan.auth.facebook.FacebookAuth;
import com.ixretor.whosfan.auth.kakao.KakaoAuth;
import com.ixretor.whosfan.auth.line.LineAuth;
import com.ixretor.whosfan.auth.naver.NaverAuth;
import com.ixretor.whosfan.auth.twitter.TwitterAuth;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.IntentUtils;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.AccountChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements SNSAuthProvider.AuthCallback, BottomChooserDialogFragment.ItemSelectedListener {

	/**
	 * Holds the provider from the most recently tapped button and is replaced on every tap. It is
	 * kept so that onActivityResult can hand provider results back to it.
	 */
	private SNSAuthProvider authenticator;
	/**
	 * Set in requestSnsLogin before the API call, so startSignUp and onLoginSuccess work with the
	 * credentials of the current attempt.
	 */
	private SNSAuthInfo snsAuthInfo;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Stays null until a provider button is tapped, so activity results that arrive before
		// then are only passed to the superclass.
		if (authenticator != null) {
			authenticator.onActivityResult(requestCode, resultCode, intent);
		}
	}

	public static Intent newIntent(Context context) {
		return new Intent(context, LoginActivity.class);
	}

	/**
	 * The extra is read back in finishLogin and sent with AccountChangedEvent. With newIntent it
	 * is absent, so the event gets null.
	 */
	public static Intent newIntentWithNextAction(Context context, String nextAction) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("nextAction", nextAction);
		return intent;
	}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.act_login);

        toolbar.setVisibility(View.GONE);

        ButterKnife.bind(this, this);
    }

	/**
	 * A null or unsuccessful response goes to onError, which hides the progress and shows a
	 * failure toast.
	 */
	private ApiCallback<BaseResponse<WFAccount>> loginCallback =
			new ApiCallback<BaseResponse<WFAccount>>() {
		@Override
		protected void onError(@Nullable Throwable err) {
			hideProgress();

			AppUtils.showToast(LoginActivity.this, R.string.msg_failed);
		}

		@Override
		protected void onResponse(@Nullable BaseResponse<WFAccount> res) {
			if (res == null || !res.isSuccess()) {
				onError(null);
				return;
			}

			// States are compared ignoring case, and any unlisted state is treated as an error.
			// SUCCESS and JOIN_NEED leave the progress shown: SUCCESS hides it later in
			// finishLogin, and JOIN_NEED closes the activity.
			if ("SUCCESS".equalsIgnoreCase(res.data.getState())) {
				onLoginSuccess(res.data);
			} else if ("JOIN_NEED".equalsIgnoreCase(res.data.getState())) {
				startSignUp();
			} else if ("USER_BLACK".equalsIgnoreCase(res.data.getState())) {
				hideProgress();

				showAlertDialog(R.string.msg_login_black_user);
			} else if ("WITHDRAW_STANDBY".equalsIgnoreCase(res.data.getState())) {
				hideProgress();

				showAlertDialog(R.string.msg_login_withdraw_standby);

			} else {
				onError(null);
			}
		}
	};

	@OnClick
	public void onKakaoClick() {
		// Each provider button uses the same sequence, and the activity passes itself as both the
		// host and the AuthCallback.
		this.authenticator = new KakaoAuth();
		this.authenticator.login(this, this);
	}

	@OnClick
	public void onLineClick() {
		this.authenticator = new LineAuth();
		this.authenticator.login(this, this);
	}

	@OnClick
	public void onFacebookClick() {
		this.authenticator = new FacebookAuth();
		this.authenticator.login(this, this);
	}

	@OnClick
	public void onNaverClick() {
		this.authenticator = new NaverAuth();
		this.authenticator.login(this, this);
	}

	@OnClick
	public void onTwitterClick() {
		this.authenticator = new TwitterAuth();
		this.authenticator.login(this, this);
	}

	private void showAlertDialog(int messageResId) {
		// No dialog is shown once the activity is finishing. Any exception from showing the dialog
		// is discarded, so the login screen stays open.
		if(isFinishing()) return;

		try {
			AlertDialogFragment.newResInstance(0, messageResId, R.string.ok)
					.show(getSupportFragmentManager(), "dlg_alert");
		} catch (Exception e) {
		}
	}

	private void startSignUp() {
		// The sign-up screen receives the stored credentials, and this activity finishes, so Back
		// does not return to the login screen.
		startActivity(SignUpActivity.createIntent(this, snsAuthInfo));
		finish();
	}

	/**
	 * Reached whether the following-stars request succeeds or fails, so a failed follow list never
	 * blocks the login.
	 */
	private void finishLogin() {
		hideProgress();

		EventBus.getDefault().post(new AccountChangedEvent(getIntent().getStringExtra("nextAction")));

		finish();
	}

	@OnClick
	public void onJoinProblemClick() {
		startActivity(WebViewActivity.newIntent(this,
				getString(R.string.customer_center), getString(R.string.url_cs), false));
	}

	private void loadFollowingStars() {
		// Needs WFAccount to be set already. It is called only after WFAccount.set in
		// onLoginSuccess.
		ApiManager.getApi(MemberService.class)
				.getMyFollowings2(WFAccount.get().info.userNum, followingStarsCallback);
	}

	private void requestSnsLogin(SNSAuthInfo snsAuthInfo) {
		this.snsAuthInfo = snsAuthInfo;

		showProgress();

		ApiManager.getApi(MemberService.class)
				.login2(snsAuthInfo.joinType, snsAuthInfo.userId, snsAuthInfo.snsToken, loginCallback);
	}

	private void onLoginSuccess(WFAccount account) {
		// The account must be stored before loadFollowingStars, which reads the user number from
		// WFAccount.get().
		WFAccount.set(account, Boolean.FALSE);
		AppPreferences.getInstance(this).saveLoginInfo(snsAuthInfo);

		// 마케팅푸시 수신동의 체크
		Boolean bLogin = AppPreferences.getInstance(this).getBoolean("push_agree_event", false);
		AppboyManager.getInstance().setPushSubscribed(bLogin);

		loadFollowingStars();
	}

	private ApiCallback<BaseResponse<ItemList<Star>>> followingStarsCallback =
			new ApiCallback<BaseResponse<ItemList<Star>>>() {
				@Override
				protected void onError(@Nullable Throwable err) {
					finishLogin();
				}

				@Override
				protected void onResponse(@Nullable BaseResponse<ItemList<Star>> res) {
					if (res != null && res.isSuccess()) {
						WFAccount account = WFAccount.get();
						// When the response failed or the list is null, the account's followed
						// stars are left unchanged.
						if (account != null && res.data.getItemList() != null) {
							account.resetFollowingStars(res.data.getItemList());
						}
					}

					finishLogin();
				}
			};

	@Override
	public void onSuccess(SNSAuthInfo info) {
		requestSnsLogin(info);
	}

	@Override
	public void onFailure() {
		// The progress has not been shown at this point, so only an alert is needed.
		showAlertDialog(R.string.msg_sns_connect_failed);
	}

	@Override
	public void onItemSelected(BottomChooserDialogFragment.ChooserItem item, String tag) {
		// Builds a footer of device details from a fixed os value, the device model, a fixed
		// version string and the locale tag. The footer is passed to IntentUtils.sendEmail
		// together with the chosen item's text.
		String res = "\n\n" +
				"====================\n" +
				"os : " + "2" + "\n" +
				"device : " + Build.MODEL + "\n" +
				"version : " + "1.3.1(112)" +
				"\n" +
				"language : " + AppUtils.getLocaleTag() + "\n" +
				"====================";
		IntentUtils.sendEmail(this, item.text, res);
	}

}
