/*
 * Stand-in for Firebase Remote Config's info: the remote config client isn't served and its
 * backend can't be reached from here (see FirebaseRemoteConfig).
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {

    FirebaseRemoteConfigSettings getConfigSettings();
}
