/*
 * The two static builders put the fragment class, a tag and, optionally, an argument bundle into
 * the launching intent as extras. onCreate reads these back, creates the fragment by class name
 * and places it with replaceContentWithTag from BaseActivity. Both builders must use the same
 * extra keys that onCreate reads.
 */
package com.ixretor.whosfan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 이 activity는 FragmentActivity를 쉽게 생성, container에 Fragment를 넣기 위해 만든 클래스
 * 새로 fragment만 추가되는데 activity를 새로 만들지 않아도 됨.
 */
public class DefaultActivity extends BaseActivity {

  public static Intent createFragmentIntent(Context context, Class fClazz, String fragmentTag) {
    Intent intent = new Intent(context, DefaultActivity.class);
    // A Class object is Serializable, so it travels as a serializable extra and onCreate casts it
    // back.
    intent.putExtra("fragment_class", fClazz);
    intent.putExtra("tag", fragmentTag);
    return intent;
  }

  public static Intent createFragmentIntentWithArgs(
      Context context, Class fClazz, String fragmentTag, Bundle args) {
    Intent intent = new Intent(context, DefaultActivity.class);
    intent.putExtra("fragment_class", fClazz);
    intent.putExtra("tag", fragmentTag);
    intent.putExtra("args", args);
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    Class fClazz = (Class) intent.getSerializableExtra("fragment_class");
    String tag = intent.getStringExtra("tag");
    // Args is null when the plain builder was used, and Fragment.instantiate then sets no
    // arguments.
    Bundle args = intent.getBundleExtra("args");

    // The fragment is added only on a fresh start. After recreation, the fragment manager restores
    // the old fragment, and adding another would duplicate it. A missing class leaves the activity
    // empty.
    if (fClazz != null && savedInstanceState == null) {
      Fragment fragment = Fragment.instantiate(this, fClazz.getName(), args);
      replaceContentWithTag(fragment, tag);
    }
  }
}
