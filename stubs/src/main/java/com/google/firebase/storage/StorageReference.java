/*
 * Stand-in for Cloud Storage for Firebase's StorageReference: the client isn't served and its
 * backend can't be reached from here (see FirebaseStorage). It names a stored file by its URL and
 * has no content: no Glide model loader is registered for it, so loading one fails as an image load
 * does.
 */
package com.google.firebase.storage;

public class StorageReference {

    private final String url;

    StorageReference(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
