// Stand-in for firebase-perf's URL instrumentation (firebase-perf is not served here): it measures
// nothing, hands the connection back and opens the URL's stream itself.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    /**
     * Unwrapped here; firebase-perf wraps it.
     */
    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
