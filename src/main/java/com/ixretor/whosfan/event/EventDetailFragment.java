/*
 * Shows one event's details in a header row above a paged list of comments, and lets the user
 * enter the event and like, delete or write comments. onCreate reads the event id and registers
 * with EventBus, and onCreateView inflates and binds the header. onActivityCreated then calls
 * loadEvent, whose callback hands the result to showEventInfo. That method fills the header,
 * enables or disables controls by event.state, and starts loading comments when the event reports
 * any. Comments arrive 25 at a time from the offset loadedCount, and reloadComments resets that
 * offset after a sort change or a delete. Entry runs through onEventEnterClick, which validates
 * the visible form fields and sends email, phone and nationCode; enterCallback turns the reply's
 * state string into a toast or closes the screen.
 */
package com.ixretor.whosfan.event;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixretor.whosfan.BaseActivity;
import com.ixretor.whosfan.CommentWriteActivity;
import com.ixretor.whosfan.Countries;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.HeaderRecyclerAdapter;
import com.ixretor.whosfan.common.ToolbarOwner;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.common.widget.DynamicHeightImageView;
import com.ixretor.whosfan.content.AbstractItemListFragment;
import com.ixretor.whosfan.content.ShareDialogs;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.content.Comment;
import com.ixretor.whosfan.data.content.ImageData;
import com.ixretor.whosfan.data.event.EventData;
import com.ixretor.whosfan.data.event.EventInfo;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.detail.CommentViewHolder;
import com.ixretor.whosfan.detail.ImageViewerActivity;
import com.ixretor.whosfan.event2.CommentPostedEvent;
import com.ixretor.whosfan.event2.RetryEvent;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventDetailFragment extends AbstractItemListFragment<Comment, CommentViewHolder>
		implements ToolbarOwner, WFToolbar.MenuItemClickListener, View.OnClickListener,
		AlertDialogFragment.Callback {
	@BindView(R.id.btn_comment) View btnComment;
	@BindView(R.id.btn_comment_floating) FloatingActionButton btnCommentFloating;
	@BindView(R.id.btn_enter) Button btnEnter;

	/**
	 * Read from the "event_id" argument. It stays 0 when there are no arguments, and Bundle.getInt
	 * also returns 0 when the key is absent.
	 */
	private int eventId;
	private RequestManager requestManager;
	/**
	 * Null until showEventInfo receives an EventInfo with a non-null event; the share menu checks
	 * for this.
	 */
	private EventData event;
	/**
	 * Country code sent with an entry. Set by selectNation or by the nation dialog, and empty if
	 * neither has found a match.
	 */
	private String nationCode = "";
	/**
	 * Either "new" or "like_count", passed as the first argument of getEventComments2;
	 * showSortDialog switches it.
	 */
	private String sortOrder = "new";

	/**
	 * Created and bound in onCreateView; every later header access relies on it.
	 */
	private HeaderViewBinding header;

	/**
	 * Offset for the next comment page, summed from the sizes of the pages received. For example,
	 * two full pages of 25 give an offset of 50.
	 */
	private int loadedCount = 0;
	/**
	 * Attached to both checkboxes, but only cb_privacy_view reacts. It swaps the divider for the
	 * clause text. The cb_privacy state is read later, in onEventEnterClick.
	 */
	private CompoundButton.OnCheckedChangeListener privacyCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (buttonView.getId() == R.id.cb_privacy_view) {
				if (isChecked) {
					header.viewDivider.setVisibility(View.GONE);
					header.txtPrivacy.setVisibility(View.VISIBLE);
				} else {
					header.viewDivider.setVisibility(View.VISIBLE);
					header.txtPrivacy.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * On error, a non-API failure while the network is up shows a toast and closes the screen. An
	 * ApiException or a missing network opens the error screen instead.
	 */
	private ApiCallback<BaseResponse<EventInfo>> eventInfoCallback = new ApiCallback<BaseResponse<EventInfo>>() {
		@Override
		protected void onError(Throwable e) {
			hideLoading();
			if (!(e instanceof ApiException) && NetworkUtils.isNetworkAvailable(getContext())) {
				showLoadError();
			} else {
				AppUtils.openErrorScreen(getContext(), 2);
			}
		}

		@Override
		protected void onResponse(@Nullable BaseResponse<EventInfo> response) {
			hideLoading();
			if (response == null) {
				showLoadError();
				return;
			}

			if (response.isSuccess()) {
				showEventInfo(response.data);
			} else {
				showLoadError();
			}
		}
	};

	/**
	 * Both paths clear isLoading first so that paging can request again. A null or failed reply
	 * goes to showComments(null), which adds nothing.
	 */
	private ApiCallback<BaseResponse<ItemList<Comment>>> commentListCallback =
			new ApiCallback<BaseResponse<ItemList<Comment>>>() {
		@Override
		protected void onError(Throwable e) {
			isLoading = false;
			hideLoading();
			showComments(null);
		}

		@Override
		protected void onResponse(@Nullable BaseResponse<ItemList<Comment>> response) {
			isLoading = false;
			hideLoading();

			if (response == null) {
				onError(null);
				return;
			}

			if (response.isSuccess()) {
				showComments(response.data);
			} else {
				showComments(null);
			}
		}
	};

	/**
	 * A failed or null result reaches handleDeleteResult(null), which does nothing. Only a state
	 * of "SUCCESS" reloads the list.
	 */
	private ApiCallback<BaseResponse<State>> deleteCallback = new ApiCallback<BaseResponse<State>>() {
		@Override
		protected void onError(Throwable e) {
			hideLoading();
			if (!(e instanceof ApiException) && NetworkUtils.isNetworkAvailable(getContext())) {
				handleDeleteResult(null);
			} else {
				AppUtils.openErrorScreen(getContext(), 2);
			}
		}

		@Override
		protected void onResponse(@Nullable BaseResponse<State> response) {
			hideLoading();
			if (response == null) {
				onError(null);
				return;
			}

			if (response.isSuccess()) {
				handleDeleteResult(response.data);
			} else {
				handleDeleteResult(null);
			}
		}
	};

	/**
	 * A network-side failure or a null body maps to "FAIL", which showEnterError shows as the
	 * generic failure toast.
	 */
	private ApiCallback<BaseResponse<EventInfo>> enterCallback = new ApiCallback<BaseResponse<EventInfo>>() {
		@Override
		protected void onError(Throwable e) {
			hideLoading();
			if (!(e instanceof ApiException) && NetworkUtils.isNetworkAvailable(getContext())) {
				showEnterError("FAIL");
			} else {
				AppUtils.openErrorScreen(getContext(), 2);
			}
		}

		@Override
		protected void onResponse(@Nullable BaseResponse<EventInfo> response) {
			hideLoading();
			if (response == null || response.data == null) {
				showEnterError("FAIL");
				return;
			}
			if (response.isSuccess()) {
				onJoinSuccess(response.data);
			} else {
				showEnterError(response.data.getState());
			}
		}
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			eventId = args.getInt("event_id");
		}
		// Paired with the unregister in onDestroy, so RetryEvent and CommentPostedEvent are
		// delivered for the whole life of the fragment.
		EventBus.getDefault().register(this);
		requestManager = Glide.with(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onCreateView has already run at this point, so header exists when the callback fills it.
		loadEvent();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		header = new HeaderViewBinding();
		// Inflated against container only for its layout params and not attached; the adapter
		// shows it as the list header.
		View headerView = inflater.inflate(R.layout.pnl_event_detail_header, container, false);
		adapter.setHeaderView(headerView);

		// Fills the fields of header from headerView. Every header access below must come after
		// this call.
		ButterKnife.bind(header, headerView);
		// Hidden until showEventInfo decides from the event's check flags whether the entry form
		// applies.
		header.layoutPrivacyInfo.setVisibility(View.GONE);

		int pointColor = getResources().getColor(R.color.point_darker);

		// required fields get a colored " *" suffix
		String nation = getString(R.string.select_nation);
		SpannableStringBuilder sb = new SpannableStringBuilder(nation);
		SpanUtils.appendColoredBold(sb, " *", pointColor);
		header.txtNationTitle.setText(sb);

		String email = getString(R.string.email_address);
		sb = new SpannableStringBuilder(email);
		SpanUtils.appendColoredBold(sb, " *", pointColor);
		header.txtEmailTitle.setText(sb);

		String phone = getString(R.string.phonenum_input);
		sb = new SpannableStringBuilder(phone);
		SpanUtils.appendColoredBold(sb, " *", pointColor);
		header.txtPhoneTitle.setText(sb);

		String privacy = getString(R.string.privacy_info_agree);
		sb = new SpannableStringBuilder(privacy);
		SpanUtils.appendColoredBold(sb, " *", pointColor);
		header.cbPrivacy.setText(sb);
		// cbPrivacy gets the same listener, but the listener ignores its id.
		header.cbPrivacy.setOnCheckedChangeListener(privacyCheckListener);
		header.cbPrivacyView.setOnCheckedChangeListener(privacyCheckListener);

		// The fragment itself handles these clicks and dispatches them by view id in onClick.
		header.etNation.setOnClickListener(this);
		header.layoutSort.setOnClickListener(this);

		WFAccount account = WFAccount.get();
		// When no one is logged in, or there is no account info, the nickname and email stay
		// empty. The email is set only when it is non-null.
		if (account != null) {
			WFAccount.AccountInfo info = account.info;
			if (info != null) {
				String nickname = info.nickname;
				header.txtNickname.setText(nickname);
				String email_value = account.info.email;
				if (email_value != null) {
					header.etEmail.setText(email_value);
				}
			}
		}

		// Uses the country of the device locale as the default nation. selectNation ignores it
		// when it is blank or not in Countries.codes, and showEventInfo may later replace it with
		// the last entry's nation.
		selectNation(Locale.getDefault().getCountry());

		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEvent(RetryEvent event) {
		if (adapter != null) {
			adapter.clearItems();
			adapter.notifyDataSetChanged();
		}
		loadEvent();
	}

	@Override
	public void onRefresh() {
		loadEvent();
	}

	/**
	 * Applies a like or unlike to the local Comment only after the server reports success. The
	 * list is redrawn and loading is hidden whatever the outcome.
	 */
	class LikeCallback extends ApiCallback<BaseResponse<State>> {
		Comment comment;
		boolean liked;
		LikeCallback(Comment comment, int position, boolean liked) {
			this.comment = comment;
			this.liked = liked;
		}

		private void refreshList() {
			adapter.notifyDataSetChanged();
		}

		@Override
		protected void onError(@Nullable Throwable e) {
			refreshList();
			hideLoading();
		}

		@Override
		protected void onResponse(@Nullable BaseResponse<State> response) {
			if (response != null && response.isSuccess()) {
				comment.setLikeYN(liked ? 1 : 0);
				// The count is clamped at 0. For example, unliking with a count of 0 gives -1,
				// which is stored as 0.
				int likeCount = liked ? comment.getLikeCount() + 1 : comment.getLikeCount() - 1;
				if (likeCount < 0) {
					likeCount = 0;
				}
				comment.setLikeCount(likeCount);
			}
			refreshList();
			hideLoading();
		}
	}

	/**
	 * A null list, or a null item list, leaves the adapter and counters unchanged. Otherwise the
	 * server's total replaces totalCount, the page is appended, and the sort bar shows only when
	 * the total is above 0.
	 */
	private void showComments(ItemList<Comment> list) {
		if (list != null && list.getItemList() != null) {
			totalCount = list.getTotalCount();
			loadedCount += list.getItemList().size();
			adapter.addItems(list.getItemList());
			adapter.notifyDataSetChanged();
			header.layoutSort.setVisibility(totalCount > 0 ? View.VISIBLE : View.GONE);
		}
	}

	private void deleteComment(Comment comment) {
		showLoading();

		ContentApiClient api = ApiManager.getApi(ContentApiClient.class);
		api.deleteEventComment2(eventId, comment.getId(), deleteCallback);
	}

	/**
	 * The state is compared ignoring case; any other state, or a null result, ends silently.
	 */
	private void handleDeleteResult(State result) {
		if (result == null) return;
		if ("SUCCESS".equalsIgnoreCase(result.getState())) {
			reloadComments();
		}
	}

	/**
	 * liked is the new state wanted: true calls the like endpoint, and false calls unlike.
	 */
	private void likeComment(Comment comment, int position, boolean liked) {
		showLoading();

		ContentApiClient api = ApiManager.getApi(ContentApiClient.class);
		if (liked) {
			api.likeEventComment2(eventId, comment.getId(), new LikeCallback(comment, position, liked));
		} else {
			api.unlikeEventComment(eventId, comment.getId(), new LikeCallback(comment, position, liked));
		}
	}

	private void loadEvent() {
		showLoading();

		ContentApiClient apiClient = ApiManager.getApi(ContentApiClient.class);
		apiClient.getEventDetail2(eventId, eventInfoCallback);
	}

	/**
	 * Offers the first two entries of R.array.event_sort as keys 0 and 1. Key 0 selects "new" and
	 * any other key selects "like_count", and the list then reloads from offset 0.
	 */
	private void showSortDialog() {
		ArrayList<BottomChooserDialogFragment.ChooserItem> items = new ArrayList<>();

		String[] sortList = getResources().getStringArray(R.array.event_sort);
		items.add(new BottomChooserDialogFragment.ChooserItem(0, 0, sortList[0]));
		items.add(new BottomChooserDialogFragment.ChooserItem(1, 0, sortList[1]));

		final BottomChooserDialogFragment fragment = BottomChooserDialogFragment.newInstance(R.string.sort, items);
		fragment.setListener(new BottomChooserDialogFragment.ItemSelectedListener<BottomChooserDialogFragment.ChooserItem>() {
			@Override
			public void onItemSelected(BottomChooserDialogFragment.ChooserItem item, String tag) {
				header.txtSort.setText(item.text);
				if (item.key == 0) {
					sortOrder = "new";
				} else {
					sortOrder = "like_count";
				}
				reloadComments();
			}
		});
		fragment.show(getChildFragmentManager(), "dlg_sort_comment");
	}

	/**
	 * A successful response is not enough: the state must equal "SUCCESS" exactly, with case
	 * counting. Otherwise it is mapped by showEnterError; on success a toast shows and the screen
	 * closes.
	 */
	private void onJoinSuccess(EventInfo info) {
		if (!"SUCCESS".equals(info.getState())) {
			showEnterError(info.getState());

			return;
		}

		AppUtils.showToast(getContext(), R.string.msg_event_join_completed);
		AppUtils.finishFragmentActivity(this);
	}

	/**
	 * Known states get their own message. Anything else, including the "FAIL" used by
	 * enterCallback, gets the generic failure toast.
	 */
	private void showEnterError(String state) {
		hideLoading();
		if ("EMAIL_NONE".equals(state)) {
			AppUtils.showToast(getContext(), R.string.msg_not_set_email);
		} else if ("PHONE_NONE".equals(state)) {
			AppUtils.showToast(getContext(), R.string.msg_not_set_phone);
		} else if ("NATION_NONE".equals(state)) {
			AppUtils.showToast(getContext(), R.string.msg_not_set_nation);
		} else if ("OVERLAP".equals(state)) {
			AppUtils.showToast(getContext(), R.string.msg_event_already_involved);
		} else if ("DATE_FAIL".equals(state)) {
			AppUtils.showToast(getContext(), R.string.msg_invalid_event);
		}  else {
			AppUtils.showToast(getContext(), R.string.msg_failed);
		}
	}

	/**
	 * If the event is null, the method returns before changing any state, so an earlier event and
	 * its header stay on screen.
	 */
	private void showEventInfo(EventInfo info) {
		hideLoading();

		EventData event = info.event;
		if (event == null) return;

		this.event = event;

		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity)activity).setTitle(event.title);
		}

		CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
			@Override
			public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
				int w = resource.getIntrinsicWidth();
				int h = resource.getIntrinsicHeight();
				// The height-to-width ratio drives the view's height. For example, a 600x400
				// drawable gives 400/600 = 0.667, so the view is two-thirds as tall as it is wide.
				float ratio = (float) h / w;
				header.imgThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
				header.imgThumbnail.setImageDrawable(resource);
				header.imgThumbnail.setHeightRatio(ratio);
				header.imgThumbnail.requestLayout();
			}

			@Override
			public void onLoadCleared(@Nullable Drawable placeholder) {
				header.imgThumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				header.imgThumbnail.setImageDrawable(placeholder);
			}
		};

		header.imgThumbnail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the event field when the click happens, not the local variable, so it
				// shares the most recently loaded link.
				if (!SpanUtils.isBlankString(EventDetailFragment.this.event.linkUrl))
					AppUtils.shareText(getContext(), EventDetailFragment.this.event.linkUrl);
			}
		});

		// Without an image URL no request is made, and the thumbnail keeps whatever it already
		// shows.
		if (event.image != null && event.image.getImageUrl() != null) {
			requestManager.load(event.image.getImageUrl())
					.placeholder(R.drawable.logo)
					.into(target);
		}
		header.txtEvent.setText(event.contents);
		header.txtPrivacy.setText(event.clause);

		// The form block shows when any flag is non-zero, but each field shows only when its flag
		// equals 1. A flag of 2 would therefore show the block without that field.
		if (event.checkEmail == 0 && event.checkPhone == 0 && event.checkNation == 0) {
			header.layoutPrivacyInfo.setVisibility(View.GONE);
		} else {
			header.layoutPrivacyInfo.setVisibility(View.VISIBLE);
		}
		if (event.checkNation == 1) {
			header.layoutNation.setVisibility(View.VISIBLE);
		} else {
			header.layoutNation.setVisibility(View.GONE);
		}
		if (event.checkPhone == 1) {
			header.layoutPhone.setVisibility(View.VISIBLE);
		} else {
			header.layoutPhone.setVisibility(View.GONE);
		}
		if (event.checkEmail == 1) {
			header.layoutEmail.setVisibility(View.VISIBLE);
		} else {
			header.layoutEmail.setVisibility(View.GONE);
		}
		// 0: upcoming, 1: open for entries, 2: winner announcement, 3: completed
		if (event.state == 0) {
			// Upcoming, winner announcement and completed all disable the form and both comment
			// buttons; only their label texts differ.
			header.txtState.setVisibility(View.VISIBLE);
			header.txtState.setText(R.string.upcoming_event);

			setPrivacyFieldsEnabled(false);
			btnComment.setEnabled(false);
			btnCommentFloating.setEnabled(false);
			btnEnter.setEnabled(false);
			btnEnter.setText(getResources().getString(R.string.ready_event));
		} else if (event.state == 1) {
			// If the user has already entered and overlapYn is 1, the form reopens for another
			// entry. If overlapYn is not 1, the fields lock and the label changes to the completed
			// text. In both cases the enter button stays enabled.
			if (info.is_enter) {
				if (event.overlapYn == 1) {
					setPrivacyFieldsEnabled(true);
					btnEnter.setText(getResources().getString(R.string.go_enter_event));
				} else {
					setPrivacyFieldsEnabled(false);
					btnEnter.setText(getResources().getString(R.string.enter_event_complete));
				}
			} else {
				setPrivacyFieldsEnabled(true);
				btnEnter.setText(R.string.go_enter_event);
			}
			btnComment.setEnabled(true);
			btnCommentFloating.setEnabled(true);
			btnEnter.setEnabled(true);
		} else if (event.state == 2) {
			header.txtState.setVisibility(View.VISIBLE);
			header.txtState.setText(R.string.winner_announcement);

			setPrivacyFieldsEnabled(false);
			btnComment.setEnabled(false);
			btnCommentFloating.setEnabled(false);
			btnEnter.setEnabled(false);
			btnEnter.setText(getResources().getString(R.string.done));
		} else if (event.state == 3) {
			header.txtState.setVisibility(View.VISIBLE);
			header.txtState.setText(R.string.completed_event);

			setPrivacyFieldsEnabled(false);
			btnComment.setEnabled(false);
			btnCommentFloating.setEnabled(false);
			btnEnter.setEnabled(false);
			btnEnter.setText(getResources().getString(R.string.done));
		}

		// prefill the form with the latest entry
		if (event.enter != null && event.enter.size() > 0) {
			// The last element of the list wins. It replaces the account email and the locale
			// nation set in onCreateView, and selectNation skips a nation code that is not in
			// Countries.codes.
			header.etEmail.setText(event.enter.get(event.enter.size() - 1).email);
			header.etPhone.setText(event.enter.get(event.enter.size() - 1).phone);
			selectNation(info.event.enter.get(event.enter.size() - 1).nation);
		}

		header.commentDivider.setVisibility(event.comment_yn == 1 ? View.VISIBLE : View.GONE);
		btnEnter.setVisibility(event.enterButtonYn == 1 ? View.VISIBLE : View.GONE);
		// When both commenting and the enter button are on, the floating button replaces the
		// inline comment button.
		if (event.comment_yn == 1) {
			if (event.enterButtonYn == 1) {
				btnComment.setVisibility(View.GONE);
				btnCommentFloating.show();
			} else {
				btnComment.setVisibility(View.VISIBLE);
				btnCommentFloating.hide();
			}
		} else {
			btnComment.setVisibility(View.GONE);
			btnCommentFloating.hide();
		}

		// Seeded from the event's comment count. reloadComments then resets it to 0 until the
		// first page sets the server total.
		totalCount = event.commentCount;
		if (totalCount > 0) {
			header.layoutSort.setVisibility(View.VISIBLE);
			reloadComments();
		} else {
			header.layoutSort.setVisibility(View.GONE);
		}
	}

	/**
	 * A load failure closes the screen rather than leaving an empty detail page.
	 */
	private void showLoadError() {
		hideLoading();
		AppUtils.showToast(getContext(), R.string.msg_failed);
		AppUtils.finishFragmentActivity(this);
	}

	/**
	 * Each item uses its index as key, the country name in the default locale as text and the code
	 * as subText. A selection stores the name in etNation and the code in nationCode.
	 */
	private void showNationDialog() {
		ArrayList<BottomChooserDialogFragment.ChooserItem> items = new ArrayList<>();
		for (int i = 0; i < Countries.codes.length; i++) {
			Locale l = new Locale("", Countries.codes[i]);
			items.add(new BottomChooserDialogFragment.ChooserItem(i, 0, l.getDisplayCountry(), Countries.codes[i]));
		}

		final BottomChooserDialogFragment fragment = BottomChooserDialogFragment.newInstance(R.string.select_nation, items);
		fragment.setListener(new BottomChooserDialogFragment.ItemSelectedListener<BottomChooserDialogFragment.ChooserItem>() {
			@Override
			public void onItemSelected(BottomChooserDialogFragment.ChooserItem item, String tag) {
				fragment.dismiss();
				header.etNation.setText(item.text);
				nationCode = item.subText;
			}
		});
		fragment.show(getChildFragmentManager(), "dlg_select_nation");
	}

	/**
	 * The offset and the adapter are cleared before the request, so the first page replaces the
	 * old list rather than being appended to it.
	 */
	private void reloadComments() {
		loadedCount = 0;

		totalCount = 0;
		adapter.clearItems();
		adapter.notifyDataSetChanged();

		loadNextPage();
	}

	@Override
	protected HeaderRecyclerAdapter<Comment, CommentViewHolder> createAdapter() {
		return new EventCommentAdapter(this);
	}

	@Override
	protected int getSpanCount() {
		return 1;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.frg_event_detail;
	}

	@Override
	protected void loadNextPage() {
		// isLoading is set before the request, and both paths of commentListCallback clear it.
		isLoading = true;

		showLoading();

		ContentApiClient api = ApiManager.getApi(ContentApiClient.class);
		api.getEventComments2(sortOrder, eventId, loadedCount, 25, commentListCallback);
	}

	@Override
	public void handleItemClick(int position, View v) {
		Comment comment = adapter.getItem(position);
		if (comment == null) return;

		// More and like work only while the event is open for entries (state 1); like also needs a
		// logged-in account and toggles the comment's current likeYN. The image opens the viewer
		// at index 0 with just this comment's file.
		switch (v.getId()) {
		case R.id.btn_more:
			if (event.state != 1) break;
			showCommentMenu(comment);
			break;
		case R.id.btn_like:
			if (event.state != 1) break;
			if (WFAccount.get() == null) break;

			if (comment.getLikeYN() == 1) {
				likeComment(comment, position, false);
			} else {
				likeComment(comment, position, true);
			}
			break;
		case R.id.img_comment:
			ArrayList<ImageData> files = new ArrayList<>();
			files.add(adapter.getItem(position).getImageFile());

			Intent intent = ImageViewerActivity.createIntent(getContext(), files, 0);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Subscribe
	public void onEvent(CommentPostedEvent holder) {
		// Only top-level comments, at depth 0, are inserted, at the top of the list; other depths
		// are ignored here.
		if (holder.comment.getDepth() == 0) {
			adapter.addItemAt(0, holder.comment);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected long getClickIntervalMillis() {
		return 500;
	}

	@Override
	public void setToolbar(WFToolbar toolbar) {
		toolbar.setDisplayShowBackEnabled(true);
		toolbar.setDisplayShowTitleEnabled(true);
		toolbar.setDisplayShowLogoEnabled(false);
		// Adds the share button whose id, ab_share, onMenuItemClick handles.
		toolbar.addImageMenuButton(R.drawable.btn_share, R.id.ab_share);
		toolbar.setOnMenuItemClickListener(this);
	}

	@Override
	public void onMenuItemClick(int id) {
		if (id == R.id.ab_back) {
			AppUtils.finishFragmentActivity(this);
		} else if (id == R.id.ab_share) {
			// Share does nothing until an event has loaded.
			if (event == null) return;
			ShareDialogs.showEventShareDialog(this, event);
		}
	}

	@Override
	public void onDialogCancelled(Dialog dialog, String tag) {
		dialog.dismiss();
	}

	@Override
	public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle args) {
		// The tag is matched ignoring case against the one showCommentMenu passes. selectedComment
		// holds the comment that opened the menu.
		if ("dlg_delete_comment".equalsIgnoreCase(tag)) {
			deleteComment(selectedComment);
		}
		dialog.dismiss();
	}

	/**
	 * Keeps the comment between the menu and the confirm dialog, because the dialog callback
	 * carries only a tag.
	 */
	private Comment selectedComment;
	private void showCommentMenu(Comment comment) {
		selectedComment = comment;

		WFAccount account = WFAccount.get();
		boolean isMine = false;

		if (account != null && account.info != null
				&& comment.getAuthor() != null) {
			// Ownership means the account's userNum equals the author's id. A missing account,
			// missing info or missing author counts as not mine, and then no menu opens.
			isMine = account.info.userNum == comment.getAuthor().getId();
		}

		ArrayList<BottomChooserDialogFragment.ChooserItem> items = new ArrayList<>();

		// only the author may delete a comment
		if (isMine) {
			items.add(new BottomChooserDialogFragment.ChooserItem(1, 0, getString(R.string.delete)));

			final BottomChooserDialogFragment fragment = BottomChooserDialogFragment.newInstance(R.string.delete, items);
			fragment.setListener(new BottomChooserDialogFragment.ItemSelectedListener<BottomChooserDialogFragment.ChooserItem>() {
				@Override
				public void onItemSelected(BottomChooserDialogFragment.ChooserItem item, String tag) {
					// The tag "dlg_delete_comment" must match the check in onDialogConfirmed, or
					// confirming will not delete.
					showDeleteConfirm(getChildFragmentManager(), "dlg_delete_comment");
				}
			});
			fragment.show(getChildFragmentManager(), "dlg_more");
		}
	}

	private void showDeleteConfirm(FragmentManager fragmentManager, String s) {
		AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(0, R.string.msg_confirm_delete, R.string.ok, new Bundle());
		// The tag s identifies the dialog when onDialogConfirmed is called back.
		alertDialogFragment.show(fragmentManager, s);
	}

	@OnClick
	void onEventEnterClick() {
		// With the form visible, checks run in a fixed order: nation, empty email, email format,
		// phone, then the privacy checkbox, and the first failure shows a toast and stops. For
		// example, "abc" in a visible email field gives msg_error_email. Without the form, a
		// non-blank linkUrl is shared instead of entering, and otherwise the entry is sent with
		// empty strings.
		if (header.layoutPrivacyInfo.getVisibility() == View.VISIBLE) {
			// This checks the shown country name, while the entry sends nationCode.
			if (header.layoutNation.getVisibility() == View.VISIBLE && "".equals(header.etNation.getText().toString())) {
				AppUtils.showToast(getContext(), R.string.msg_not_set_nation);
				return;
			}
			if (header.layoutEmail.getVisibility() == View.VISIBLE) {
				if ("".equals(header.etEmail.getText().toString())) {
					AppUtils.showToast(getContext(), R.string.msg_not_set_email);
					return;
				} else if (!FormatUtils.isValidEmail(header.etEmail.getText().toString())) {
					AppUtils.showToast(getContext(), R.string.msg_error_email);
					return;
				}
			}
			if (header.layoutPhone.getVisibility() == View.VISIBLE && "".equals(header.etPhone.getText().toString())) {
				AppUtils.showToast(getContext(), R.string.msg_not_set_phone);
				return;
			}
			if (!header.cbPrivacy.isChecked()) {
				AppUtils.showToast(getContext(), R.string.msg_not_set_privacy);
				return;
			}
			showLoading();
			ApiManager.getApi(ContentApiClient.class).goEnterEvent2(String.valueOf(eventId),
					header.etEmail.getText().toString(),
					header.etPhone.getText().toString(),
					nationCode,
					enterCallback);
		} else if (!SpanUtils.isBlankString(event.linkUrl)) {
			AppUtils.shareText(getContext(), event.linkUrl);
		} else {
			showLoading();
			ApiManager.getApi(ContentApiClient.class).goEnterEvent2(String.valueOf(eventId),
					"", "", "",
					enterCallback);
		}
	}
	@OnClick
	void onCommentClick() {
		Context context = getContext();
		// Returns early when the fragment has no context.
		if (context == null) {
			return;
		}

		Intent intent = CommentWriteActivity.IntentFactory.newIntent(context, 1, eventId, null);
		startActivity(intent);
	}

	/**
	 * cbPrivacyView is left out, so the clause text can still be toggled while the form is locked.
	 */
	private void setPrivacyFieldsEnabled(boolean enabled) {
		header.etNation.setEnabled(enabled);
		header.etEmail.setEnabled(enabled);
		header.etPhone.setEnabled(enabled);
		header.cbPrivacy.setEnabled(enabled);
	}

	/**
	 * The code is matched against Countries.codes ignoring case, and the entry's own spelling is
	 * stored. A blank or unknown code leaves the earlier selection unchanged.
	 */
	private void selectNation(String code) {
		if (SpanUtils.isBlankString(code)) {
			return;
		}

		for (String c : Countries.codes) {
			if (c.equalsIgnoreCase(code)) {
				Locale l = new Locale("", c);
				header.etNation.setText(l.getDisplayCountry());
				nationCode = c;
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_nation:
			showNationDialog();
			break;
		case R.id.layout_sort:
			showSortDialog();
			break;
		}
	}

	/**
	 * Holds the header views that ButterKnife.bind(header, headerView) fills in onCreateView. It
	 * is kept apart from the fragment's own bound fields because the header is inflated separately
	 * and passed to the adapter.
	 */
	static class HeaderViewBinding {
		@BindView(R.id.img_thumbnail) DynamicHeightImageView imgThumbnail;
		@BindView(R.id.txt_state) TextView txtState;
		@BindView(R.id.layout_nation) LinearLayout layoutNation;
		@BindView(R.id.layout_email) LinearLayout layoutEmail;
		@BindView(R.id.layout_phone) LinearLayout layoutPhone;
		@BindView(R.id.et_nation) TextView etNation;
		@BindView(R.id.et_email) TextView etEmail;
		@BindView(R.id.et_phone) TextView etPhone;
		@BindView(R.id.layout_privacy_info) LinearLayout layoutPrivacyInfo;
		@BindView(R.id.txt_nickname) TextView txtNickname;
		@BindView(R.id.txt_nation_title) TextView txtNationTitle;
		@BindView(R.id.txt_email_title) TextView txtEmailTitle;
		@BindView(R.id.txt_phone_title) TextView txtPhoneTitle;
		@BindView(R.id.txt_event) TextView txtEvent;
		@BindView(R.id.txt_privacy) TextView txtPrivacy;
		@BindView(R.id.cb_privacy) CheckBox cbPrivacy;
		@BindView(R.id.cb_privacy_view) CheckBox cbPrivacyView;
		@BindView(R.id.view_divider) View viewDivider;
		@BindView(R.id.layout_sort) View layoutSort;
		@BindView(R.id.txt_sort) TextView txtSort;
		@BindView(R.id.view_comment_divider) View commentDivider;
	}
}
