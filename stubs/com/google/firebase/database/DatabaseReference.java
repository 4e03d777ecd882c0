/*
 * Stand-in for Firebase Realtime Database's DatabaseReference: a slash-separated
 * path into the in-memory tree of its FirebaseDatabase.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> parent, String subPath) {
        this.database = database;
        this.path = new ArrayList<String>(parent);
        for (String segment : subPath.split("/")) {
            if (!segment.isEmpty()) {
                path.add(segment);
            }
        }
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path, pathString);
    }

    public void setValue(Object value) {
        database.write(path, value);
    }

    /**
     * The snapshot is taken at the call and only onDataChange is ever posted, whereas Firebase can
     * also report failures through onCancelled.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = database.read(path);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}
