/*
 * Shows one saved image full screen; its file path arrives in the "pos" intent extra, and the user
 * can go back, share it or delete it. onCreate loads the path into the preview with Glide and
 * stores it as imageFile, which shareImage and the delete listener work from. Delete first opens a
 * confirmation dialog whose buttons are handled by listeners given this activity. A native ad is
 * loaded only when online.
 */
package com.draladex.instasaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import app.ixvevex.PictureDeleteListener;
import app.ixvevex.PictureDialogDismissListener;
import app.ixvevex.PromoActivity;
import app.sync.MediaUtils;

import com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.R;

import java.io.File;

public class ShowPictureItems extends PromoActivity {
    public ImageView imagePreview;
    public ImageView backButton,shareButton,deleteButton;
    public String imagePath;
    public File imageFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the image can fill the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_pictures_items);

        imagePreview = (ImageView) findViewById(R.id.imagePreview2);
        backButton = (ImageView) findViewById(R.id.tv_back);
        MediaUtils.listSavedImages(ShowPictureItems.this);

        shareButton = (ImageView) findViewById(R.id.share);
        deleteButton = (ImageView) findViewById(R.id.delete);
        // ADS SETUP
        if (isNetworkConnected()) {
            loadNativeAd(R.id.rootViewGroup,R.layout.unified_ad_image);
        }
        // The "pos" extra must hold a path: a missing extra yields null, and new File(null) throws
        // NullPointerException.
        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra("pos");
            imageFile = new File(imagePath);
            // Glide loads the file asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(imagePath).into(imagePreview);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage(ShowPictureItems.this);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(ShowPictureItems.this);
            }
        });
    }

    /**
     * Shares imageFile through the app's FileProvider. The authority must match the declared
     * provider, and the file must lie under a path that provider exposes, or getUriForFile throws.
     */
    public static void shareImage(ShowPictureItems activity) {
            Intent share = new Intent(Intent.ACTION_SEND);
            Uri fileUri = FileProvider.getUriForFile(activity,"com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.provider",activity.imageFile);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, fileUri );
            activity.startActivity(Intent.createChooser(share, "Share Image using"));
    }

    /**
     * Builds and shows a two-button dialog. Delete goes to PictureDeleteListener and cancel to
     * PictureDialogDismissListener, each given the activity; the dialog itself is not kept.
     */
    public static void confirmDelete(final ShowPictureItems activity) {

        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete this file?")
                .setPositiveButton("Delete", new PictureDeleteListener(activity))
                .setNegativeButton("cancel", new PictureDialogDismissListener(activity))
                .create();
        alertDialog.show();
    }
}
