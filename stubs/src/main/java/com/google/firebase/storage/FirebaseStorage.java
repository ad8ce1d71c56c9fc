/*
 * Stand-in for Cloud Storage for Firebase's client: it isn't served and its backend, Google's hosted
 * file storage, can't be reached from here. It only makes references: as the real one,
 * getReferenceFromUrl takes a gs:// or http(s):// URL and throws IllegalArgumentException for any
 * other.
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /**
     * A null URL throws NullPointerException here; the SDK throws IllegalArgumentException.
     */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        String lowerCaseUrl = fullUrl.toLowerCase();
        if (lowerCaseUrl.startsWith("gs://") || lowerCaseUrl.startsWith("https://")
                || lowerCaseUrl.startsWith("http://")) {
            return new StorageReference(fullUrl);
        }
        throw new IllegalArgumentException("The storage Uri could not be parsed.");
    }
}
