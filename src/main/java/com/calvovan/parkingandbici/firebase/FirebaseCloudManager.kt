/*
 * Holds the default Firestore instance, exposed both as db and through getFirebaseCloudDb.
 */
package com.calvovan.parkingandbici.firebase

import com.google.firebase.firestore.FirebaseFirestore

class FirebaseCloudManager {

    // Cloud Firestore instance
    val db: FirebaseFirestore = FirebaseFirestore.getInstance()

    fun getFirebaseCloudDb(): FirebaseFirestore {
        return db
    }


}
