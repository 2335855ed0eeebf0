/*
 * Robolectric tests that drive SearchActivity through its launch, permission answers, address
 * field, previews, saving, sharing, printing, drawer and toolbar actions. Post pages and their
 * media are served by a LocalServer, and each page's og:image or og:video meta tag points back at
 * the same server, so loading runs on the app's worker threads over loopback. Each @Before clears
 * FileProvider's cached roots, starts the server and launches the activity through the manifest's
 * launcher intent. It then idles the main looper and discards the first started intent, so later
 * getNextStartedActivity calls see only what a test triggered. @After stops the server.
 */
package com.draladex.instasaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;

import com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Appended to a local address as a query string, so the full text looks like an Instagram post
     * address to the field's check while the request itself still goes to the server's /post path.
     */
    static final String POST = "?post=https://www.instagram.com/p/abc/";
    Application app;
    SearchActivity activity;
    LocalServer server;

    /**
     * FileProvider keeps its roots in a static cache, while Robolectric gives each test new
     * storage folders: forget the last test's roots.
     */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is the static map FileProvider keeps its roots in; clearing it makes the next
        // lookup build roots from the current test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void start() throws Exception {
        forgetFileProviderRoots();
        app = RuntimeEnvironment.getApplication();
        server = new LocalServer();
        // Launching with the package's launcher intent also shows that the manifest declares
        // SearchActivity as the launcher.
        activity = Robolectric.buildActivity(SearchActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).getNextStartedActivity(); // the storage permission request
    }

    @After
    public void stop() {
        server.close();
    }

    /** Idles the main looper until the condition holds, while the app's worker threads run. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about ten seconds: the sleep lets worker threads progress,
        // and the idle runs what they posted to the UI thread.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the condition never held within the time limit.
        assertTrue(condition.getAsBoolean());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    Intent sharedIntent() {
        // Shares go through a chooser; the intent to check is the one wrapped in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void assertProviderUri(Intent shared) {
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Shared files must go out as content URIs under this provider authority, not as file
        // paths.
        assertEquals("com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.provider", uri.getAuthority());
    }

    @Test
    public void launcherFromManifestShowsTheMainScreenWithBannerAndPermissionRequest() {
        assertNotNull(activity.findViewById(R.id.user_url));
        assertNotNull(activity.findViewById(R.id.nav_view));
        assertEquals(View.GONE, activity.imageShowLayout.getVisibility());
        assertEquals(View.GONE, activity.videoShowLayout.getVisibility());

        // 666 is the request code the activity uses; both storage permissions are asked in one
        // request, read before write.
        assertEquals(666, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Online, a banner AdView is placed as the first child of the ad container, the container
        // is visible, and an interstitial is already held.
        assertTrue(activity.adView.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void grantedStorageOfflineStartAsksNothingAndBuildsNoBanner() {
        // With storage granted and no active network, the activity asks nothing and never sets up
        // the banner container, leaving adView null.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        SearchActivity offline = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertNull(shadowOf(offline).getLastRequestedPermission());
        assertNull(offline.adView);
    }

    @Test
    public void permissionAnswerRestartsWhenGrantedAndOpensSettingsWhenDenied() {
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // One denial among the answers is enough to get a toast and the app's details settings
        // page, while the activity stays open.
        activity.onRequestPermissionsResult(666, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Please allow all permission in your app settings", toast());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        assertFalse(activity.isFinishing());

        // When every permission is granted, the activity finishes and starts a fresh
        // SearchActivity.
        activity.onRequestPermissionsResult(666, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addressFieldPasteAndClearCheckTheirInput() {
        // The field is first given text so that clearing it is a change from non-empty to empty,
        // which raises the empty-field error.
        activity.urlInput.setText("x");
        activity.urlInput.setText("");
        assertEquals("Field can't be empty !!", activity.urlInputLayout.getError());
        activity.urlInput.setText("https://example.com/p/abc/");
        // A non-Instagram address sets the same message as the error and as a toast; a post
        // address clears the error.
        assertEquals("Please Check the url !!", activity.urlInputLayout.getError());
        assertEquals("Please Check the url !!", toast());
        activity.urlInput.setText("https://www.instagram.com/p/abc/");
        assertNull(activity.urlInputLayout.getError());

        activity.clearEditBox(null);
        assertEquals("", activity.urlInput.getText().toString());
        // A second clear on an already empty field reports that there is nothing to clear.
        activity.clearEditBox(null);
        assertEquals("Nothing to be cleared !!", activity.urlInputLayout.getError());

        // An empty clipboard, an Instagram address and another address each take a different path:
        // a toast, a paste into the field, or a toast.
        activity.pasteURL(null);
        assertEquals("No Url content Found in Clipboard Service", toast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", "https://www.instagram.com/p/xyz/"));
        activity.pasteURL(null);
        assertEquals("https://www.instagram.com/p/xyz/", activity.urlInput.getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("url", "https://example.com/p/xyz/"));
        activity.pasteURL(null);
        assertEquals("No Instagram Url Found !!", toast());
    }

    @Test
    public void actionsWithNothingShownSaySo() {
        // With no preview loaded, each action answers with its own toast.
        activity.DownloadImage(null);
        assertEquals("No Image to Download ..", toast());
        activity.PrintImage(null);
        assertEquals("No Image to print", toast());
        activity.ShareImage(null);
        assertEquals("There is no image to share", toast());
        shadowOf(activity.videoView).setDuration(-1); // what a VideoView with no media reports
        activity.startPlayingVideo(null);
        assertEquals("Nothing to play", toast());
    }

    /** The page's dialog stays up a while after the preview shows, without holding the UI thread. */
    void assertDialogClosesAfter(long millis) {
        // The fake clock moves instead of real time: at half the delay the dialog is still up, and
        // by 1.5 times the delay it is gone, e.g. at 1000 and at 3000 ms for a 2000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 2));
        assertTrue(activity.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void loadedPictureIsShownSavedSharedAndPrinted() throws Exception {
        // An 8x6 JPEG made with desktop ImageIO, served as /pic.jpg and named by the page's
        // og:image tag.
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        server.serve("/pic.jpg", jpeg.toByteArray()).serve("/post", ("<html><head>"
                + "<meta property=\"og:image\" content=\"" + server.base + "/pic.jpg\"></head></html>").getBytes(StandardCharsets.UTF_8));
        activity.urlInput.setText(server.base + "/post" + POST);
        activity.loadURL(null);
        // The preview is filled from a worker thread, so the test waits rather than assume it is
        // set once loadURL returns.
        waitFor(() -> activity.imagePreview.getDrawable() != null);
        assertDialogClosesAfter(2000);
        assertEquals(View.VISIBLE, activity.imageShowLayout.getVisibility());
        assertEquals(View.GONE, activity.videoShowLayout.getVisibility());

        activity.DownloadImage(null);
        assertEquals("Image Saved Successfully", toast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Post Saver/Insta/Images").listFiles();
        assertEquals(1, saved.length);
        // Saved pictures are named by digits only and handed to the media scanner.
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].toString()));

        activity.ShareImage(null);
        Intent shared = sharedIntent();
        assertEquals("image/*", shared.getType());
        assertProviderUri(shared);

        activity.PrintImage(null);
        assertEquals("Image Saved Successfully", toast());
        // Printing leaves no InstagramShare.png behind in the external cache folder.
        assertFalse(new File(app.getExternalCacheDir(), "InstagramShare.png").exists());
    }

    @Test
    public void loadedVideoIsShownPlayedSavedAndShared() throws Exception {
        // Saving and sharing copy the bytes as they are, so the body need not be a playable video.
        byte[] video = "not really a video".getBytes(StandardCharsets.UTF_8);
        // The page names both a video and a picture, and the picture is not served; the video
        // wins, so only the video layout is shown.
        server.serve("/clip.mp4", video).serve("/post", ("<html><head>"
                + "<meta property=\"og:video\" content=\"" + server.base + "/clip.mp4\">"
                + "<meta property=\"og:image\" content=\"" + server.base + "/pic.jpg\"></head></html>").getBytes(StandardCharsets.UTF_8));
        activity.urlInput.setText(server.base + "/post" + POST);
        activity.loadURL(null);
        waitFor(() -> activity.videoShowLayout.getVisibility() == View.VISIBLE);
        assertDialogClosesAfter(5000);
        assertEquals(View.GONE, activity.imageShowLayout.getVisibility());
        ShadowVideoView videoView = shadowOf(activity.videoView);
        // The VideoView is pointed at the remote address itself, not at a downloaded copy.
        assertEquals(server.base + "/clip.mp4", videoView.getVideoURIString());

        // A positive duration counts as media present, so playback starts instead of the Nothing
        // to play toast.
        videoView.setDuration(1000);
        activity.startPlayingVideo(null);
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());

        activity.downloadVideoToSDCard(null);
        waitFor(() -> "Video Saved in Gallery".equals(toast()));
        // The download is byte-identical, lands in Post Saver/Insta/Videos, and is registered in
        // MediaStore's external video table with its path and the video/mp4 type; its progress
        // dialog is gone once the download is done.
        assertArrayEquals(video, Files.readAllBytes(activity.videoFile.toPath()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Post Saver/Insta/Videos"), activity.videoFile.getParentFile());
        ShadowContentResolver.InsertStatement row = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(activity.videoFile.toString(), row.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("video/mp4", row.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.shareVideo(null);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertArrayEquals(video, Files.readAllBytes(new File(app.getExternalCacheDir(), "InstagramShare.mp4").toPath()));
        Intent shared = sharedIntent();
        assertEquals("video/*", shared.getType());
        assertProviderUri(shared);
    }

    @Test
    public void failedVideoDownloadAndShareShowTheErrorAndFreeTheScreen() throws Exception {
        // Setting videoUrl directly skips loading a page; the path is not served, so the server
        // answers 404.
        activity.videoUrl = server.base + "/missing.mp4";
        activity.downloadVideoToSDCard(null);
        Dialog download = ShadowDialog.getLatestDialog();
        waitFor(() -> "Error !! Try Again...".equals(toast()));
        // On failure the progress dialog is dismissed and the error toast is shown.
        assertFalse(download.isShowing());

        // Clears the first error toast so that the wait below can only pass on the share's own
        // error.
        ShadowToast.reset();
        activity.shareVideo(null);
        Dialog share = ShadowDialog.getLatestDialog();
        waitFor(() -> "Error !! Try Again...".equals(toast()));
        assertFalse(share.isShowing());
        // A failed share starts no chooser.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        activity.menuButton.performClick();
        settleDrawer();
        // menuButton opens the drawer from the start edge; the slide must settle before
        // isDrawerOpen reports it.
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.saved));
        // Picking an item starts its screen and also closes the drawer.
        assertEquals(SavedGallery.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settleDrawer();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.howtouse));
        assertTrue(activity.infoDialog.isShowing());
        activity.infoDialog.findViewById(R.id.ClosePopUp).performClick();
        assertFalse(activity.infoDialog.isShowing());

        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.rate));
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.more));
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        // With checkActivities on, startActivity throws when nothing handles the intent, so both
        // market links fail and, with no browser either, nothing starts.
        shadowOf(app).checkActivities(true);
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.rate));
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.more));
        assertNull(shadowOf(activity).getNextStartedActivity());
        ComponentName browser = new ComponentName("browser", "browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, webFilter());
        // Once an activity handles https views, the store links fall back to the play.google.com
        // web page.
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.rate));
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.more));
        assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    /** Draws frames while the clock runs, so that the drawer's slide animation ends. */
    void settleDrawer() {
        // 20 rounds of 50 ms give one second of fake time, and the frames drawn let the drawer's
        // animation advance.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    static IntentFilter webFilter() {
        // Matches what a browser offers: VIEW of https data, with the default category that
        // startActivity requires for implicit intents.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        return filter;
    }

    @Test
    public void instagramItemAndImageLaunchTheAppOnlyWhenInstalled() throws Exception {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.instagram));
        activity.instagramFab.performClick();
        // Without an Instagram app installed, neither the menu item nor the floating button starts
        // anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(instagram);
        // Registering a launcher activity for the com.instagram.android package gives it a launch
        // intent, which both entry points then start.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(instagram, launcher);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.instagram));
        assertEquals(instagram, shadowOf(activity).getNextStartedActivity().getComponent());
        activity.instagramFab.performClick();
        assertEquals(instagram, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
