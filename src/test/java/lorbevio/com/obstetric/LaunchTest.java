package lorbevio.com.obstetric;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void launcherOpensTopicList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(splash + " " + splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println(next);
        System.out.println(context.getSystemService(NotificationManager.class).getNotificationChannel(context.getPackageName()));
        System.out.println(WorkManager.getInstance(context).getWorkInfosForUniqueWork(context.getPackageName()).get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = main.findViewById(R.id.list_view);
        System.out.println(list.getCount() + " " + list.getItemAtPosition(3));
    }
}
