/*
 * Robolectric tests for the saved-media screens: SavedGallery's picture grid, the
 * SavedVideosFragment list, and the ShowPictureItems and ShowVideoItems viewers. Each test writes
 * files into the external storage folders with controlled modification times and builds the
 * screens. It then clicks through lists and buttons and checks the started intents, the shown
 * views and the files left on disk. Because each test gets new storage folders, the @Before step
 * first clears FileProvider's cached roots and then creates the videos folder that the list reads.
 */
package com.draladex.instasaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ixvevex.SavedVideosFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SavedMediaTest {
    File videos;

    @Before
    public void folders() throws Exception {
        SearchActivityTest.forgetFileProviderRoots();
        // This has to be the folder the app lists saved videos from; pictures go in the sibling
        // Images folder.
        videos = new File(Environment.getExternalStorageDirectory(), "Post Saver/Insta/Videos");
        videos.mkdirs();
    }

    File savedFile(File folder, String name, long modified) throws Exception {
        File file = new File(folder, name);
        Files.write(file.toPath(), name.getBytes());
        // The time is set after the write, since the write would otherwise leave the file stamped
        // with the current time, and list order depends on this value.
        file.setLastModified(modified);
        return file;
    }

    /** Lays out a RecyclerView and gives its first item's view. */
    static View firstItem(RecyclerView list) {
        // A RecyclerView binds no holders until it is measured and laid out; 0 is an UNSPECIFIED
        // measure spec, and the 320x480 frame is enough to hold the first item.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Shows the holder of a RecyclerView's first item, laid out, and clicks its view. */
    static void clickFirst(RecyclerView list, int viewId) {
        firstItem(list).findViewById(viewId).performClick();
    }

    @Test
    public void savedGalleryListsSavedPicturesAndVideosNewestFirstAndOpensThem() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.imagePreview.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Two saves of the same 4x4 preview, a couple of milliseconds apart, yield the two picture
        // files indexed below.
        search.DownloadImage(null);
        Thread.sleep(2);
        search.DownloadImage(null);
        File[] pictures = new File(Environment.getExternalStorageDirectory(), "Post Saver/Insta/Images").listFiles();
        // listFiles has no defined order, so the files are sorted by name and then given explicit
        // times: pictures[1] gets 2,000,000 ms and must be listed first.
        Arrays.sort(pictures);
        pictures[0].setLastModified(1_000_000);
        pictures[1].setLastModified(2_000_000);
        File older = savedFile(videos, "1700000000001.mp4", 1_000_000);
        File newer = savedFile(videos, "1700000000002.gif", 2_000_000);
        // The text file is the newest of all yet must not appear in the video list, while both the
        // .mp4 and the .gif do.
        savedFile(videos, "notes.txt", 3_000_000);

        SavedGallery gallery = Robolectric.buildActivity(SavedGallery.class).setup().get();
        // Runs the work posted to the main looper during setup before the adapters are read.
        shadowOf(Looper.getMainLooper()).idle();
        SavedGallery.ImagesAdapter images = (SavedGallery.ImagesAdapter) gallery.recyclerView.getAdapter();
        assertEquals(Arrays.asList(pictures[1].getAbsolutePath(), pictures[0].getAbsolutePath()), images.imagePaths);
        SavedVideosFragment fragment = (SavedVideosFragment) gallery.getSupportFragmentManager().findFragmentById(R.id.savedVideos);
        SavedVideosFragment.VideosAdapter videoList = (SavedVideosFragment.VideosAdapter) fragment.adapter;
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), videoList.videoPaths);
        // With videos present, the fragment's empty-state text stays hidden; the empty-gallery
        // test checks the opposite.
        assertFalse(fragment.statusText.isShown());

        clickFirst(gallery.recyclerView, R.id.imageView);
        Intent picture = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShowPictureItems.class.getName(), picture.getComponent().getClassName());
        assertEquals(pictures[1].getAbsolutePath(), picture.getStringExtra("pos"));
        clickFirst(fragment.recyclerView, R.id.videoView);
        // The label keeps the first six characters of the name and adds the extension:
        // 1700000000002.gif gives 170000.gif.
        assertEquals("File Name: 170000.gif", ((android.widget.TextView) fragment.recyclerView
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fileName)).getText().toString());
        Intent video = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShowVideoItems.class.getName(), video.getComponent().getClassName());
        // The first video is the newest one, the .gif, and its path travels under dataKey.
        assertEquals(newer.getAbsolutePath(), video.getStringExtra("dataKey"));
    }

    @Test
    public void savedVideoWithAShortNameIsListed() throws Exception {
        savedFile(videos, "a.mp4", 1_000_000);
        SavedGallery gallery = Robolectric.buildActivity(SavedGallery.class).setup().get();
        RecyclerView list = ((SavedVideosFragment) gallery.getSupportFragmentManager().findFragmentById(R.id.savedVideos)).recyclerView;
        // A name shorter than six characters is kept whole, extension included, so a.mp4 is shown
        // as a.mp4.mp4.
        assertEquals("File Name: a.mp4.mp4", ((android.widget.TextView) firstItem(list).findViewById(R.id.fileName)).getText().toString());
    }

    @Test
    public void emptyGallerySaysThereAreNoVideos() {
        SavedGallery gallery = Robolectric.buildActivity(SavedGallery.class).setup().get();
        SavedVideosFragment fragment = (SavedVideosFragment) gallery.getSupportFragmentManager().findFragmentById(R.id.savedVideos);
        // With no files at all, the picture adapter is empty and the video fragment shows its
        // status text.
        assertEquals(0, gallery.recyclerView.getAdapter().getItemCount());
        assertTrue(fragment.statusText.isShown());
    }

    /** Delete asks first: cancel keeps the file and the screen, delete removes both. */
    static void assertDeletedAfterConfirming(Activity screen, View deleteButton, File file) {
        // Cancel must come first, since after a confirmed delete the file is gone and the screen
        // is finishing.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            deleteButton.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // After cancel the file remains and the screen stays; only the positive button deletes
            // and finishes.
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE, file.exists());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, screen.isFinishing());
        }
    }

    @Test
    public void savedVideoPlaysPausesSharesAndIsDeletedAfterConfirming() throws Exception {
        File clip = savedFile(videos, "1700000000003.mp4", 1_000_000);
        ActivityController<ShowVideoItems> controller = Robolectric.buildActivity(ShowVideoItems.class,
                new Intent().putExtra("dataKey", clip.getAbsolutePath())).setup();
        ShowVideoItems screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowVideoView player = shadowOf(screen.videoView);
        // The player is pointed at the local file path given in the extra.
        assertEquals(clip.getAbsolutePath(), player.getVideoURIString());
        // A native ad view inserted as the first child of the root group shows that the viewer
        // placed its ad.
        assertTrue(((android.view.ViewGroup) screen.findViewById(R.id.rootViewGroup)).getChildAt(0) instanceof NativeAdView);
        controller.pause();
        // Pausing the activity pauses the video and resuming resumes it, as recorded in
        // ShadowVideoView's state.
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.RESUME, player.getCurrentVideoState());

        screen.shareButton.performClick();
        // Sharing starts a chooser whose inner intent streams a content URI from the app's
        // provider.
        SearchActivityTest.assertProviderUri(shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));

        assertDeletedAfterConfirming(screen, screen.deleteButton, clip);

        Robolectric.buildActivity(ShowVideoItems.class).setup().pause().resume(); // opened with no video
    }

    @Test
    public void savedPictureIsShownSharedAndDeletedAfterConfirming() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Post Saver/Insta/Images");
        folder.mkdirs();
        File picture = savedFile(folder, "1700000000004.jpg", 1_000_000);
        ShowPictureItems screen = Robolectric.buildActivity(ShowPictureItems.class,
                new Intent().putExtra("pos", picture.getAbsolutePath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((android.view.ViewGroup) screen.findViewById(R.id.rootViewGroup)).getChildAt(0) instanceof NativeAdView);

        screen.shareButton.performClick();
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", shared.getType());
        SearchActivityTest.assertProviderUri(shared);

        assertDeletedAfterConfirming(screen, screen.deleteButton, picture);

        // A viewer opened with a path that does not exist still builds, and its back button
        // finishes it.
        ShowPictureItems other = Robolectric.buildActivity(ShowPictureItems.class, new Intent().putExtra("pos", "x.jpg")).setup().get();
        other.backButton.performClick();
        assertTrue(other.isFinishing());
    }
}
