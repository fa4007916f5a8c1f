// Stand-in for the Start.io ad service's SDK: told when a rewarded video ends.
package com.startapp.sdk.adsbase;

public interface VideoListener {
    void onVideoCompleted();
}
