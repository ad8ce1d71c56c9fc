/*
 * Stand-in for Firebase's FirebaseApp: the Firebase client libraries aren't all served and their
 * backend can't be reached from here (see FirebaseBackend). It keeps the application context, which
 * remote config reads its defaults resource with.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** As the real one: the first call makes the default app, later calls return it. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // Made even without Firebase options; the real one then returns null.
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
