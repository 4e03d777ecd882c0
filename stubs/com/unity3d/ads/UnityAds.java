/*
 * Stand-in for the Unity Ads SDK's UnityAds: initializing with a game id makes
 * the placements asked for ready, told to the listener later on the main
 * thread; showing a ready placement plays it to completion.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, SHOW_ERROR
    }

    private static final Set<String> askedFor = new HashSet<String>();
    private static final Set<String> ready = new HashSet<String>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        askedFor.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, final String gameId,
                                  final IUnityAdsListener unityListener, boolean testMode) {
        listener = unityListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null || gameId.isEmpty()) {
                    if (unityListener != null) {
                        unityListener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "No game id given");
                    }
                    return;
                }
                // A copy: the listener may ask for more placements while being told.
                for (String placementId : new ArrayList<String>(askedFor)) {
                    ready.add(placementId);
                    if (unityListener != null) {
                        unityListener.onUnityAdsReady(placementId);
                    }
                }
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (ready.contains(placementId)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        } else {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
        }
    }
}
