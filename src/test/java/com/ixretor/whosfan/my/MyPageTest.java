/*
 * Exercises the My tab's main page under Robolectric: the account details and copying the
 * recommend code, every link to another screen, the login prompt shown to a guest, and profile
 * photo upload and delete. Tests start from the main screen's My button through fromMain and read
 * started activities from the Robolectric shadow queue. Each click's intent is taken before the
 * next click. The photo test hands a generated PNG to the image picker through a system property,
 * then checks both the local account and the backend.
 */
package com.ixretor.whosfan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.ixretor.whosfan.AppInfoFragment;
import com.ixretor.whosfan.AppSettingsFragment;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.LoginActivity;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WebViewActivity;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.user.WFAccount;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class MyPageTest extends AppTest {
    @Test
    public void showsTheAccountAndCopiesTheRecommendCode() {
        WFAccount account = signIn("shown");
        MainActivity main = fromMain(R.id.btn_my);
        // The assertions expect signIn to name the user "fan " plus its argument and to give 100
        // credits.
        assertEquals("fan shown", text(main, R.id.txt_name));
        assertEquals(main.getString(R.string.n_credit, "100"), text(main, R.id.txt_credit));
        String code = account.info.recommend.getCode();
        assertEquals(code, text(main, R.id.txt_recommend_code));
        click(main, R.id.btn_copy);
        // Copying shows an alert in the page fragment's child manager, and confirm returns its
        // text and dismisses it.
        assertEquals(main.getString(R.string.msg_recommende_code_copied),
                confirm(MyTab.page(main).getChildFragmentManager(), "msg_alert"));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void linksOpenEveryScreen() {
        signIn("linker");
        MainActivity main = fromMain(R.id.btn_my);
        // Each row pairs a button id with what it must open. A String means a WebViewActivity
        // whose url contains it. An Activity class means that activity directly. Any other class
        // means a fragment hosted in DefaultActivity and passed as fragment_class.
        Object[][] links = {
                {R.id.btn_followings, MyFollowFragment.class}, {R.id.btn_edit_profile, MyProfileFragment.class},
                {R.id.btn_view_my_post, MyPostFragment.class}, {R.id.btn_view_my_album, AlbumListFragment.class},
                {R.id.btn_subscribe, SubscribeFragment.class}, {R.id.btn_app_settings, AppSettingsFragment.class},
                {R.id.btn_app_info, AppInfoFragment.class}, {R.id.btn_view_my_credit, MyCreditActivity.class},
                {R.id.btn_view_my_stamp, MyStampActivity.class},
                {R.id.btn_faq, main.getString(R.string.url_faq)}, {R.id.btn_notice, main.getString(R.string.url_notice)},
                {R.id.btn_view_my_coins, "CHARGED_COIN"}, {R.id.btn_view_my_products, "FREE_CREDIT"}};
        ShadowActivity shadow = shadowOf(main);
        for (Object[] link : links) {
            click(main, (Integer) link[0]);
            // settle runs work posted by the click before the started intent is taken.
            settle();
            // getNextStartedActivity consumes the intent, so each iteration sees only what its own
            // click started.
            Intent next = shadow.getNextStartedActivity();
            // The failure message names the button's resource entry and the intent that was
            // actually started.
            String what = main.getResources().getResourceEntryName((Integer) link[0]) + " opened " + next;
            if (link[1] instanceof String) {
                assertEquals(what, WebViewActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(what, next.getStringExtra("url").contains((String) link[1]));
            } else if (Activity.class.isAssignableFrom((Class<?>) link[1])) {
                assertEquals(what, ((Class<?>) link[1]).getName(), next.getComponent().getClassName());
            } else {
                assertEquals(what, DefaultActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(what, link[1], next.getSerializableExtra("fragment_class"));
            }
        }
        // The support button opens a bottom sheet fragment rather than an activity, so it is
        // checked apart from the table.
        click(main, R.id.btn_customcenter);
        settle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("CSBottomSheetActivity"));
    }

    @Test
    public void withoutAnAccountTheLinksAskForLogin() {
        // No signIn runs here, so the page is shown to a guest.
        MainActivity main = fromMain(R.id.btn_my);
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_need_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_copy).getVisibility());
        click(main, R.id.btn_view_my_stamp);
        // A guarded link first shows the login alert, and confirming it starts LoginActivity.
        confirm(MyTab.page(main).getChildFragmentManager(), "login_alert");
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // nextAction carries the resource entry name of the button that asked for login.
        assertEquals("btn_view_my_stamp", login.getStringExtra("nextAction"));
        click(main, R.id.btn_view_my_coins);
        confirm(MyTab.page(main).getChildFragmentManager(), "login_alert");
        assertEquals("btn_view_my_coins", shadowOf(main).getNextStartedActivity().getStringExtra("nextAction"));
    }

    @Test
    public void photoUploadStoresTheImageAndDeleteRemovesIt() throws Exception {
        int me = signIn("poser").info.userNum;
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // An 80 by 40 single-colour PNG is written to the app cache directory as the picked file.
        Bitmap image = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's path reaches the picker through this system property, set before any picker
        // screen starts.
        System.setProperty("whosfan.picker.images", picked.getPath());
        MainActivity main = fromMain(R.id.btn_my);
        MyPageFragment page = MyTab.page(main);
        click(main, R.id.btn_edit_picture);
        // Choosing the gallery item in the picture dialog starts the image picker for a result.
        pick(page.getChildFragmentManager(), "dlg_picture", main.getString(R.string.gallery));
        // The started activities are answered in turn: the picker's result leads to the crop
        // screen, and the crop's result gives the image that is uploaded.
        returnResult(main, startedForResult(main, ImagePickerActivity.class));
        returnResult(main, startedForResult(main, UCropActivity.class));
        // The upload is asynchronous, and the account's image becomes an http URL once it
        // finishes.
        waitFor("the new photo", () -> WFAccount.get().getProfileImage().startsWith("http"));
        String url = WFAccount.get().getProfileImage();
        MemberService members = ApiManager.getApi(MemberService.class);
        BaseResponse<WFAccount> stored = call(cb -> members.getUserInfo2(me, cb));
        assertEquals(url, stored.data.info.profile.getImageUrl());
        try (InputStream in = new URL(url).openStream()) {
            byte[] jpeg = in.readAllBytes();
            // The stored file begins with the JPEG marker FF D8 although a PNG was picked, so the
            // upload came out of the crop step.
            assertEquals((byte) 0xFF, jpeg[0]); // the crop's JPEG
            assertEquals((byte) 0xD8, jpeg[1]);
        }

        click(main, R.id.btn_edit_picture);
        pick(page.getChildFragmentManager(), "dlg_picture", main.getString(R.string.delete_photo));
        // Delete clears the local image at once, while the backend is polled until its URL is
        // empty.
        assertEquals("", WFAccount.get().getProfileImage());
        waitFor("the backend to drop the photo", () -> AppTest.<BaseResponse<WFAccount>>call(cb -> members.getUserInfo2(me, cb))
                .data.info.profile.getImageUrl().isEmpty());
    }
}
