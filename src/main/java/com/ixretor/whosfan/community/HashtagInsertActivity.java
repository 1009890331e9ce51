/*
 * Lets the user edit a list of hashtag strings that arrives in the "star_hashtag_list" extra, and
 * returns the edited list in "result_hashtag" when the insert button is pressed. Each tag is shown
 * as a chip in a FlowLayout. The list and the layout's children are kept in the same order, so a
 * delete button can remove both at the same index. Text typed in the field is added through the
 * register button or the keyboard's Done action. Blank text, duplicate tags and tags beyond the
 * limit are all ignored, and the first tag can never be deleted.
 */
package com.ixretor.whosfan.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretor.whosfan.BaseActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.common.util.DimenUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;

public class HashtagInsertActivity extends BaseActivity implements
  WFToolbar.MenuItemClickListener, TextWatcher, TextView.OnEditorActionListener {
  @BindView(R.id.toolbar)
  WFToolbar toolbar;
  @BindView(R.id.edt_hashtag)
  EditText edtHashtag;
  @BindView(R.id.flow_layout_hashtag)
  FlowLayout flowlayoutHashtag;
  @BindView(R.id.btn_clear)
  View btnClear;
  @BindView(R.id.scr_hashtag)
  ScrollView scrHashtag;

  /**
   * The order must match flowlayoutHashtag's children one for one, because removeHashtag removes
   * the list entry and the child view at the same index.
   */
  private ArrayList<String> hashtags = new ArrayList<>();
  /**
   * Inflates the chips and is created in onCreate before refreshHashtags first needs it.
   */
  LayoutInflater layoutInflater;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.act_hashtag);
    ButterKnife.bind(this, this);

    layoutInflater = LayoutInflater.from(getApplicationContext());

    toolbar.setDisplayShowBackEnabled(true);
    toolbar.setDisplayShowTitleEnabled(true);
    toolbar.setDisplayShowLogoEnabled(false);
    toolbar.setTitle("");
    // The text button reuses the ab_close id, which onMenuItemClick treats as confirm and return.
    toolbar.addTextMenuButton(R.string.insert, R.id.ab_close);
    toolbar.setOnMenuItemClickListener(this);

    flowlayoutHashtag.setGravity(Gravity.LEFT);
    flowlayoutHashtag.setChildSpacing(DimenUtils.dpToPx(getApplicationContext(), 21f));
    flowlayoutHashtag.setRowSpacing(DimenUtils.dpToPx(getApplicationContext(), 21f));


    // Replaces the initial empty list with the list passed by the caller, which becomes the list
    // this screen edits and returns.
    hashtags = getIntent().getStringArrayListExtra("star_hashtag_list");
    refreshHashtags();

    edtHashtag.setOnEditorActionListener(this);
    edtHashtag.addTextChangedListener(this);
    edtHashtag.requestFocus();
    // Sets the clear button's starting state before any typing has triggered the text watcher.
    btnClear.setVisibility(SpanUtils.isBlankString(edtHashtag.getText().toString()) ? View.GONE : View.VISIBLE);
  }

  /**
   * Rebuilds every chip from the list, with index 0 shown without a delete button, then scrolls so
   * the last chip is visible.
   */
  private void refreshHashtags() {
    flowlayoutHashtag.removeAllViews();
    LinearLayout layout;
    TextView txtView;
    Button btnDelete;

    for (int i = 0; i < hashtags.size(); i++) {
      layout = (LinearLayout) layoutInflater.inflate(R.layout.item_hashtag_insert, flowlayoutHashtag, false);
      txtView = layout.findViewById(R.id.txt_hashtag);
      btnDelete = layout.findViewById(R.id.btn_delete);
      // The tag text is stored on the delete button so its click can find the matching list entry
      // by value rather than by a position captured when the chip was built.
      btnDelete.setTag(hashtags.get(i));
      txtView.setText(hashtags.get(i));
      // the first hashtag cannot be removed
      if (i == 0) {
        btnDelete.setVisibility(View.GONE);
      } else {
        btnDelete.setVisibility(View.VISIBLE);
        btnDelete.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            removeHashtag((String) v.getTag());
          }
        });
      }

      flowlayoutHashtag.addView(layout);
    }
    scrollToBottom();
  }

  /**
   * Finds the first entry equal to the tag and removes both it and the child view at the same
   * index. An unknown tag is ignored.
   */
  private void removeHashtag(String tag) {
    int deleteIndex = -1;
    for (int i = 0; i < hashtags.size(); i++) {
      if (tag.equals(hashtags.get(i))) {
        deleteIndex = i;
        break;
      }
    }

    if (deleteIndex == -1) {
      return;
    }

    hashtags.remove(deleteIndex);
    // This works only while the children mirror the list's order, which refreshHashtags and
    // addHashtag both maintain.
    flowlayoutHashtag.removeViewAt(deleteIndex);
  }

  @OnClick
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_clear:
        clearInput();
        break;
      case R.id.txt_register:
        String inputString = edtHashtag.getText().toString();
        if (!SpanUtils.isBlankString(inputString)) {
          addHashtag(inputString);
          clearInput();
        }
        break;
    }
  }

  /**
   * Appends a chip for the keyword unless it is blank or already present. The count check runs
   * before adding, so with 10 tags already listed (size 10 > 9) an 11th is refused with a toast.
   */
  private void addHashtag(String keyword) {
    if (SpanUtils.isBlankString(keyword)) {
      return;
    }

    if (hashtags.contains(keyword)) {
      return;
    }

    if (hashtags.size() > 9) {
      Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.msg_tag_over_limit),
        Toast.LENGTH_SHORT).show();
      return;
    }

    hashtags.add(keyword);
    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_hashtag_insert, flowlayoutHashtag, false);
    TextView txtView = layout.findViewById(R.id.txt_hashtag);
    View btnDelete = layout.findViewById(R.id.btn_delete);
    btnDelete.setTag(keyword);
    txtView.setText(keyword);
    // Every appended chip is deletable, since it is never at index 0 while the initial tag exists.
    btnDelete.setVisibility(View.VISIBLE);
    btnDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        removeHashtag((String) v.getTag());
      }
    });

    flowlayoutHashtag.addView(layout);
    scrollToBottom();
  }

  private void clearInput() {
    edtHashtag.setText("");
    btnClear.setVisibility(View.GONE);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Both watcher callbacks show the clear button only while the field has text.
    btnClear.setVisibility(SpanUtils.isEmptyText(s) ? View.GONE : View.VISIBLE);
  }

  @Override
  public void afterTextChanged(Editable s) {
    btnClear.setVisibility(SpanUtils.isEmptyText(s) ? View.GONE : View.VISIBLE);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Done is always consumed, even when the text is blank and nothing is added, so the keyboard
    // takes no further default action for it.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      String inputString = edtHashtag.getText().toString();
      if (!SpanUtils.isBlankString(inputString)) {
        addHashtag(inputString);
        clearInput();
      }
      return true;
    }
    return false;
  }

  @Override
  public void onMenuItemClick(int menuId) {
    // Back finishes without setting a result, so the caller receives the activity's default
    // cancelled result.
    if (menuId == R.id.ab_back) {
      finish();
    } else if (menuId == R.id.ab_close) {
      Intent intent = new Intent();
      // Sends the whole current list, including the fixed first tag.
      intent.putExtra("result_hashtag", hashtags);
      setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }

  public void scrollToBottom() {
    // Posting defers the scroll until the chips just added have been laid out, so the full height
    // is known.
    scrHashtag.post(new Runnable() {
      @Override
      public void run() {
        scrHashtag.fullScroll(View.FOCUS_DOWN);
      }
    });
  }
}
