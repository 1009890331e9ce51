/*
 * Runs the search screen: a text box with search and clear buttons above one content panel, whose
 * fragment changes with what the user types or taps. A word that arrives in the launch intent or a
 * later intent fills the box and shows the result tabs. An empty box shows the popular-hashtag
 * list. Submitting a non-blank word, by the keyboard's search action or the search button, shows
 * the star result fragment, or reuses the one already shown under that tag. Every swap goes
 * through replaceContent into the same panel, so each one replaces the previous fragment.
 */
package com.ixretor.whosfan.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretor.whosfan.BaseActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.databinding.SearchLayoutBinding;

public class SearchActivity extends BaseActivity implements WFToolbar.MenuItemClickListener, TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.btn_clear)
    View btnClear;

    public SearchActivity() {
        new SearchHelper();
    }

    /**
     * The word travels under the "search_word" extra, which onCreate and onNewIntent read back. On
     * a fresh start a blank word leads to the popular list, and onNewIntent ignores it.
     */
    public static Intent createIntent(Context context, String searchWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_word", searchWord);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SearchLayoutBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.act_search);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.act_search);
        // Binds edtSearch, btnClear and the search and clear click handlers. It must come after
        // the content layout is set so the required ids can be found.
        ButterKnife.bind(this, this);

        toolbar.setOnMenuItemClickListener(this);
        toolbar.setDisplayShowBackEnabled(true);
        toolbar.setDisplayShowTitleEnabled(true);
        toolbar.setDisplayShowLogoEnabled(false);
        toolbar.setTitle(R.string.search);

        edtSearch.setHint(R.string.search_hint);
        edtSearch.setOnEditorActionListener(this);
        edtSearch.addTextChangedListener(this);

        // Records whether the intent's word already put result tabs in the panel, so the default
        // fragment isn't loaded over them.
        boolean didSetup = false;

        // Only on a fresh start. After recreation the fragment manager restores the panel's
        // fragment, so neither the intent word nor the default fragment is applied again.
        if (savedInstanceState == null) {
            String searchWord = null;
            Intent intent = getIntent();
            if (intent != null) {
                searchWord = intent.getStringExtra("search_word");
                intent.getStringExtra("TRANSITION_NAME");
            }

            if (!SpanUtils.isBlankString(searchWord)) {
                // The setText inside also fires the text watcher, which only updates the clear
                // button here because the text isn't empty.
                setSearchWord(searchWord);
                didSetup = true;
            }
        }

        // Covers the start without a word, where no text change has fired to set the button's
        // visibility.
        btnClear.setVisibility(SpanUtils.isBlankString(edtSearch.getText().toString()) ? View.GONE : View.VISIBLE);

        if (!didSetup && savedInstanceState == null) {
            loadDefaultFragment();
        }
    }

    /**
     * Handles a further intent that reaches this activity while it exists. A non-blank word
     * replaces the panel with result tabs, and a blank word leaves the screen as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String searchWord = intent.getStringExtra("search_word");
            if (!SpanUtils.isBlankString(searchWord)) {
                setSearchWord(searchWord);
            }
        }
        setIntent(null);
    }

    /**
     * Shows the popular-hashtag list under the tag "SearchBasicFragment". It is used on a fresh
     * start without a word and whenever the box becomes empty.
     */
    private void loadDefaultFragment() {
        Fragment fragment = PopularHashtagFragment.newInstance();
        replaceContent(fragment, "SearchBasicFragment");
    }

    @Override
    public void onMenuItemClick(int menuId) {
        if (menuId == R.id.ab_back) {
            finish();
        }
    }

    /**
     * Puts the word in the box, moves the cursor to its end and shows the result tabs. Hashtag
     * taps (the intent's word, popular and result tags) call this.
     */
    public void setSearchWord(String searchWord) {
        edtSearch.setText(searchWord);
        // Moves the cursor to the end so further typing appends to the word.
        edtSearch.setSelection(edtSearch.length());
        // Each call builds a new tab fragment, even for the same word, and replaces whatever the
        // panel showed.
        replaceContent(SearchResultTabFragment.newInstance(searchWord), "SearchResultTabFragment");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        return;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        btnClear.setVisibility(SpanUtils.isEmptyText(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        btnClear.setVisibility(SpanUtils.isEmptyText(s) ? View.GONE : View.VISIBLE);
        // Emptying the box, by typing or through onClearClick's setText(""), swaps the panel back
        // to the popular list.
        if (s.length() == 0) {
            loadDefaultFragment();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the search action is consumed. Returning false for other actions leaves them to the
        // editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch();
            handled = true;
        }
        return handled;
    }



    /**
     * Blank input is ignored, so neither the keyboard action nor the search button changes the
     * panel for it.
     */
    private void submitSearch() {
        String searchWord = edtSearch.getText().toString();
        if (SpanUtils.isBlankString(searchWord)) {
            return;
        }
        showSearchResults();
    }

    @OnClick
    public void onSearchClick() {
        submitSearch();
    }

    @OnClick
    public void onClearClick() {
        // setText("") fires afterTextChanged, which also hides the button and reloads the popular
        // list.
        edtSearch.setText("");
        btnClear.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard. It then either creates the star result fragment for the box's word, or
     * passes the new word to the fragment already present under that tag instead of swapping
     * fragments.
     */
    private void showSearchResults() {
        String searchWord = edtSearch.getText().toString();
        AppUtils.hideKeyboard(edtSearch);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SearchResultStarFragment");
        if (fragment == null) {
            fragment = SearchStarFragment.newInstance(searchWord);
            replaceContent(fragment, "SearchResultStarFragment");
        } else {
            ((SearchStarFragment) fragment).setSearchWord(searchWord);
        }
    }

    @Override
    public void replaceContent(Fragment fragment, String tag) {
        // Always targets pnl_content_search. The transaction is committed asynchronously and is
        // never added to the back stack, so Back does not step through earlier panels.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.pnl_content_search, fragment, tag);
        transaction.commit();
    }



}
