// Replacement for the Firebase Realtime Database (see FirebaseDatabase): a node of
// the JSON tree, whose whole numbers come as Long and decimals as Double.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(path) : null);
    }

    /**
     * Objects come as JSONObject, not Map as in Firebase.
     */
    public Object getValue() {
        return value instanceof Integer ? Long.valueOf((Integer) value) : value;
    }
}
