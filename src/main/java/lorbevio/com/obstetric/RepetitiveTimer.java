package lorbevio.com.obstetric;

import android.os.Handler;
import android.os.Looper;

class RepetitiveTimer {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRepeatingTask;
    private int INTERVAL = 120000;      // 2 Minute

    /**
     * Each run calls the task immediately, then reposts itself on the main looper every
     * INTERVAL milliseconds until stopUpdates removes it.
     */
    RepetitiveTimer(Runnable task) {
        mRepeatingTask = new Runnable() {
            @Override
            public void run() {
                task.run();
                mHandler.postDelayed(this, INTERVAL);
            }
        };
    }

    synchronized void startUpdates() {
        mRepeatingTask.run();
    }

    synchronized void stopUpdates() {
        mHandler.removeCallbacks(mRepeatingTask);
    }
}
