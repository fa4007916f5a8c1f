// Stand-in for the Start.io ad service's SDK: no ad is fetched or shown; a
// loaded ad is reported as received.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode { REWARDED_VIDEO }

    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }

    public void showAd() {
    }

    public void loadAd(AdMode adMode, AdEventListener listener) {
        // This succeeds at once, while the real SDK loads asynchronously.
        listener.onReceiveAd(this);
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }
}
