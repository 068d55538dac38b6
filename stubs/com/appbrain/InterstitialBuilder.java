/*
 * Stand-in for AppBrain's interstitial builder, which cannot be had here. It holds only the members
 * the app calls, loads and shows no ad and calls no network: maybeShow always answers false, so the
 * done callback never runs.
 */
package com.appbrain;

import android.content.Context;

public final class InterstitialBuilder {

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder preload(Context context) {
        return this;
    }

    public InterstitialBuilder setOnDoneCallback(Runnable callback) {
        return this;
    }

    public boolean maybeShow(Context context) {
        return false;
    }
}
