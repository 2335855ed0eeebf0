/*
 * Static network helpers: fetchText downloads a URL's body as text over GET, isNetworkConnected
 * checks whether any network reports CONNECTED, and stringFromURL is implemented in native code.
 * The static initialiser loads native-lib, so first use of any member needs that library.
 */
package com.draladex.instasaver.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppsRetriever {

    public static Thread worker;

    static {
        // Runs once when the class initialises; if the library cannot be found,
        // UnsatisfiedLinkError is thrown and the class fails to initialise.
        System.loadLibrary("native-lib");
    }

    public static String fetchText(String urlString) throws IOException {
        BufferedReader in = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // Allows 15 seconds to connect and 15 seconds between reads; a timeout reaches the
            // caller as an IOException.
            urlConnection.setReadTimeout(15 * 1000);
            urlConnection.setConnectTimeout(15 * 1000);
            urlConnection.connect();
            in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = in.readLine()) != null) {
                // Each line is re-terminated with a line feed, so "a\r\nb" comes back as "a\nb\n".
                sb.append(line + "\n");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrows after logging; the try block throws only IOException subtypes or unchecked
            // exceptions, so the throws IOException clause covers this rethrow.
            throw e;
        } finally {
            // in is still null when the failure came before the stream opened, such as a malformed
            // URL or a connect timeout.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Check if we have Network connectivity or not and return its availability
     * as boolean flag.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Returns true on the first CONNECTED entry and false when the list is null or empty.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public native static String stringFromURL();
}
