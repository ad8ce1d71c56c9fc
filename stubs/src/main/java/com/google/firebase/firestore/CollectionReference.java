/*
 * Stand-in for Cloud Firestore's CollectionReference: the client isn't served and its backend can't
 * be reached from here. get() reads the collection's documents from the store (see
 * com.google.firebase.FirebaseBackend) each time, and answers them through a real play-services
 * Task, already complete: no store or no such collection gives no documents; an unreadable store
 * fails the Task.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference {

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        try {
            JsonElement collections = FirebaseBackend.section("firestore");
            JsonElement collection = collections == null ? null : collections.getAsJsonObject().get(path);
            if (collection != null) {
                for (JsonElement document : collection.getAsJsonArray()) {
                    documents.add(new QueryDocumentSnapshot(fields(document.getAsJsonObject())));
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    private static Map<String, Object> fields(JsonObject object) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            fields.put(entry.getKey(), value(entry.getValue()));
        }
        return fields;
    }

    private static Object value(JsonElement element) {
        if (element.isJsonObject()) {
            return fields(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            List<Object> values = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                values.add(value(item));
            }
            return values;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String number = primitive.getAsString();
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }
        return primitive.getAsString();
    }
}
