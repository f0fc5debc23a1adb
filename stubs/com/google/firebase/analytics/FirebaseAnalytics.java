// Stand-in for Firebase Analytics (not served on Maven Central): sends nothing anywhere; its
// event logger `b` writes each event name and its parameters to the Android log.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The event logger. */
    public final EventLogger b = new EventLogger();

    private FirebaseAnalytics() {
    }

    /** The one instance for the process. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Parameter names. */
    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    /** Event names. */
    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }
}
