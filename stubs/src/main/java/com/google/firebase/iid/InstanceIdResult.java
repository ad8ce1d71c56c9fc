/*
 * Stand-in for Firebase Instance ID's result: the instance id service is Google's hosted backend,
 * which can't be reached from here (see FirebaseInstanceId).
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getId();

    String getToken();
}
