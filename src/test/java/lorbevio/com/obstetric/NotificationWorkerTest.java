/*
 * Runs NotificationWorker once as WorkManager would, then checks the posted tip notification and
 * follows its tap into WebActivity. Data.keywords is cleared first, so the worker must prepare the
 * topics itself, and the test then reads that same static list to turn the tap's page back into a
 * title.
 */
package lorbevio.com.obstetric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class NotificationWorkerTest {

    @Test
    public void tipNamesATopicAndOpensItsPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Data.keywords = null;  // a process where no activity has run
        // WorkManager's part: it creates the worker by class name and starts it on its executor.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // The parameters pass Runnable::run as the executor, so the work runs on this thread and
        // startWork().get() does not wait on a background pool.
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context, NotificationWorker.class.getName(), parameters);
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());

        // The tip is looked up by notification id 1000; its channel id is the package name, the
        // same channel LaunchTest finds named obstetric reminder.
        Notification tip = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1000);
        assertEquals(context.getPackageName(), tip.getChannelId());
        assertEquals("Did you know ?", tip.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_tip, tip.getSmallIcon().getResId());
        assertNotNull(tip.getLargeIcon());
        String text = tip.extras.getString(Notification.EXTRA_TEXT);
        assertTrue(text.endsWith(".\n\nClick to see more."));

        // getSavedIntent unwraps the PendingIntent, so the tap is followed without a real click;
        // its page is 1-based, hence page - 1 into keywords.
        Intent tapped = shadowOf(tip.contentIntent).getSavedIntent();
        int page = tapped.getIntExtra("page", 0);
        String topic = Data.keywords.get(page - 1);
        assertTrue(text.startsWith(topic + " "));
        // Starting the page from the tapped intent checks that the title shown is the same topic
        // the notification text began with.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, tapped).setup().get();
        assertEquals(topic, web.getSupportActionBar().getTitle());
    }
}
