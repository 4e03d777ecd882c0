/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase: one tree of JSON
 * values per process, kept in memory, that references read and write.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Gson gson = new Gson();
    private JsonElement root; // null while nothing is stored

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Collections.<String>emptyList(), path);
    }

    synchronized DataSnapshot read(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return new DataSnapshot(gson, node == null ? null : node.deepCopy());
    }

    synchronized void write(List<String> path, Object value) {
        JsonElement tree = value == null ? null : gson.toJsonTree(value);
        root = put(root, path, 0, tree == null || tree.isJsonNull() ? null : tree);
    }

    // Returns node with value stored at path[index..]; null stands for no value,
    // and an object left empty by a removal goes too.
    private static JsonElement put(JsonElement node, List<String> path, int index, JsonElement value) {
        if (index == path.size()) {
            return value;
        }
        JsonObject object = node != null && node.isJsonObject() ? node.getAsJsonObject() : new JsonObject();
        String key = path.get(index);
        JsonElement child = put(object.get(key), path, index + 1, value);
        if (child == null) {
            object.remove(key);
        } else {
            object.add(key, child);
        }
        return object.size() == 0 ? null : object;
    }
}
