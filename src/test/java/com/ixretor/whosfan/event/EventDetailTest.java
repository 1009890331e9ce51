package com.ixretor.whosfan.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.CommentWriteActivity;
import com.ixretor.whosfan.DefaultActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WriteActivity;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.content.Comment;
import com.ixretor.whosfan.data.event.EventInfo;
import com.ixretor.whosfan.detail.ImageViewerActivity;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class EventDetailTest extends AppTest {
    /** Opens whosfan://event/{id} the way a link into the app does. */
    static DefaultActivity openEvent(int id) {
        DefaultActivity page = openLink("whosfan://event/" + id, DefaultActivity.class);
        // settle and rows run before returning so the caller gets a page whose comment list has
        // been laid out once; the list rows returns is dropped.
        settle();
        rows(page);
        return page;
    }

    static Fragment fragment(DefaultActivity page) {
        // Null until the detail fragment is added under this tag; the dialogs the tests pick from
        // live in its child fragment manager.
        return page.getSupportFragmentManager().findFragmentByTag("EventDetailFragment");
    }

    /** The comment row showing this text, after a layout pass. */
    static View row(DefaultActivity page, String text) {
        RecyclerView list = rows(page);
        // Starts at child 1, so child 0 is never searched, and first reads child 1 as the top
        // comment. The first laid-out row whose text contains the string wins, so a shared
        // substring returns the higher row.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_content)).getText().toString().contains(text)) return row;
        }
        // Null both when no such comment exists and when its row is not laid out.
        return null;
    }

    static String first(DefaultActivity page) {
        RecyclerView list = rows(page);
        return ((TextView) list.getChildAt(1).findViewById(R.id.txt_content)).getText().toString();
    }

    static ItemList<Comment> backendComments(int event) {
        // Asks the backend directly, bypassing the screen, with the "new" order and the arguments
        // 0 and 25, and keeps only the data of the response.
        BaseResponse<ItemList<Comment>> r = call(cb -> ApiManager.getApi(ContentApiClient.class).getEventComments2("new", event, 0, 25, cb));
        return r.data;
    }

    static byte[] download(String url) throws Exception {
        // The address is passed through ApiManager.localUrl before opening; try-with-resources
        // closes the stream even when reading throws.
        try (InputStream in = new URL(ApiManager.localUrl(url)).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void enteringRecordsTheEntryAndAMissingFieldIsRefused() {
        signIn("entrant");
        DefaultActivity page = openEvent(2); // asks for nation and e-mail
        EditText email = page.findViewById(R.id.et_email);
        ((CheckBox) page.findViewById(R.id.cb_privacy)).setChecked(true);
        email.setText("");
        click(page, R.id.btn_enter);
        assertEquals(page.getString(R.string.msg_not_set_email), ShadowToast.getTextOfLatestToast());

        click(page, R.id.et_nation);
        // The nation is picked by its shown name, Japan, while the backend stores the code JP,
        // checked below.
        pick(fragment(page).getChildFragmentManager(), "dlg_select_nation", "Japan");
        email.setText("winner@mail.test");
        click(page, R.id.btn_enter);
        waitFor("entry", page::isFinishing);
        assertEquals(page.getString(R.string.msg_event_join_completed), ShadowToast.getTextOfLatestToast());
        // Read back through the API so the assertions cover what the server stored, not what the
        // screen shows.
        EventInfo info = AppTest.<BaseResponse<EventInfo>>call(cb -> ApiManager.getApi(ContentApiClient.class).getEventDetail2(2, cb)).data;
        assertTrue(info.is_enter);
        assertEquals("JP", info.event.enter.get(0).nation);
        assertEquals("winner@mail.test", info.event.enter.get(0).email);

        // A fresh page for the same event shows the entered label, so that state comes from the
        // stored entry.
        DefaultActivity again = openEvent(2);
        waitFor("entered state", () -> page.getString(R.string.enter_event_complete).contentEquals(((Button) again.findViewById(R.id.btn_enter)).getText()));
    }

    @Test
    public void writtenCommentWithAPhotoAppearsInTheList() throws Exception {
        signIn("commenter");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(photo.toPath(), download("http://img.example/img/64x48/photo.png"));
        // The property is set to the saved photo's path before the page opens and the picker is
        // started.
        System.setProperty("whosfan.picker.images", photo.getPath());
        DefaultActivity page = openEvent(2);

        click(page, R.id.btn_comment_floating);
        CommentWriteActivity writer = startNext(CommentWriteActivity.class);
        ((EditText) writer.findViewById(R.id.et_contents)).setText("Good luck everyone");
        click(writer, R.id.btn_gallery);
        // The picker is never shown: its started intent is answered at once with returnResult.
        returnResult(writer, startedForResult(writer, ImagePickerActivity.class));
        waitFor("photo added", () -> ((android.view.ViewGroup) writer.findViewById(R.id.layout_image)).getChildCount() > 0);
        click(writer, R.id.ab_close);
        waitFor("comment posted", writer::isFinishing);

        waitFor("comment listed", () -> row(page, "Good luck everyone") != null);
        // Under the "new" order, index 0 is taken as the comment just written.
        Comment posted = backendComments(2).getItemList().get(0);
        assertEquals("Good luck everyone", posted.getComment());
        assertTrue(posted.getImageFile().getImageUrl(), posted.getImageFile().getImageUrl().contains("/upload/image/mobile/event/"));
        assertTrue(download(posted.getImageFile().getImageUrl()).length > 0);
    }

    @Test
    public void likeAndUnlikeChangeTheCount() {
        signIn("liker");
        DefaultActivity page = openEvent(2);
        // The like button shows the bare label while the count is zero and "label (n)" once liked.
        Button like = row(page, "Entered!").findViewById(R.id.btn_like);
        assertEquals(page.getString(R.string.do_like), like.getText().toString());

        like.performClick();
        waitFor("liked", () -> (page.getString(R.string.do_like) + " (1)").contentEquals(((Button) row(page, "Entered!").findViewById(R.id.btn_like)).getText()));
        assertEquals(1, backendComments(2).getItemList().stream().filter(c -> "Entered!".equals(c.getComment())).findFirst().get().getLikeCount());
        // the most liked comment comes first once the user sorts by likes
        assertTrue(first(page).contains("My signed copy"));
        click(page, R.id.layout_sort);
        // Index 1 of event_sort is the likes order; picking it moves the liked Entered! to the
        // top.
        pick(fragment(page).getChildFragmentManager(), "dlg_sort_comment", page.getResources().getStringArray(R.array.event_sort)[1]);
        waitFor("sorted by likes", () -> first(page).contains("Entered!"));

        long liked = System.currentTimeMillis();
        // currentTimeMillis is wall-clock time, so at least 600 ms of real time pass between the
        // like and the unlike tap.
        waitFor("a user's pause between taps", () -> System.currentTimeMillis() - liked > 600);
        // The row is looked up again instead of reusing the earlier button, because the sort
        // reordered the list.
        row(page, "Entered!").findViewById(R.id.btn_like).performClick();
        waitFor("unliked", () -> page.getString(R.string.do_like).contentEquals(((Button) row(page, "Entered!").findViewById(R.id.btn_like)).getText()));
        assertEquals(0, backendComments(2).getItemList().stream().filter(c -> "Entered!".equals(c.getComment())).findFirst().get().getLikeCount());
    }

    @Test
    public void deletingOwnCommentRemovesIt() {
        signIn("deleter");
        // Written through the API before the page opens, so the first load lists it as the
        // signed-in user's own comment.
        AppTest.<BaseResponse<Comment>>call(cb -> ApiManager.getApi(ContentApiClient.class).writeEventComment2(2, "Delete me later", new ArrayList<>(), cb));
        DefaultActivity page = openEvent(2);
        assertEquals(View.GONE, row(page, "Entered!").findViewById(R.id.btn_more).getVisibility()); // not mine

        // Deleting takes three steps: the more button, the delete item of dlg_more, then the
        // confirmation dlg_delete_comment.
        row(page, "Delete me later").findViewById(R.id.btn_more).performClick();
        pick(fragment(page).getChildFragmentManager(), "dlg_more", page.getString(R.string.delete));
        confirm(fragment(page).getChildFragmentManager(), "dlg_delete_comment");
        // Requiring Entered! to stay listed shows the list was reloaded, not emptied.
        waitFor("comment gone", () -> row(page, "Delete me later") == null && row(page, "Entered!") != null);
        assertFalse(backendComments(2).getItemList().stream().anyMatch(c -> "Delete me later".equals(c.getComment())));
    }

    @Test
    public void savingACommentImageWritesTheBytesTheBackendServed() throws Exception {
        signIn("saver");
        WriteActivity.PhotoItem bare = new WriteActivity.PhotoItem(); // a file name without an extension
        bare.url = "http://img.example/img/64x48/photo";
        AppTest.<BaseResponse<Comment>>call(cb -> ApiManager.getApi(ContentApiClient.class).writeEventComment2(2, "Bare name", new ArrayList<>(List.of(bare)), cb));
        DefaultActivity page = openEvent(2);
        row(page, "My signed copy").findViewById(R.id.img_comment).performClick();
        ImageViewerActivity viewer = startNext(ImageViewerActivity.class);
        // The storage permission is granted after the viewer starts and before the download tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(viewer, R.id.btn_download);
        waitFor("saved", () -> viewer.getString(R.string.msg_complete_img_down).equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Whosfan").listFiles();
        // The Whosfan folder must hold just this one file before the second download adds another.
        assertEquals(1, saved.length);
        String url = backendComments(2).getItemList().stream().filter(c -> "My signed copy".equals(c.getComment())).findFirst().get().getImageFile().getImageUrl();
        assertArrayEquals(download(url), Files.readAllBytes(saved[0].toPath()));

        row(openEvent(2), "Bare name").findViewById(R.id.img_comment).performClick(); // a fresh screen: no tap interval to wait out
        click(startNext(ImageViewerActivity.class), R.id.btn_download);
        // Two files show the extensionless URL was saved as a file of its own, not over the first.
        waitFor("saved without an extension", () -> new File(Environment.getExternalStorageDirectory(), "Whosfan").listFiles().length == 2);
    }

    @Test
    public void shareCopiesTheEventLinkAndALinkOnlyEventOpensItsLink() {
        signIn("sharer");
        DefaultActivity page = openEvent(2);
        click(page, R.id.ab_share);
        pick(fragment(page).getChildFragmentManager(), "dlg_share", page.getString(R.string.copy_url));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the event's id, 2.
        assertEquals("http://links.example/shared/event/2/U", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        DefaultActivity linkOnly = openEvent(6);
        // Event 6 is the link-only case: its enter button starts an activity whose data is the
        // event's link.
        click(linkOnly, R.id.btn_enter);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://links.example/gallery", open.getDataString());
    }
}
