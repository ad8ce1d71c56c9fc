/*
 * Stand-in for Cloud Firestore's client: it isn't served and its backend, Google's hosted database,
 * can't be reached from here. Collections are read from the "firestore" object of the store (see
 * com.google.firebase.FirebaseBackend).
 */
package com.google.firebase.firestore;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Unchecked; the real one rejects document paths.
        return new CollectionReference(collectionPath);
    }
}
