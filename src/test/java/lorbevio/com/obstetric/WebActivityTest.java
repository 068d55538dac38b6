/*
 * Tests the topic page screen, reaching it as a user would: open() taps a row in a fresh
 * MainActivity and starts WebActivity from the intent that produced. assertShows is the shared
 * check of the title, the loaded asset URL and which paging buttons show, while tapMenu fires an
 * action-bar item and returns whatever activity it started. The remaining tests cover paging,
 * recreation, search, share, about and the ad timer.
 */
package lorbevio.com.obstetric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** Taps the topic of the given page in the topic list and opens the screen that starts. */
    private ActivityController<WebActivity> open(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // performItemClick takes a 0-based row, so page 4 is row 3.
        shadowOf((ListView) main.findViewById(R.id.list_view)).performItemClick(page - 1);
        return Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static void assertShows(WebActivity web, int page) {
        assertEquals(Data.keywords.get(page - 1), web.getSupportActionBar().getTitle());
        assertEquals("file:///android_asset/html/obstetric/" + page + ".html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Previous shows only above page 1 and next only below 39, so page 1 has next alone and
        // page 39 has previous alone.
        assertEquals(page > 1, web.findViewById(R.id.previous_fab).getVisibility() == View.VISIBLE);
        assertEquals(page < 39, web.findViewById(R.id.next_fab).getVisibility() == View.VISIBLE);
    }

    /** Taps a menu item as the action bar does. */
    private static Intent tapMenu(WebActivity web, int id) {
        ((Toolbar) web.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().performIdentifierAction(id, 0);
        // This is null when the item started nothing, as with search, which only expands its view.
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void topicPageShowsItsTitleAndUpReturnsToList() throws Exception {
        WebActivity web = open(4).get();
        assertShows(web, 4);
        // Every page's HTML asset must contain its keyword, which keeps the keywords and the files
        // in the same 1-based order.
        for (int page = 1; page <= 39; page++) {
            try (InputStream html = web.getAssets().open("html/obstetric/" + page + ".html")) {
                assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains(Data.keywords.get(page - 1)));
            }
        }

        // Up navigates to the manifest's parent; the host has no task stack to finish into.
        assertTrue(shadowOf(web).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), web.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void fabsMoveOnePageAndHideAtTheEnds() {
        WebActivity web = open(1).get();
        assertShows(web, 1);
        web.findViewById(R.id.next_fab).performClick();
        assertShows(web, 2);
        web.findViewById(R.id.previous_fab).performClick();
        assertShows(web, 1);

        assertShows(open(39).get(), 39);
    }

    @Test
    public void recreatedScreenKeepsItsPage() {
        ActivityController<WebActivity> controller = open(1);
        controller.get().findViewById(R.id.next_fab).performClick();
        // recreate() rebuilds the activity from saved state, so page 2 must survive it and paging
        // must carry on from there to 3.
        controller.recreate();
        assertShows(controller.get(), 2);
        controller.get().findViewById(R.id.next_fab).performClick();
        assertShows(controller.get(), 3);
    }

    @Test
    public void searchSuggestsMatchingTitlesAndOpensTheChosenOne() throws Exception {
        WebActivity web = open(1).get();
        assertNull(tapMenu(web, R.id.action_search));
        SearchView searchView = (SearchView) ((Toolbar) web.findViewById(androidx.appcompat.R.id.action_bar))
                .getMenu().findItem(R.id.action_search).getActionView();
        SearchView.SearchAutoComplete box = searchView.findViewById(androidx.appcompat.R.id.search_src_text);

        type(box, "twin", 2);
        assertEquals("Twin Cyesis with Seperate Placenta", box.getAdapter().getItem(1));
        // The listener is called directly with row 1 of the filtered list; that title is expected
        // to open page 18, its index 17 in keywords plus one.
        box.getOnItemClickListener().onItemClick(null, null, 1, 1);
        Intent chosen = shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals(18, chosen.getIntExtra("page", 0));

        // A query with no match leaves nothing to choose, so nothing starts.
        type(box, "zzz", 0);
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    /** Types into the box and waits for its filter to leave the given number of suggestions. */
    private static void type(SearchView.SearchAutoComplete box, String text, int suggestions) throws InterruptedException {
        box.setText(text);
        // Filtering runs off the main thread and posts its result to the main looper, so the loop
        // sleeps and idles that looper up to 100 times, about two seconds, before the final check.
        for (int i = 0; i < 100 && box.getAdapter().getCount() != suggestions; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(suggestions, box.getAdapter().getCount());
    }

    @Test
    public void shareSendsAppNameAndStoreLink() {
        Intent share = tapMenu(open(1).get(), R.id.action_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(RuntimeEnvironment.getApplication().getString(R.string.app_name)));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=lorbevio.com.obstetric"));
    }

    @Test
    public void aboutShowsVersionAndCopyrightThatToastsWhenTapped() {
        Intent about = tapMenu(open(1).get(), R.id.action_about);
        View page = Robolectric.buildActivity(AboutActivity.class, about).setup().get().getWindow().getDecorView();
        assertTrue(find(page, "Version 2.1") != null);
        // The year is read at run time, so the expected line matches whatever year the test runs
        // in.
        String copyRight = "Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + ". All rights reserved.";
        ((View) find(page, copyRight).getParent()).performClick();
        assertEquals(copyRight, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string and
     * returns the first match, or null; contentEquals accepts any CharSequence, so styled text
     * matches too.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void adsAreTriedEveryTwoMinutesUntilDestroyedAndBackFinishes() {
        ActivityController<WebActivity> controller = open(1);
        // One TAG log line is expected once the screen is set up and one more after two minutes of
        // main-looper time, reporting that no interstitial was loaded.
        assertEquals(1, ShadowLog.getLogsForTag("TAG").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(2, ShadowLog.getLogsForTag("TAG").size());
        assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(1).msg);

        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // Six more minutes after destroy bring no new line, so the repeating attempt must stop on
        // destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(2, ShadowLog.getLogsForTag("TAG").size());
    }
}
