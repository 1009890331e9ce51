package com.ixretor.whosfan.my;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.data.user.WFAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MyScratchTest extends AppTest {
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? safeName(v) : "";
        String txt = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + txt + (v.getVisibility() == View.VISIBLE ? "" : " [hidden]"));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static String safeName(View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); } }

    @Test
    public void profile() {
        signIn("me1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.btn_my);
        settle();
        click(main, R.id.btn_edit_profile);
        DefaultActivity d = startNext(DefaultActivity.class);
        settle();
        Fragment f = d.getSupportFragmentManager().findFragmentByTag("MyProfileFragment");
        dump(d.getWindow().getDecorView(), "");
        ((EditText) d.findViewById(R.id.txt_nickname)).setText("Star Gazer");
        click(d, R.id.txt_gender);
        settle();
        DialogFragment chooser = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("dlg_choose_gender");
        dump(chooser.getDialog().getWindow().getDecorView(), "D ");
        ViewGroup items = chooser.getDialog().findViewById(R.id.layout_item);
        items.getChildAt(1).performClick();
        settle();
        click(d, R.id.txt_birthday);
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dp.updateDate(1995, 2, 7);
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        dump(d.getWindow().getDecorView(), "");
        click(d, R.id.ab_close);
        waitFor("save", d::isFinishing);
        settle();
        System.out.println("account " + WFAccount.get().info.nickname + " " + WFAccount.get().info.birthday + " " + WFAccount.get().info.gender);
        View my = main.getSupportFragmentManager().findFragmentByTag("MyFragment").getView();
        System.out.println("name " + ((TextView) my.findViewById(R.id.txt_name)).getText());
    }

    static void runForResult(android.app.Activity host) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        System.out.println("for result: " + next.intent + " rc " + next.requestCode);
        try {
            android.app.Activity a = Robolectric.buildActivity((Class<? extends android.app.Activity>) Class.forName(next.intent.getComponent().getClassName()), next.intent).setup().get();
            shadowOf(host).receiveResult(next.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        } catch (ClassNotFoundException e) { throw new RuntimeException(e); }
    }

    @Test
    public void photo() throws Exception {
        signIn("me1");
        java.io.File img = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(80, 40, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(img)) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
        System.setProperty("whosfan.picker.images", img.getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.btn_my);
        settle();
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("MyFragment");
        click(main, R.id.btn_edit_picture);
        settle();
        DialogFragment chooser = (DialogFragment) my.getChildFragmentManager().findFragmentByTag("dlg_picture");
        ((ViewGroup) chooser.getDialog().findViewById(R.id.layout_item)).getChildAt(0).performClick();
        settle();
        runForResult(main);
        settle();
        runForResult(main);
        waitFor("photo", () -> WFAccount.get().getProfileImage() != null && WFAccount.get().getProfileImage().startsWith("http"));
        System.out.println("profile " + WFAccount.get().getProfileImage());
        click(main, R.id.btn_edit_picture);
        settle();
        chooser = (DialogFragment) my.getChildFragmentManager().findFragmentByTag("dlg_picture");
        ((ViewGroup) chooser.getDialog().findViewById(R.id.layout_item)).getChildAt(2).performClick();
        settle();
        settle();
        System.out.println("profile after delete " + WFAccount.get().getProfileImage() + " info.profile " + WFAccount.get().info.profile);
    }

    @Test
    public void follow() throws Exception {
        com.ixretor.whosfan.data.user.WFAccount acc = signIn("me1");
        com.ixretor.whosfan.api.MemberService api = com.ixretor.whosfan.api.ApiManager.getApi(com.ixretor.whosfan.api.MemberService.class);
        for (String n : new String[]{"1", "2", "3"}) AppTest.<com.ixretor.whosfan.data.BaseResponse<com.ixretor.whosfan.data.State>>call(cb -> api.follow2(acc.info.userNum, n, cb));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.btn_my);
        settle();
        click(main, R.id.btn_followings);
        DefaultActivity d = startNext(DefaultActivity.class);
        settle();
        androidx.recyclerview.widget.RecyclerView rv = d.findViewById(R.id.recyclerview);
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920);
        dump(d.getWindow().getDecorView(), "");
        click(d, R.id.ab_edit);
        settle();
        java.lang.reflect.Field fcb = MyFollowFragment.class.getDeclaredField("dragCallback");
        fcb.setAccessible(true);
        androidx.recyclerview.widget.ItemTouchHelper.Callback cbk = (androidx.recyclerview.widget.ItemTouchHelper.Callback) fcb.get(d.getSupportFragmentManager().findFragmentByTag("MyFollowFragment"));
        cbk.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(2));
        cbk.onSelectedChanged(null, 0);
        settle();
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        dump(d.getWindow().getDecorView(), "");
        click(d, R.id.ab_close);
        settle();
        dump(d.getWindow().getDecorView(), "");
        com.ixretor.whosfan.data.BaseResponse<com.ixretor.whosfan.data.ItemList<com.ixretor.whosfan.data.star.Star>> r = call(cb -> api.getMyFollowings2(acc.info.userNum, cb));
        for (com.ixretor.whosfan.data.star.Star st : r.data.getItemList()) System.out.println("backend follows " + st.getId() + " " + st.getName());
    }

    MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main, R.id.btn_my);
        settle();
        return main;
    }

    @Test
    public void rest() throws Exception {
        com.ixretor.whosfan.data.user.WFAccount other = signIn("other");
        com.ixretor.whosfan.data.user.WFAccount acc = signIn("me1");
        com.ixretor.whosfan.api.ContentApiClient content = com.ixretor.whosfan.api.ApiManager.getApi(com.ixretor.whosfan.api.ContentApiClient.class);
        Object r1 = AppTest.<Object>call(cb -> content.goEnterEvent2("2", "me1@mail.example", null, "KR", (com.ixretor.whosfan.api.ApiCallback) cb));
        MainActivity main = myTab();
        click(main, R.id.btn_view_my_credit);
        android.app.Activity credit = Robolectric.buildActivity(MyCreditActivity.class).setup().get();
        settle();
        dump(credit.getWindow().getDecorView(), "");
        for (int t = 1; t < 3; t++) { ((com.google.android.material.tabs.TabLayout) credit.findViewById(R.id.tab_layout)).getTabAt(t).select(); settle(); }
        dump(credit.getWindow().getDecorView(), "");
        click(main, R.id.btn_view_my_stamp);
        android.app.Activity stamp = Robolectric.buildActivity(MyStampActivity.class).setup().get();
        settle();
        dump(stamp.getWindow().getDecorView(), "");
        click(main, R.id.btn_view_my_album);
        DefaultActivity album = startNext(DefaultActivity.class);
        settle();
        dump(album.getWindow().getDecorView(), "");
        click(main, R.id.btn_subscribe);
        DefaultActivity sub = startNext(DefaultActivity.class);
        settle();
        click(sub, R.id.btn_send);
        settle();
        dump(sub.getWindow().getDecorView(), "");
        System.out.println(sub.getSupportFragmentManager().getFragments());
        click(main, R.id.btn_customcenter);
        settle();
        DialogFragment cs = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CSBottomSheetActivity");
        cs.getDialog().findViewById(R.id.err_album_auth).performClick();
        settle();
        android.app.Activity req = startNext(zendesk.support.request.RequestActivity.class);
        dump(req.getWindow().getDecorView(), "");
        click(main, R.id.btn_view_my_post);
        DefaultActivity post = startNext(DefaultActivity.class);
        settle();
        dump(post.getWindow().getDecorView(), "");
    }
}
