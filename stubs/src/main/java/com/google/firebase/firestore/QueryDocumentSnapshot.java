/*
 * Stand-in for Cloud Firestore's QueryDocumentSnapshot: the client isn't served and its backend
 * can't be reached from here (see CollectionReference). It holds one document's fields as read from
 * the store; a field that isn't there is null.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot {

    private final Map<String, Object> fields;

    QueryDocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    public Object get(String field) {
        return fields.get(field);
    }
}
