// Stand-in for Firebase Analytics' event logger (not served on Maven Central): writes each event
// to the Android log, e.g. "Event select_content {content_type=image, item_id=Test}".
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;
import java.util.TreeSet;

public final class EventLogger {
    /** Logs the event; origin, the two flags and the timestamp are ignored here. */
    public void b(String origin, String name, Bundle params, boolean flag1, boolean flag2, Long timestamp) {
        StringBuilder text = new StringBuilder("Event ").append(name).append(" {");
        if (params != null) {
            String separator = "";
            for (String key : new TreeSet<>(params.keySet())) {
                text.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
        }
        Log.i("FirebaseAnalytics", text.append('}').toString());
    }
}
