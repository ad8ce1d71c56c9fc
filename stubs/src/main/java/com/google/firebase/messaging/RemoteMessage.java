/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: messages come from Google's hosted
 * backend, which can't be reached from here. As the real one, it wraps the Bundle of the message
 * intent's extras: "from" is the sender; every other String extra whose key starts neither with
 * "google." nor "gcm." (and isn't "message_type" or "collapse_key") is data; a notification is there
 * when "gcm.n.e" (or "gcm.notification.e") is "1", its body in "gcm.n.body" (or
 * "gcm.notification.body").
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        if ("1".equals(param("e"))) {
            return new Notification(param("body"));
        }
        return null;
    }

    private String param(String name) {
        String value = bundle.getString("gcm.n." + name);
        return value != null ? value : bundle.getString("gcm.notification." + name);
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
