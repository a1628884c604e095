// Stand-in for Firebase (com.google.firebase), written for this project; not the library's code.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * The push token of this installation: a random UUID made on the first getToken() and kept in
 * memory for the life of the process.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
