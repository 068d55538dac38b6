/*
 * Checks app start-up in Robolectric: launch() resolves the launcher activity from the package
 * manager, runs it, requires it to finish at once and returns the intent it started. The tests
 * then expect the reminder channel and one unique WorkManager work after start-up, a 39-row topic
 * list whose taps open WebActivity with a 1-based page, and a page screen that hands over to
 * MainActivity when Data has no keywords.
 */
package lorbevio.com.obstetric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the app as a phone does: the host runs the manifest's provider, then the launcher activity. */
    private Intent launch() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launcher entry, so the test follows whichever
        // activity is declared there rather than naming one.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherSchedulesTipsAndOpensTopicList() throws Exception {
        // The provider runs the manifest's androidx.startup initialisers, such as WorkManager's,
        // so they are in place before the app is launched.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Launching twice and still finding exactly one unique work entry shows that a repeated
        // start does not enqueue the reminder a second time; only the second intent is kept.
        launch();
        Intent next = launch();

        assertEquals("obstetric reminder", context.getSystemService(NotificationManager.class)
                .getNotificationChannel(context.getPackageName()).getName());
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork(context.getPackageName()).get().size());
        ListView list = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.list_view);
        assertEquals(39, list.getCount());
    }

    @Test
    public void topicListOpensTappedTopic() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list_view);
        assertEquals(39, list.getCount());
        assertEquals("Obstetric Introduction", list.getItemAtPosition(0));
        assertEquals("Fetal Anatomy", list.getItemAtPosition(3));
        assertEquals("Fetal Spngiform Myocardium", list.getItemAtPosition(38));

        shadowOf(list).performItemClick(3);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(4, page.getIntExtra("page", 0));
    }

    @Test
    public void topicPageWithoutDataHandsOverToTopicList() {
        // Nulling the static keywords imitates a process in which MainActivity never ran, and
        // create() alone is enough because the screen is expected to finish there.
        Data.keywords = null;
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("page", 5)).create().get();
        assertTrue(web.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
