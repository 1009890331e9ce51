/*
 * Shows the combined search results: one request returns stars, content items and hashtags for a
 * word, and a section of rows is built for each non-empty list. The word comes from the arguments,
 * but the parent tab fragment's word replaces it when the two differ. A load starts when the view
 * is created and again on each RetryEvent from the event bus, cancelling the previous call first.
 * Tapping a star opens its community, a content item opens its detail page or asks to log in, a
 * hashtag restarts the search, and a section title switches the parent's tab.
 */
package com.ixretor.whosfan.search;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.community.CommunityActivity;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.content.Hashtag;
import com.ixretor.whosfan.data.search.SearchResultAllData;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.detail.DetailActivity;
import com.ixretor.whosfan.event2.RetryEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultAllFragment extends Fragment implements AlertDialogFragment.Callback {

    @BindView(R.id.progress)
    View progress;

    @BindView(R.id.empty)
    TextView emptyView;

    @BindView(R.id.layout_star)
    View layoutStar;

    @BindView(R.id.layout_star_list)
    ViewGroup layoutStarContents;

    @BindView(R.id.layout_contents)
    View layoutContents;

    @BindView(R.id.layout_contents_list)
    ViewGroup layoutContentsList;

    @BindView(R.id.layout_tags)
    View layoutTags;

    @BindView(R.id.layout_tags_list)
    ViewGroup layoutTagsList;


    /**
     * The word used for the request and the empty message; onCreateView may overwrite it with the
     * parent's word.
     */
    private String searchWord;

    /**
     * The current request, kept so the next load can cancel it first.
     */
    private retrofit2.Call<BaseResponse<SearchResultAllData>> searchCall;

    /**
     * Both callbacks check isAdded first, so nothing is drawn once the fragment has left its
     * activity.
     */
    private ApiCallback<BaseResponse<SearchResultAllData>> responseCallback = new ApiCallback<BaseResponse<SearchResultAllData>>() {
        @Override
        protected void onError(Throwable error) {
            if (!isAdded()) {
                return;
            }
            // API errors, and any failure while the device is offline, open the error screen;
            // other failures are shown as no results.
            if (error instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                AppUtils.openErrorScreen(getActivity(), 2);
            } else {
                showResults(null);
            }
        }

        @Override
        protected void onResponse(@Nullable BaseResponse<SearchResultAllData> response) {
            if (!isAdded()) {
                return;
            }
            // A null body, or an unsuccessful one that isn't a PM error, is shown as no results.
            if (response == null) {
                showResults(null);
            } else if (response.isSuccess()) {
                showResults(response.data);
            } else if (response.isPMError()) {
                AppUtils.showPmDialogFromFragment(SearchResultAllFragment.this);
            } else {
                showResults(null);
            }
        }
    };

    private RequestManager glide;


    /**
     * 새 인스턴스 생성
     */
    public static SearchResultAllFragment newInstance(String searchWord) {
        SearchResultAllFragment fragment = new SearchResultAllFragment();

        Bundle args = new Bundle();
        // Kept in the arguments so the word survives the fragment being recreated; onCreate reads
        // it back.
        args.putString("search_word", searchWord);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from here to the unregister in onDestroy, which covers the retry
        // handler.
        EventBus.getDefault().register(this);
        // Glide.with(this) ties image requests to this fragment's lifecycle.
        glide = Glide.with(this);

        Bundle args = getArguments();
        if (args != null) {
            searchWord = args.getString("search_word");
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_search_all, container, false);
        ButterKnife.bind(this, v);
        // All three sections start hidden; showResults reveals only those that get rows.
        layoutStar.setVisibility(View.GONE);
        layoutContents.setVisibility(View.GONE);
        layoutTags.setVisibility(View.GONE);


        // Inside the tab fragment, the parent's word wins when the two differ ignoring case, and
        // old rows are removed. For example, an argument "Star" with a parent word "star" keeps
        // "Star".
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SearchResultTabFragment) {
            String parentKeyword = ((SearchResultTabFragment) parentFragment).getSearchWord();

            if (!searchWord.equalsIgnoreCase(parentKeyword)) {
                searchWord = parentKeyword;
                layoutStarContents.removeAllViews();
                layoutContentsList.removeAllViews();
                layoutTagsList.removeAllViews();
            }

        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty message stays hidden until a result arrives.
        emptyView.setVisibility(View.GONE);

        loadResults();
    }

    @Override
    public void onDialogCancelled(Dialog dlg, String tag) {
        dlg.dismiss();
    }

    @Override
    public void onDialogConfirmed(Dialog dlg, String tag, @Nullable Bundle data) {
        dlg.dismiss();
        if ("dlg_login".equalsIgnoreCase(tag)) {
            startActivity(LoginActivity.newIntent(getContext()));
        }
    }

    @Subscribe
    public void onEvent(RetryEvent marker) {
        // Each RetryEvent reloads with the current word.
        loadResults();
    }

    /**
     * Cancels the previous call so only the newest request is kept, and shows progress until
     * showResults hides it.
     */
    private void loadResults() {
        if (searchCall != null) {
            searchCall.cancel();
        }

        progress.setVisibility(View.VISIBLE);
        searchCall = ApiManager.getApi(ContentApiClient.class).search2(searchWord, responseCallback);
    }

    /**
     * Rebuilds everything on each call: rows are removed and sections hidden first, so repeated
     * loads never stack duplicate rows.
     */
    private void showResults(SearchResultAllData data) {
        progress.setVisibility(View.GONE);
        layoutStarContents.removeAllViews();
        layoutContentsList.removeAllViews();
        layoutTagsList.removeAllViews();
        layoutStar.setVisibility(View.GONE);
        layoutContents.setVisibility(View.GONE);
        layoutTags.setVisibility(View.GONE);

        // Null data covers failures and empty responses. Earlier rows are cleared and only the empty
        // message is updated.
        if (data == null) {
            updateEmptyState(data);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        Resources res = getResources();

        if (data.getStarList() != null && data.getStarList().size() > 0) {
            layoutStar.setVisibility(View.VISIBLE);

            for (int i = 0; i < data.getStarList().size(); i++) {
                View view = inflater.inflate(R.layout.item_search_star, layoutStarContents, false);

                ImageView starImg = view.findViewById(R.id.img_thumbnail);
                TextView starNameTxt = view.findViewById(R.id.txt_star);
                TextView followCountTxt = view.findViewById(R.id.txt_cnt_followers);
                TextView pointTxt = view.findViewById(R.id.txt_cnt_points);

                View followBtn = view.findViewById(R.id.btn_follow);

                Star star = data.getStarList().get(i);

                // The profile picture loads only for a non-blank URL; otherwise the inflated
                // view's own image stays.
                if (star.getProfile() != null && star.getProfile().getImageUrl() != null && !SpanUtils.isBlankString(star.getProfile().getImageUrl())) {
                    glide.load(star.getProfile().getImageUrl()).into(starImg);
                }

                starNameTxt.setText(star.getName());
                followCountTxt.setText(FormatUtils.formatCount(star.getFollowCount()));
                pointTxt.setText(FormatUtils.formatCount(star.getPoint()));

                // The follow button only shows whether the logged-in account follows this star. A
                // missing account or account info shows it unselected, and it is disabled and
                // unclickable either way.
                WFAccount account = WFAccount.get();
                if (account != null && account.info != null && account.isFollowing(star)) {
                    followBtn.setSelected(true);
                } else {
                    followBtn.setSelected(false);
                }
                followBtn.setEnabled(false);
                followBtn.setClickable(false);
                // The listener reads the star back from the clicked view's tag.
                view.setTag(star);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Star star = (Star) v.getTag();
                        Intent intent = CommunityActivity.createIntentByStar(getContext(), star);
                        startActivity(intent);
                    }
                });

                layoutStarContents.addView(view);

            }
        }


        if (data.getContentList() != null && data.getContentList().size() > 0) {
            layoutContents.setVisibility(View.VISIBLE);

            // The dimension resource gives the load width that bindItem uses to size each picture.
            int imgSize = getResources().getDimensionPixelSize(R.dimen.search_content_img_size);
            for (int i = 0; i < data.getContentList().size(); i++) {
                View view = inflater.inflate(R.layout.item_search_content, layoutContentsList, false);
                ContentItem item = data.getContentList().get(i);
                SearchContentViewHolder holder = new SearchContentViewHolder(view);
                holder.bindItem(item, res, glide, imgSize);

                view.setTag(item);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContentItem item = (ContentItem) v.getTag();
                        if (item == null) {
                            return;
                        }

                        // Opening content requires an account with info. Without one, a login
                        // dialog appears, and its confirm is handled in onDialogConfirmed.
                        WFAccount account = WFAccount.get();
                        if (account == null || account.info == null) {
                            showLoginDialog();
                            return;
                        }

                        Intent intent = DetailActivity.createSearchIntent(getContext(), item, searchWord);
                        startActivity(intent);
                    }
                });

                layoutContentsList.addView(view);
            }
        }

        if (data.getHashtagList() != null && data.getHashtagList().size() > 0) {
            layoutTags.setVisibility(View.VISIBLE);

            for (int i = 0; i < data.getHashtagList().size(); i++) {
                View view = inflater.inflate(R.layout.item_search_hashtag, layoutTagsList, false);
                TextView tagTxt = view.findViewById(R.id.txt_hashtag);
                Hashtag tag = data.getHashtagList().get(i);
                tagTxt.setText(tag.getTag());

                TextView countTxt = (TextView) view.findViewById(R.id.txt_contents_count);
                countTxt.setText(FormatUtils.formatCount(tag.getContentCount()));

                view.setTag(tag);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Hashtag tag = (Hashtag) v.getTag();

                        FragmentActivity act = getActivity();
                        // Only inside SearchActivity: the tag becomes the new search word, which
                        // replaces this whole tab fragment with new result tabs.
                        if (act instanceof SearchActivity) {
                            ((SearchActivity) act).setSearchWord(tag.getTag());
                        }
                    }
                });

                layoutTagsList.addView(view);
            }
        }


        // Even with data, the empty message shows when all three lists are empty or null.
        updateEmptyState(data);
    }

    private void showLoginDialog() {
        // Shown in the child fragment manager under "dlg_login", the tag that onDialogConfirmed
        // checks before opening the login screen.
        AlertDialogFragment.newResInstance(Resources.ID_NULL, R.string.msg_login_required, R.string.ok)
                .show(getChildFragmentManager(), "dlg_login");
    }


    /**
     * Adds up the rows of all three lists and treats a null list as empty. For example, 2
     * hashtags, no content list and 1 star give 3, so the message is hidden.
     */
    private void updateEmptyState(SearchResultAllData data) {
        int count = 0;

        if (data != null) {
            count += data.getHashtagList() == null ? 0 : data.getHashtagList().size();
            count += data.getContentList() == null ? 0 : data.getContentList().size();
            count += data.getStarList() == null ? 0 : data.getStarList().size();
        }

        // The word is wrapped in single quotes, and that exact quoted piece is bolded inside the
        // formatted message; for the word cat, 'cat' appears in bold.
        String escaped = "'" + searchWord + "'";
        String emptyMsg = getString(R.string.empty_search_result, escaped);
        SpannableStringBuilder ssb = SpanUtils.boldSubstring(emptyMsg, escaped);

        emptyView.setText(ssb);

        if (count > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void onClick(View view) {
        // Each section title selects the parent's matching tab: stars go to 1, contents to 2 and
        // hashtags to 3.
        switch (view.getId()) {
            case R.id.layout_star_title:
                SearchResultTabFragment fragment = (SearchResultTabFragment) getParentFragment();
                if (fragment != null) {
                    fragment.setCurrentTab(1);
                }
                break;
            case R.id.layout_contents_title:
                fragment = (SearchResultTabFragment) getParentFragment();
                if (fragment != null) {
                    fragment.setCurrentTab(2);
                }
                break;
            case R.id.layout_tags_title:
                fragment = (SearchResultTabFragment) getParentFragment();
                if (fragment != null) {
                    fragment.setCurrentTab(3);
                }
                break;
        }
    }


}
