// Stand-in for the Firebase Realtime Database client (not served here). Nothing is contacted: the
// database's JSON tree is read from the file named by the system property firebase.database.file
// (default stubs/database.json), whatever the URL.
package com.google.firebase.database;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
