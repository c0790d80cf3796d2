// Stand-in for FirebaseAnalytics (not served): one instance per process; nothing is logged or sent.
package com.google.firebase.analytics;

import android.content.Context;

import java.util.Objects;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Objects.requireNonNull(context, "context");
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
