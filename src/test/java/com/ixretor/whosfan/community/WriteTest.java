/*
 * Drives the post writer from star 3's fan community page, checking both what the screens show and
 * what the local backend stores. Each test opens the page by deep link, presses the write button
 * and walks the child screens started for a result (photo picker, tag screen), handing each result
 * back with returnResult before reading the writer's views. The first test posts and compares the
 * backend's newest post with the feed; the second checks the limits on signing in, text length,
 * photos and tags.
 */
package com.ixretor.whosfan.community;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WriteActivity;
import com.ixretor.whosfan.content.ContentFeedFragment;
import com.ixretor.whosfan.data.user.WFAccount;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class WriteTest extends AppTest {
    /**
     * Writes a blank w by h JPEG into the app's cache folder and returns its absolute path, giving
     * the picker real image files of known size.
     */
    private static String photo(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f.getAbsolutePath();
    }

    @Test
    public void aWrittenPostWithTwoPhotosAndATagReachesTheBackendAndShowsInTheFeed() throws Exception {
        signIn("fan-writer");
        CommunityActivity page = openLink("whosfan://star/3/fan", CommunityActivity.class);
        ContentFeedFragment feed = Screens.shown(page.getSupportFragmentManager(), ContentFeedFragment.class);
        List<Integer> before = FeedTest.backendCodes("contents/stars/3/fan");
        // The feed must match the backend's codes before writing, so the final check for one more
        // post at the top starts from a settled list.
        waitFor("feed", () -> FeedTest.codes(feed).equals(before));
        click(page, R.id.btn_write);
        WriteActivity write = startedForResult(page, WriteActivity.class);

        // The property holds both files, joined by the platform's path separator, for the picker
        // started next; clearing it once that picker has started keeps it out of later pickers and
        // tests.
        System.setProperty("whosfan.picker.images", photo("a.jpg", 320, 240) + File.pathSeparator + photo("b.jpg", 200, 300));
        click(write, R.id.btn_gallery);
        ImagePickerActivity picker = startedForResult(write, ImagePickerActivity.class);
        System.clearProperty("whosfan.picker.images");
        returnResult(write, picker);
        ViewGroup photos = write.findViewById(R.id.layout_image);
        // The photos are handled after returnResult, so the test polls until both are in the
        // layout and the post button is enabled.
        waitFor("two photos", () -> photos.getChildCount() == 2 && write.findViewById(R.id.ab_close).isEnabled());

        click(write, R.id.btn_hashtag);
        HashtagInsertActivity tags = startedForResult(write, HashtagInsertActivity.class);
        ((EditText) tags.findViewById(R.id.edt_hashtag)).setText("showcase");
        click(tags, R.id.txt_register);
        click(tags, R.id.ab_close);
        returnResult(write, tags);

        EditText text = write.findViewById(R.id.et_contents);
        text.setText("Tidal night http://blog.test/tidal-night");
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("link preview", () -> write.findViewById(R.id.layout_crawling).getVisibility() == View.VISIBLE);
        assertEquals("Tidal night", ((TextView) write.findViewById(R.id.txt_title)).getText().toString());
        text.setText("Tidal night blog.test/tidal-night"); // a link without a scheme: no preview, the last one goes
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("no link preview", () -> write.findViewById(R.id.layout_crawling).getVisibility() == View.GONE);
        // Typing the full link again brings the preview back, so the post carries the meta tags
        // checked below.
        text.setText("Tidal night http://blog.test/tidal-night");
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("link preview again", () -> write.findViewById(R.id.layout_crawling).getVisibility() == View.VISIBLE);

        click(write, R.id.ab_close);
        waitFor("posted", write::isFinishing);

        // Item 0 of the returned array is taken as the new post, so the backend lists newest
        // first.
        JsonObject post = Screens.api("GET", "contents/stars/3/fan", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Tidal night http://blog.test/tidal-night", post.get("contents").getAsString());
        assertEquals(2, post.getAsJsonArray("imageList").size());
        for (JsonElement image : post.getAsJsonArray("imageList")) {
            String url = image.getAsJsonObject().get("url").getAsString();
            // Each uploaded image sits under a path holding the signed-in user's number and star
            // 3, and fetching it returns at least one byte.
            assertTrue(url, url.contains("/upload/image/mobile/" + WFAccount.get().info.userNum + "/3/"));
            try (java.io.InputStream in = new java.net.URL(url).openStream()) { assertTrue(in.readAllBytes().length > 0); }
        }
        List<String> tagList = new ArrayList<>();
        for (JsonElement t : post.getAsJsonArray("hashtagList")) tagList.add(t.getAsJsonObject().get("tag").getAsString());
        // A tag the user never typed comes before the added one, and the post keeps both in that
        // order.
        assertEquals(List.of("Luna Crew", "showcase"), tagList);
        assertEquals("Tidal night", post.getAsJsonObject("contents_meta_tag").get("og_title").getAsString());
        int code = post.get("contents_code").getAsInt();
        // Exactly one post more, with the new code at the top of the feed.
        waitFor("new post in the feed", () -> FeedTest.codes(feed).size() == before.size() + 1 && FeedTest.codes(feed).get(0) == code);
    }

    @Test
    public void writingRulesHold() throws Exception {
        CommunityActivity page = openLink("whosfan://star/3/fan", CommunityActivity.class);
        Screens.shown(page.getSupportFragmentManager(), ContentFeedFragment.class);
        click(page, R.id.btn_write);
        settle();
        // Without an account the write button opens the login dialog instead of the writer.
        assertNotNull("login first", page.getSupportFragmentManager().findFragmentByTag("dlg_login"));

        signIn("fan-rules");
        click(page, R.id.btn_write);
        WriteActivity write = startedForResult(page, WriteActivity.class);
        // An empty post cannot be sent.
        assertFalse(write.findViewById(R.id.ab_close).isEnabled());
        EditText text = write.findViewById(R.id.et_contents);
        text.setText("x".repeat(2300));
        // The field keeps only the first 2200 of the 2300 characters, and that text alone enables
        // sending.
        assertEquals(2200, text.length());
        assertTrue(write.findViewById(R.id.ab_close).isEnabled());

        File gif1 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.gif"), gif2 = new File(gif1.getParent(), "b.gif");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "gif", gif1);
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "gif", gif2);
        System.setProperty("whosfan.picker.images", gif1 + File.pathSeparator + gif2 + File.pathSeparator + photo("c.jpg", 100, 100));
        click(write, R.id.btn_gallery);
        ImagePickerActivity picker = startedForResult(write, ImagePickerActivity.class);
        System.clearProperty("whosfan.picker.images");
        returnResult(write, picker);
        ViewGroup photos = write.findViewById(R.id.layout_image);
        waitFor("photos", () -> photos.getChildCount() == 2 && write.findViewById(R.id.ab_close).isEnabled());
        settle();
        // Three files were offered; settling and counting again check that only two end in the
        // layout and none arrives late.
        assertEquals(2, photos.getChildCount());

        click(write, R.id.btn_hashtag);
        HashtagInsertActivity tags = startedForResult(write, HashtagInsertActivity.class);
        ViewGroup chips = tags.findViewById(R.id.flow_layout_hashtag);
        // The first chip, there when the tag screen opens, has no delete button.
        assertEquals(View.GONE, chips.getChildAt(0).findViewById(R.id.btn_delete).getVisibility());
        for (int i = 1; i <= 10; i++) {
            ((EditText) tags.findViewById(R.id.edt_hashtag)).setText("tag" + i);
            click(tags, R.id.txt_register);
            ShadowLooper.idleMainLooper();
        }
        // The tenth entry is not added: index 0 is the first chip and indexes 1 to 9 hold tag1 to
        // tag9, so ten chips in all with tag9 last.
        assertEquals(10, chips.getChildCount());
        assertEquals("tag9", ((TextView) chips.getChildAt(9).findViewById(R.id.txt_hashtag)).getText().toString());
    }
}
