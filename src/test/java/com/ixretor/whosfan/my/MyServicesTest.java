package com.ixretor.whosfan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.MainActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.user.JoinType;
import com.ixretor.whosfan.data.user.WFAccount;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import zendesk.support.request.RequestActivity;

/** The My tab's own posts, newsletter and support links. */
public class MyServicesTest extends AppTest {
    static String get(String url) throws Exception {
        try (InputStream in = new URL(ApiManager.localUrl(url)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void ownPostsAreListed() {
        MemberService members = ApiManager.getApi(MemberService.class);
        BaseResponse<WFAccount> login = call(cb -> members.login2(JoinType.KAKAO, "seed-kakao-1", "token", cb));
        WFAccount.set(login.data, false); // Mina, who wrote one post
        click(MyTab.open(), R.id.btn_view_my_post);
        DefaultActivity posts = startNext(DefaultActivity.class);
        settle();
        RecyclerView list = MyTab.rows(posts);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Saw them at the showcase", MyTab.rowText(list, 0, R.id.txt_title));
    }

    @Test
    public void newsletterCodeGoesByMailAndTheVerifiedAddressShows() throws Exception {
        signIn("reader");
        MainActivity main = MyTab.open();
        click(main, R.id.btn_subscribe);
        DefaultActivity subscribe = startNext(DefaultActivity.class);
        settle();
        Button send = subscribe.findViewById(R.id.btn_send);
        assertEquals(subscribe.getString(R.string.auth), send.getText().toString());
        EditText email = subscribe.findViewById(R.id.edt_email);
        email.setText("not an address");
        click(subscribe, R.id.btn_send);
        assertEquals(View.VISIBLE, subscribe.findViewById(R.id.txt_error).getVisibility());
        email.setText("reader@fans.test");
        click(subscribe, R.id.btn_send);
        String sent = MyTab.confirm(subscribe.getSupportFragmentManager(), "dlg_alert");
        assertTrue(sent, sent.startsWith("reader@fans.test"));
        assertEquals(subscribe.getString(R.string.resend), send.getText().toString());

        String[] mail = new String[1];
        waitFor("the verification mail", () -> {
            try {
                return !(mail[0] = get("http://mail/reader@fans.test")).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(get(mail[0]).contains("reader@fans.test")); // the reader opens the link

        click(main, R.id.btn_subscribe);
        DefaultActivity again = startNext(DefaultActivity.class);
        settle();
        assertEquals("reader@fans.test", MyTab.text(again, R.id.edt_email));
        assertEquals(View.VISIBLE, again.findViewById(R.id.txt_info).getVisibility());
        Button edit = again.findViewById(R.id.btn_send);
        assertEquals(again.getString(R.string.edit_subscribe_email), edit.getText().toString());
        assertTrue(!edit.isEnabled());
    }

    @Test
    public void supportCategoryOpensTheRequestScreen() {
        int me = signIn("asker").info.userNum;
        MainActivity main = MyTab.open();
        click(main, R.id.btn_customcenter);
        settle();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CSBottomSheetActivity");
        sheet.getDialog().findViewById(R.id.err_album_auth).performClick();
        RequestActivity request = startNext(RequestActivity.class);
        assertEquals(String.valueOf(me), request.getIntent().getStringArrayListExtra("tags").get(0));
        assertTrue(request.getIntent().getStringArrayListExtra("fields").get(0).contains("앨범인증_오류"));
        settle();
        assertTrue(!sheet.isAdded());
    }
}
