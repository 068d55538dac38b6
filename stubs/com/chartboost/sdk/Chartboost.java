/*
 * Stand-in for the Chartboost ad SDK, which cannot be had here. It holds only the members the app
 * calls, loads and shows no ad and calls no network: no interstitial is ever cached, and Back is
 * never consumed.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;

public final class Chartboost {

    public enum DataUseConsent { UNKNOWN }

    private static DataUseConsent consent = DataUseConsent.UNKNOWN;

    private Chartboost() {
    }

    public static DataUseConsent getPIDataUseConsent() {
        return consent;
    }

    public static void setPIDataUseConsent(Context context, DataUseConsent dataUseConsent) {
        consent = dataUseConsent;
    }

    /**
     * Does nothing in this stub, whereas Chartboost initialises its SDK with the given app id and
     * signature.
     */
    public static void startWithAppId(Context context, String appId, String appSignature) {
    }

    public static void cacheInterstitial(String location) {
    }

    public static boolean hasInterstitial(String location) {
        return false;
    }

    public static void showInterstitial(String location) {
    }

    public static boolean onBackPressed() {
        return false;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
