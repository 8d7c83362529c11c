package com.google.firebase.messaging;

import java.util.UUID;

/** Plain stand-in for Firebase Messaging: one random push token per install run. */
public final class FirebaseMessaging {
    private static final String TOKEN = UUID.randomUUID().toString();

    /**
     * Static and synchronous, unlike Firebase's Task-returning instance method.
     */
    public static String getToken() {
        return TOKEN;
    }
}
