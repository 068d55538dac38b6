package lorbevio.com.obstetric;

import android.os.Handler;
import android.os.Looper;

class RepetitiveTimer {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mStatusChecker;
    private int INTERVAL = 120000;      // 2 Minute

    /**
     * Each run calls the handler immediately, then reposts itself on the main looper every
     * INTERVAL milliseconds until stopUpdates removes it.
     */
    RepetitiveTimer(Runnable handler) {
        mStatusChecker = new Runnable() {
            @Override
            public void run() {
                handler.run();
                mHandler.postDelayed(this, INTERVAL);
            }
        };
    }

    synchronized void startUpdates() {
        mStatusChecker.run();
    }

    synchronized void stopUpdates() {
        mHandler.removeCallbacks(mStatusChecker);
    }
}
