/*
 * Builds the default ad request that the ad loaders use, and lists the saved pictures in the app's
 * external Insta/Images folder, newest first.
 */
package app.sync;

import android.content.Context;
import android.os.Environment;

import com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.R;
import com.google.android.gms.ads.AdRequest;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MediaUtils {

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * The absolute paths of the pictures that SearchActivity.DownloadImage saved, newest first.
     */
    public static ArrayList<String> listSavedImages(Context context) {
        ArrayList<String> imagePaths = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name) + "/Insta/Images/").listFiles();
        // listFiles gives null when the folder is missing or unreadable, so the result is then an
        // empty list.
        if (files == null) return imagePaths;
        // Sorting before filtering keeps the newest-first order; only names ending in lowercase
        // .jpg are kept.
        Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        for (File file : files) {
            if (file.getName().endsWith(".jpg")) imagePaths.add(file.getAbsolutePath());
        }
        return imagePaths;
    }
}
