// Replacement for the Firebase Realtime Database (see FirebaseDatabase): hands
// the root snapshot to each listener on the main thread, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {

    private final DataSnapshot root;

    DatabaseReference(DataSnapshot root) {
        this.root = root;
    }

    /**
     * This fires once, while Firebase fires on every change.
     */
    public void addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(root);
            }
        });
    }
}
