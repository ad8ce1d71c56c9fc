/*
 * Stand-in for Firebase Cloud Messaging's client: topic subscriptions are kept by Google's hosted
 * backend, which can't be reached from here. A subscription is logged (tag "FirebaseMessaging"),
 * kept in memory (getSubscribedTopics(), for a run or a test to read) and succeeds at once through
 * a real play-services Task.
 */
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";

    private static FirebaseMessaging instance;

    private static final Set<String> subscribedTopics =
            Collections.synchronizedSet(new LinkedHashSet<>());

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Any name succeeds; the real one throws on names outside [a-zA-Z0-9-_.~%]{1,900}.
     */
    public Task<Void> subscribeToTopic(String topic) {
        Log.d(TAG, "Subscribed to topic: " + topic);
        subscribedTopics.add(topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed to in this process. */
    public static Set<String> getSubscribedTopics() {
        return subscribedTopics;
    }
}
