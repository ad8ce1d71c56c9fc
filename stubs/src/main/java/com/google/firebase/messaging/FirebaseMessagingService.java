/*
 * Stand-in for Firebase Cloud Messaging's service: messages and tokens come from Google's hosted
 * backend, which can't be reached from here. As the real one, the service handles the intents it
 * is started with: "com.google.android.c2dm.intent.RECEIVE" gives onMessageReceived a RemoteMessage
 * of the intent's extras; "com.google.firebase.messaging.NEW_TOKEN" gives onNewToken its "token"
 * extra. Unlike the real one, it handles them on the thread that starts it.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
