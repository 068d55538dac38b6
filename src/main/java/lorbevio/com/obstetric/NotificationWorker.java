/*
 * Runs as periodic background work that posts a tip notification about a random topic. doWork
 * makes sure the shared topic list exists and picks a 1-based page number. It builds a message
 * from that topic's title through getMessageOf and attaches an intent that opens WebActivity on
 * that page. The notification goes to the channel whose id is the package name, and it uses a
 * fixed id, so a newer tip replaces an older one.
 */
package lorbevio.com.obstetric;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class NotificationWorker extends Worker {

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The worker can run in a process where no screen has started yet, so the static list may
        // still be unset.
        if (Data.keywords == null)
            Data.init(getApplicationContext());

        // Math.random() is in [0, 1), so with 39 topics the product truncates to 0..38 and adding
        // one gives pages 1..39; the get below subtracts the one again to index the list.
        int page = (int) (Math.random() * Data.keywords.size()) + 1;  // pick a random topic
        String text = getMessageOf(Data.keywords.get(page - 1));

        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("page", page);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras, so the notification opens whichever page was picked last.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getApplicationContext().getPackageName())
                .setSmallIcon(R.drawable.ic_tip)
                .setColorized(true)
                .setColor(Color.argb(1, 255, 255, 0))
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher))
                .setContentTitle("Did you know ?")
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        notificationManager.notify(1000, builder.build());

        return Result.success();
    }

    private String getMessageOf(String tip) {

        String message = tip + " ";

        // The cast yields 0..5; cases 0 to 4 are explicit and 5 falls to default, so each ending
        // has the same chance.
        switch ((int) (Math.random() * 6)) {
            case 0:
                message += "has one of the most problematic case study in obstetric";
                break;
            case 1:
                message += "in obstetric can be easily understood here";
                break;
            case 2:
                message += "is must know for every radiologist";
                break;
            case 3:
                message += "can be complex and easy to understand.";
                break;
            case 4:
                message += "has been well discussed and explained in this application";
                break;
            default:
                message += "case study is discussed bit by bit";
        }

        message += ".\n\nClick to see more.";
        return message;
    }
}
