/*
 * Stand-in for Firebase: Google's hosted backend, which can't be reached from here, and whose
 * remote config, Firestore and storage client libraries aren't served. This class is the backend
 * of the stand-in clients in com.google.firebase.*: one JSON file, whose path is the system
 * property "firebase.store" (read each time the store is needed). Its shape:
 *
 *   {
 *     "remoteConfig": { "recomendaciones": true, "someKey": "some value", ... },
 *     "firestore": {
 *       "avisos_valencia": [
 *         { "id": "1", "name": "...", "latitude": 39.47, "distance": 100, ... },
 *         ...
 *       ]
 *     }
 *   }
 *
 * "remoteConfig" holds the values a fetch answers (read as strings, as remote config keeps them);
 * "firestore" holds, for each collection name, its documents, each an object of fields (numbers
 * without a fraction or exponent are read as Long, the others as Double, as Firestore gives them).
 * Without the property or the file there are no values and no documents.
 */
package com.google.firebase;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public final class FirebaseBackend {

    public static final String STORE_PROPERTY = "firebase.store";

    private FirebaseBackend() {
    }

    /** The store's top-level member {@code name}, or null when there is no store or no such member. */
    public static JsonElement section(String name) throws IOException {
        String path = System.getProperty(STORE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (Reader reader = new FileReader(path)) {
            return new JsonParser().parse(reader).getAsJsonObject().get(name);
        }
    }
}
