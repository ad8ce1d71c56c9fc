/*
 * Stand-in for Firebase Analytics: its events go to Google's hosted backend, which can't be reached
 * from here. Events and user properties are written to the log (tag "FA") and kept in memory, so
 * that a run or a test can read them: getLoggedEvents() (oldest first) and getUserProperties().
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static final String TAG = "FA";

    private static FirebaseAnalytics instance;

    private static final List<Pair<String, Bundle>> loggedEvents =
            Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, String> userProperties =
            Collections.synchronizedMap(new LinkedHashMap<>());

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";

        protected Event() {
        }
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";

        protected Param() {
        }
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Any name is kept; the real one drops events whose name is too long, malformed or reserved.
     */
    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? null : new Bundle(params);
        Log.d(TAG, "Logging event: " + name + ", " + copy);
        loggedEvents.add(new Pair<>(name, copy));
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, "Setting user property: " + name + ", " + value);
        userProperties.put(name, value);
    }

    /** The events logged in this process, oldest first: name and a copy of the parameters. */
    public static List<Pair<String, Bundle>> getLoggedEvents() {
        return loggedEvents;
    }

    /** The user properties set in this process. */
    public static Map<String, String> getUserProperties() {
        return userProperties;
    }
}
