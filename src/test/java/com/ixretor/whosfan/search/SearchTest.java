/*
 * Checks the search screen against the backend's own answers: the popular tags, the stars and
 * contents a word or hashtag finds, how a blank word is handled, and paging of contents. The
 * helpers chain together: texts reads one text view from each real item of a list fragment through
 * Screens, and backend calls the same API and collects one key from each entry of its "data"
 * array. tapTag waits for a popular tag and taps its row, while submit types a word and presses
 * search. Each test waits for the screen to match the backend's answer rather than assuming when
 * the load finishes.
 */
package com.ixretor.whosfan.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.ixretor.whosfan.AppTest;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.community.CommunityActivity;
import com.ixretor.whosfan.community.Screens;
import com.ixretor.whosfan.data.content.ContentItem;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.detail.DetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTest {
    private static SearchActivity openSearch() {
        fromMain(R.id.ab_search);
        return startNext(SearchActivity.class);
    }

    private static List<String> texts(Fragment list, int id) {
        List<String> out = new ArrayList<>();
        // Counts the adapter's real items through Screens.items and reads row i through
        // Screens.row.
        for (int i = 0; i < Screens.items(list).getRealItemCount(); i++)
            out.add(((TextView) Screens.row(list, i).findViewById(id)).getText().toString());
        return out;
    }

    private static List<String> backend(String path, String key) {
        List<String> out = new ArrayList<>();
        // Each element of the response's "data" array is read as an object, and its key is taken
        // as a string.
        for (JsonElement e : Screens.api("GET", path, null).getAsJsonArray("data")) out.add(e.getAsJsonObject().get(key).getAsString());
        return out;
    }

    /** Taps the popular tag with this text. */
    private static void tapTag(SearchActivity search, String tag) {
        PopularHashtagFragment popular = Screens.shown(search.getSupportFragmentManager(), PopularHashtagFragment.class);
        // Waits until the tag is listed; its index in the same texts then picks the row to click.
        waitFor("popular tags", () -> texts(popular, R.id.txt_hashtag).contains(tag));
        Screens.row(popular, texts(popular, R.id.txt_hashtag).indexOf(tag)).performClick();
    }

    private static void submit(SearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.edt_search)).setText(word);
        click(search, R.id.btn_search);
        settle();
    }

    @Test
    public void popularTagsComeFromTheBackend() {
        SearchActivity search = openSearch();
        PopularHashtagFragment popular = Screens.shown(search.getSupportFragmentManager(), PopularHashtagFragment.class);
        List<String> expected = backend("hashtags/popular", "tag");
        // Requires a non-empty list so the later comparison cannot pass on two empty lists.
        assertFalse(expected.isEmpty());
        waitFor("popular tags", () -> texts(popular, R.id.txt_hashtag).equals(expected));
    }

    @Test
    public void aWordFindsTheMatchingStarsAndAHashtagItsContents() {
        SearchActivity search = openSearch();
        submit(search, "luna");
        SearchStarFragment stars = Screens.shown(search.getSupportFragmentManager(), SearchStarFragment.class);
        List<String> matching = backend("search/stars?keyword=luna", "name");
        // "luna" matches exactly one star, "Luna Crew".
        assertEquals(List.of("Luna Crew"), matching);
        waitFor("stars", () -> texts(stars, R.id.txt_star).equals(matching));
        Screens.row(stars, 0).performClick();
        Intent community = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), community.getComponent().getClassName());
        // The star row opens the community screen with the star's id, 3, in its "star" extra.
        assertEquals(3, ((Star) community.getParcelableExtra("star")).getId());

        // Clearing the word brings the popular tags back, so a tag can be tapped.
        click(search, R.id.btn_clear);
        tapTag(search, "behind");
        SearchResultAllFragment all = Screens.shown(search.getSupportFragmentManager(), SearchResultAllFragment.class);
        ViewGroup contents = all.getView().findViewById(R.id.layout_contents_list);
        List<Integer> tagged = new ArrayList<>();
        // The hashtag search returns its contents in "contentsList"; here the codes are 4 then 3,
        // in that order.
        for (JsonElement e : Screens.api("GET", "search?keyword=behind", null).getAsJsonArray("contentsList")) tagged.add(e.getAsJsonObject().get("contents_code").getAsInt());
        assertEquals(List.of(4, 3), tagged);
        // Each row in layout_contents_list carries its ContentItem as its tag, which lets the
        // codes be compared in order.
        waitFor("all results", () -> contents.getChildCount() == tagged.size());
        for (int i = 0; i < tagged.size(); i++) assertEquals((int) tagged.get(i), ((ContentItem) contents.getChildAt(i).getTag()).getContentCode());
        // A hashtag search finds no stars, so the star section stays hidden.
        assertEquals(View.GONE, all.getView().findViewById(R.id.layout_star).getVisibility());
        contents.getChildAt(0).performClick();
        settle();
        // This test never signs in, and tapping a content shows the login dialog in the fragment's
        // child manager.
        assertNotNull(all.getChildFragmentManager().findFragmentByTag("dlg_login"));

        // The contents title opens the contents tab, which must list the same codes in the same
        // order.
        all.getView().findViewById(R.id.layout_contents_title).performClick();
        SearchResultContentFragment found = Screens.shown(search.getSupportFragmentManager(), SearchResultContentFragment.class);
        waitFor("contents tab", () -> Screens.items(found).getRealItemCount() == tagged.size());
        for (int i = 0; i < tagged.size(); i++) assertEquals((int) tagged.get(i), ((ContentItem) Screens.items(found).getItem(i)).getContentCode());
    }

    @Test
    public void anEmptyWordKeepsThePopularTags() {
        SearchActivity search = openSearch();
        submit(search, "   ");
        // A word of spaces only creates no result fragment, and the popular tags stay shown.
        assertNull(search.getSupportFragmentManager().findFragmentByTag("SearchResultStarFragment"));
        Screens.shown(search.getSupportFragmentManager(), PopularHashtagFragment.class);

        submit(search, "nova");
        assertNotNull(search.getSupportFragmentManager().findFragmentByTag("SearchResultStarFragment"));
        click(search, R.id.btn_clear);
        settle();
        // Clearing removes the result fragment that a real word added and shows the popular tags
        // again.
        assertNull(search.getSupportFragmentManager().findFragmentByTag("SearchResultStarFragment"));
        Screens.shown(search.getSupportFragmentManager(), PopularHashtagFragment.class);
    }

    @Test
    public void theNextPageOfContentsLoads() {
        signIn("fan-roadtrip");
        // Posts 27 contents tagged roadtrip, so the results need two pages: 25 first, then 2 more
        // after scrolling.
        for (int i = 1; i <= 27; i++)
            Screens.api("POST", "contents/meta", "{\"contents\":\"road trip day " + i + "\",\"contents_type\":\"text\",\"star_num\":\"2\",\"hashtagList\":[\"roadtrip\"]}");
        SearchActivity search = openSearch();
        tapTag(search, "roadtrip");
        SearchResultAllFragment all = Screens.shown(search.getSupportFragmentManager(), SearchResultAllFragment.class);
        // The contents section becomes visible only after the results load, so the test waits for
        // it before tapping its title.
        waitFor("all results", () -> all.getView().findViewById(R.id.layout_contents).getVisibility() == View.VISIBLE);
        all.getView().findViewById(R.id.layout_contents_title).performClick();
        SearchResultContentFragment found = Screens.shown(search.getSupportFragmentManager(), SearchResultContentFragment.class);
        waitFor("first page", () -> Screens.items(found).getRealItemCount() == 25);
        // Scrolling to the end of the list loads the next page, which brings the count from 25 to
        // 27.
        Screens.scrollToEnd(found);
        waitFor("next page", () -> Screens.items(found).getRealItemCount() == 27);
        // A signed-in tap on a content opens DetailActivity.
        Screens.row(found, 0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
