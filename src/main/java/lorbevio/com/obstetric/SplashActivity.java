/*
 * Launch screen that does one-time setup and hands off at once. It starts the ad SDK, creates the
 * notification channel and schedules NotificationWorker every eight hours. It then opens
 * MainActivity and finishes itself, so pressing back does not return here. The channel id is the
 * package name, the same id the worker posts to, which matters on Android 8 and later.
 */
package lorbevio.com.obstetric;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.chartboost.sdk.Chartboost;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Chart Boost
        Chartboost.setPIDataUseConsent(this, Chartboost.getPIDataUseConsent());
        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.onCreate(this);

        createNotificationChannel();

        PeriodicWorkRequest periodicWorkRequest =
                new PeriodicWorkRequest.Builder(NotificationWorker.class, 8, TimeUnit.HOURS)
                        .build();

        // Unique work named after the package, with KEEP, means a relaunch leaves an existing
        // schedule in place instead of restarting its eight-hour period.
        WorkManager.getInstance().enqueueUniquePeriodicWork(getApplicationContext().getPackageName(),
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorkRequest);

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "obstetric reminder";
            String description = "This channel reminds you of different obstetric examples";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // This runs on every launch with the same id; the system treats a repeat call as an
            // update of the existing channel, not a second channel.
            NotificationChannel channel = new NotificationChannel(getApplicationContext().getPackageName(), name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
