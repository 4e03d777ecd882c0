/*
 * Stand-in for Firebase Realtime Database's ValueEventListener: told the value
 * at a reference, or why it could not be read.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
