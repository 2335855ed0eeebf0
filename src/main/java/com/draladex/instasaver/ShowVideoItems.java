/*
 * Screen that plays one saved video whose file path arrives in the launching intent's dataKey
 * extra, with buttons to go back, share and delete it. onCreate reads that path into videoPath and
 * videoFile, points the VideoView at it with a MediaController and starts playback. The static
 * shareVideo and confirmDelete take the activity and read its videoFile, so they rely on onCreate
 * having set it first. The delete dialog hands the activity to VideoDeleteListener and
 * VideoDialogDismissListener for its two buttons.
 */
package com.draladex.instasaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.ixvevex.PromoActivity;
import app.ixvevex.VideoDeleteListener;
import app.ixvevex.VideoDialogDismissListener;
import app.sync.MediaUtils;

import com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.R;

import java.io.File;

public class ShowVideoItems extends PromoActivity {
    public MediaController mediaController;
    public ImageView shareButton;
    public ImageView deleteButton;
    public File videoFile;
    public String videoPath;
    public ImageView backButton;
    public VideoView videoView;
    public Uri videoUri;

    public static void shareVideo(ShowVideoItems items) {
        Intent share = new Intent(Intent.ACTION_SEND);

        // getUriForFile needs an authority matching a provider declared for the app and a file
        // inside that provider's configured paths, otherwise it throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(items,
                "com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.provider", items.videoFile);
        share.setType("video/*");

        share.putExtra(Intent.EXTRA_STREAM,
                fileUri);
        items.startActivity(Intent.createChooser(share, "Share Image using"));
    }

    public static void confirmDelete(ShowVideoItems items) {
        new AlertDialog.Builder(items).setTitle("Delete").setMessage("Are you sure you want to delete this file?")
                .setPositiveButton("Delete", new VideoDeleteListener(items))
                .setNegativeButton("cancel", new VideoDialogDismissListener(items)).create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video_items);

        // Looked up first, as onPause and onResume use it even when there is nothing to play.
        videoView = (VideoView) findViewById(R.id.showVideoView);
        Bundle bundle = getIntent().getExtras();
        // Without extras the method stops here, so no button gets a listener and nothing plays.
        if (bundle == null) return;

        if(isNetworkConnected())
            loadNativeAd(R.id.rootViewGroup, R.layout.unified_ad_image);
        String uri = bundle.getString("dataKey");

        deleteButton = findViewById(R.id.delete);

        MediaUtils.listSavedImages(this);

        if (getIntent() != null)
        {
            videoPath = getIntent().getStringExtra("dataKey");
            // The dataKey extra must be present, because a null path makes new File throw
            // NullPointerException.
            videoFile = new File(videoPath);
        }

        backButton = findViewById(R.id.tv_back);
        shareButton = findViewById(R.id.share);


        shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                shareVideo(ShowVideoItems.this);
            }
        });

        mediaController = new MediaController(this);

        videoUri = Uri.parse(uri);
        videoView.setVideoURI(Uri.parse(uri));
        // Anchoring to the video view places the controller's play, pause and seek bar over the
        // video.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(ShowVideoItems.this);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // videoView is assigned before the extras check in onCreate, so it is non-null here even
        // when no video was loaded.
        videoView.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();

    }
}
