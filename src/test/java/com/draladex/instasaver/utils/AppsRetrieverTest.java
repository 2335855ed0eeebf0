/*
 * Exercises AppsRetriever against a LocalServer and Robolectric's connectivity shadow. fetchText
 * reads a served body line by line and must throw for an error status, and isNetworkConnected
 * follows the state of the networks the shadow reports.
 */
package com.draladex.instasaver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draladex.instasaver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AppsRetrieverTest {

    @Test
    public void fetchTextJoinsLinesAndFailsOnErrorStatus() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.serve("/apps", "first\r\nsecond".getBytes(StandardCharsets.UTF_8));
            // The CRLF-separated body is read as two lines, each joined back with a trailing
            // newline: "first\r\nsecond" becomes "first\nsecond\n".
            assertEquals("first\nsecond\n", AppsRetriever.fetchText(server.base + "/apps"));
            // Only /apps was served, so /missing gets an error status, which must surface as an
            // IOException.
            assertThrows(IOException.class, () -> AppsRetriever.fetchText(server.base + "/missing"));
        }
    }

    @Test
    public void networkCountsOnlyWhenOneIsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(AppsRetriever.isNetworkConnected(context));
        // Each listed network is replaced by a disconnected one of the same type, so none can
        // count as connected afterwards.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(connectivity).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    network.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(AppsRetriever.isNetworkConnected(context));
    }
}
