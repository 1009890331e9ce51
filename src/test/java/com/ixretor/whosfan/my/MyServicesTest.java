/*
 * Checks three My tab links under Robolectric: the list of the user's own posts, newsletter
 * address verification through a mailed link, and the support sheet that opens a request screen
 * tagged with the user. Each test starts on the main screen's My button and follows the screens
 * its clicks start.
 */
package com.ixretor.whosfan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.Test;


import zendesk.support.request.RequestActivity;

/** The My tab's own posts, newsletter and support links. */
public class MyServicesTest extends AppTest {
    @Test
    public void ownPostsAreListed() {
        // logIn uses a seeded account rather than a fresh signIn, so the list has known content.
        logIn("seed-kakao-1"); // Mina, who wrote one post
        click(fromMain(R.id.btn_my), R.id.btn_view_my_post);
        DefaultActivity posts = startNext(DefaultActivity.class);
        settle();
        RecyclerView list = rows(posts);
        // The list must hold exactly one row, and its title is the seeded post's.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Saw them at the showcase", MyTab.rowText(list, 0, R.id.txt_title));
    }

    @Test
    public void newsletterCodeGoesByMailAndTheVerifiedAddressShows() throws Exception {
        signIn("reader");
        MainActivity main = fromMain(R.id.btn_my);
        click(main, R.id.btn_subscribe);
        DefaultActivity subscribe = startNext(DefaultActivity.class);
        settle();
        Button send = subscribe.findViewById(R.id.btn_send);
        // Before any send the button reads auth, and after a code is sent it reads resend.
        assertEquals(subscribe.getString(R.string.auth), send.getText().toString());
        EditText email = subscribe.findViewById(R.id.edt_email);
        email.setText("not an address");
        // An invalid address only shows the error text.
        click(subscribe, R.id.btn_send);
        assertEquals(View.VISIBLE, subscribe.findViewById(R.id.txt_error).getVisibility());
        email.setText("reader@fans.test");
        click(subscribe, R.id.btn_send);
        String sent = confirm(subscribe.getSupportFragmentManager(), "dlg_alert");
        // The sent alert's text begins with the address the code went to.
        assertTrue(sent, sent.startsWith("reader@fans.test"));
        assertEquals(subscribe.getString(R.string.resend), send.getText().toString());

        String[] mail = new String[1];
        // The mail box is polled until it returns a non-empty body, which the next step fetches as
        // a URL. A fetch error fails the test instead of being retried.
        waitFor("the verification mail", () -> {
            try {
                return !(mail[0] = fetch("http://mail/reader@fans.test")).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(fetch(mail[0]).contains("reader@fans.test")); // the reader opens the link

        // A fresh screen shows the verified address, the info text and a disabled edit button.
        click(main, R.id.btn_subscribe);
        DefaultActivity again = startNext(DefaultActivity.class);
        settle();
        assertEquals("reader@fans.test", text(again, R.id.edt_email));
        assertEquals(View.VISIBLE, again.findViewById(R.id.txt_info).getVisibility());
        Button edit = again.findViewById(R.id.btn_send);
        assertEquals(again.getString(R.string.edit_subscribe_email), edit.getText().toString());
        assertFalse(edit.isEnabled());
    }

    @Test
    public void supportCategoryOpensTheRequestScreen() {
        int me = signIn("asker").info.userNum;
        MainActivity main = fromMain(R.id.btn_my);
        click(main, R.id.btn_customcenter);
        settle();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CSBottomSheetActivity");
        // Choosing a category in the sheet's dialog starts the request screen.
        sheet.getDialog().findViewById(R.id.err_album_auth).performClick();
        RequestActivity request = startNext(RequestActivity.class);
        // The first tag is the user number as text, and the first field carries the chosen
        // category.
        assertEquals(String.valueOf(me), request.getIntent().getStringArrayListExtra("tags").get(0));
        assertTrue(request.getIntent().getStringArrayListExtra("fields").get(0).contains("앨범인증_오류"));
        settle();
        // The sheet is removed once the request screen has opened.
        assertFalse(sheet.isAdded());
    }
}
