/*
 * Shows a web page in a BaseActivity. The two factory methods pack title, url and flags into
 * intent extras, and onCreate reads them back. onCreate then picks a fragment by substrings of the
 * url, and showFragment sets up the toolbar before putting that fragment into R.id.frg_web. The
 * act_web layout is added to the base content panel first, so frg_web exists before the
 * transaction runs.
 */
package com.ixretor.whosfan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixretor.whosfan.common.util.SpanUtils;

public class WebViewActivity extends BaseActivity {

    /**
     * These initial values stay in effect only when getIntent returns null. Otherwise onCreate
     * overwrites them from the extras, using their own defaults.
     */
    boolean showControl = false;
    boolean callJsIxretor = false;

    boolean showHeader = true;

    String title = null;
    String url = null;

    /**
     * This builder always sets show_header to false, so the toolbar ends up hidden whatever
     * showControl is. call_js_ixretor is never set and reads back as false.
     */
    public static Intent newIntent(Context context, String title, String url, boolean showControl) {

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("show_control", showControl);
        intent.putExtra("show_header", false);

        return intent;
    }

    public static Intent newIntentWithOptions(Context context,
                                              String title,
                                              String url,
                                              boolean showControl,
                                              boolean showHeader,
                                              boolean callJsIxretor) {

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("show_control", showControl);
        intent.putExtra("show_header", showHeader);
        intent.putExtra("call_js_ixretor", callJsIxretor);


        return intent;
    }

    private void showFragment(Fragment fragment) {
        // showControl true hides the toolbar. False keeps it, with the back button shown and
        // finishing the activity on tap.
        if(showControl == true){
            toolbar.setVisibility(View.GONE);
        }else{
            toolbar.setDisplayShowLogoEnabled(false);
            toolbar.setDisplayShowBackEnabled(true);
            toolbar.setOnMenuItemClickListener(new WFToolbar.MenuItemClickListener() {


                @Override
                public void onMenuItemClick(int menuId) {
                    if (menuId == R.id.ab_back) {
                        finish();
                    }
                }
            });
        }

        // This runs after the branch above and decides visibility last. For example, showControl
        // true with showHeader true first sets the toolbar to GONE, then here to VISIBLE.
        if ( showHeader == false ){
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }

        // When SpanUtils reports the title blank, the title area is turned off; otherwise it shows
        // the text.
        if (SpanUtils.isBlankString(title)) {
            toolbar.setDisplayShowTitleEnabled(false);
        } else {
            toolbar.setDisplayShowTitleEnabled(true);
            toolbar.setTitle(title);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // No tag and no back stack entry, so a back press does not return to an empty frg_web.
        fragmentTransaction.replace(R.id.frg_web, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before showFragment, because it adds the layout that contains R.id.frg_web.
        setContentLayout(R.layout.act_web);

        Intent intent = getIntent();

        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
            // Missing extras default as follows: show_control to true, show_header to true,
            // call_js_ixretor to false.
            showControl = intent.getBooleanExtra("show_control", true);
            showHeader = intent.getBooleanExtra("show_header", true);
            callJsIxretor = intent.getBooleanExtra("call_js_ixretor", false);
      }

        // url must be present, since contains is called on it directly. "store" is tested first,
        // so a url containing both "store" and "hanteonews" opens CoinShopFragment.
        if (url.contains("store")) {
            showFragment(CoinShopFragment.newInstance3( url , false, callJsIxretor));
        }
        else if (url.contains("hanteonews")){
            // Both branches pass the value of showControl through, as true or false.
            if(showControl){
                showFragment(IxretorNewsDetailFragment.newInstance2(url, true, callJsIxretor));
            }else{
                showFragment(IxretorNewsDetailFragment.newInstance2(url, false, callJsIxretor));
            }
        }else{
            if(showControl){
                showFragment(IxretorWebViewFragment.newInstance(url, true, callJsIxretor));
            }else{
                showFragment(IxretorWebViewFragment.newInstance(url, false, callJsIxretor));
            }
        }
    }

}
