package com.albevex.Cashh;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetCheck {


    /**
     * CHECK WHETHER INTERNET CONNECTION IS AVAILABLE OR NOT
     */
    public boolean isInternetOn(Context context) {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (
                state(connec, 0) ==
                        NetworkInfo.State.CONNECTED ||
                state(connec, 0) ==
                        NetworkInfo.State.CONNECTING ||
                state(connec, 1) ==
                        NetworkInfo.State.CONNECTING ||
                state(connec, 1) ==
                        NetworkInfo.State.CONNECTED) {

            return true;

        } else if (
                state(connec, 0) ==
                        NetworkInfo.State.DISCONNECTED ||
                        state(connec, 1) ==
                                NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return false;
    }

    // a device without that radio, such as a wifi-only tablet, has no network info for its type
    private NetworkInfo.State state(ConnectivityManager connec, int type) {
        NetworkInfo info = connec.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }
}
