// Stand-in for the Firebase Realtime Database client's DataSnapshot (not served here): the value found
// at a path of the JSON tree, or null where there is none.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }
}
