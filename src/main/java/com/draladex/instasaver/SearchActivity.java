/*
 * Hosts the main screen, where a user enters or pastes an Instagram post address and starts a
 * background page load. The user can then save, print or share the image preview, or download,
 * play and share the video whose address sits in videoUrl. onCreate asks for storage permissions,
 * builds the adaptive banner ad when online, binds the views and wires the navigation drawer.
 * Image actions read the Bitmap shown in imagePreview. Video actions stream videoUrl to a file on
 * a worker thread, then switch back to the UI thread to register or share that file.
 */
package com.draladex.instasaver;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.print.PrintHelper;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ixvevex.BannerAdListener;
import app.ixvevex.PromoActivity;
import app.ixvevex.SearchDismissListener;
import app.ixvevex.SearchPageLoader;
import app.sync.MediaUtils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SearchActivity extends PromoActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    /**
     * Address of the video to stream, read by downloadVideoToSDCard and shareVideo on their worker
     * threads, so it must be set before either button is used. A null value makes new URL throw
     * MalformedURLException, which is an IOException and lands in the error handler.
     */
    public String videoUrl;
    public EditText urlInput;
    public TextInputLayout urlInputLayout;
    public VideoView videoView;
    public CardView imageShowLayout, videoShowLayout;
    public ImageView imagePreview, menuButton, instagramFab;

    public ImageButton downloadVideoButton, downloadImageButton, shareVideoButton, shareImageButton, playVideoButton, printButton;

    /**
     * Progress dialog for the page load started in loadURL. Unlike the local dialogs of the video
     * methods, it is kept in a field, so it stays reachable after loadURL returns.
     */
    public ProgressDialog progressDialog;
    public AlertDialog infoDialog;
    /**
     * Set on the UI thread just before a video worker starts, then read by that worker and by its
     * UI callback. shareVideo and downloadVideoToSDCard both reassign videoFile, so it must not
     * change while a transfer is running.
     */
    public File cacheDir,videoFile, videoDir;
    public  AlertDialog.Builder dialogBuilder;
    public String videoFileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);


        // The request is made only when either storage permission is missing; with both granted it
        // is skipped.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

            ArrayList<String> permissions = new ArrayList<>();
            ArrayList<String> permissionsToRequest = new ArrayList<>();
            // you need to ask the permissions depending on your need
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            for (String perm : permissionsToRequest) {
                if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(perm);
                }
            }

            // Converts the list into the array form that requestPermissions needs; here it holds
            // the read and write storage permissions.
            String[] permission = new String[permissions.size()];
            permissions.toArray(permission);
            // The request code must equal the one checked in onRequestPermissionsResult, or the
            // result is passed on without handling.
            ActivityCompat.requestPermissions(this, permission, 666);
        }


        // Banner Ad actions

        if (isNetworkConnected()) {
            // The ad container starts hidden; the BannerAdListener built with this activity
            // receives the banner's load events.
            adView = (LinearLayout) findViewById(R.id.rootViewGroup);
            adView.setVisibility(View.GONE);
            bannerView = new AdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Adaptive banner width is given in dp: pixel width divided by density, e.g. 1080 px
            // at density 3.0 gives 360 dp.
            bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density)));
            bannerView.setAdUnitId(getResources().getString(R.string.ADS_ADMOB_BANNER_ID));
            bannerView.setAdListener(new BannerAdListener(this));
            bannerView.loadAd(MediaUtils.buildAdRequest());
            adView.addView(bannerView);
            // The interstitial loaded here is shown after a video save in downloadVideoToSDCard,
            // again only when online.
            loadInterstitialAd(true);
        }

        // Installs a VM policy built with no detections, which replaces any VM policy set earlier
        // in the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        urlInputLayout = (TextInputLayout) findViewById(R.id.input_layout_url);
        urlInput = (EditText) findViewById(R.id.user_url);
        // Each edit re-runs validateUrlInput, so the error under the field updates while the user
        // types.
        urlInput.addTextChangedListener(new UrlTextWatcher(urlInput));

        videoShowLayout = (CardView) findViewById(R.id.videoShowLayout);
        imageShowLayout = (CardView) findViewById(R.id.imageShowLayout);

        printButton = (ImageButton) findViewById(R.id.printImage);
        downloadImageButton = (ImageButton) findViewById(R.id.downloadImage);
        shareImageButton = (ImageButton) findViewById(R.id.shareImage);

        downloadVideoButton = (ImageButton) findViewById(R.id.downloadVideo);
        shareVideoButton = (ImageButton) findViewById(R.id.shareVideo);
        playVideoButton = (ImageButton) findViewById(R.id.playVideo);

        imagePreview = (ImageView) findViewById(R.id.image);
        videoView = (VideoView) findViewById(R.id.video);


        instagramFab =(ImageView) findViewById(R.id.instafab);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle is synced after being registered, so its indicator matches the drawer's
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        menuButton = (ImageView) findViewById(R.id.menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer from the left edge; items picked there are handled by
                // onNavigationItemSelected.
                drawerLayout.openDrawer(Gravity.LEFT);

            }
        });


        instagramFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getLaunchIntentForPackage returns null when Instagram isn't installed.
                    // setFlags then throws a NullPointerException, which is caught below, so the
                    // tap does nothing.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);//null pointer check in case package name was not found
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 666) {
            // Stays null when the permissions array is empty, as when the request is cancelled; in
            // that case neither branch below runs.
            Boolean isPermitted = null;
            int iteratorOverGrantedArray = 0;
            for (String per : permissions) {
                // The first denial decides the outcome; a later grant does not hide it.
                if (grantResults[iteratorOverGrantedArray++] == PackageManager.PERMISSION_GRANTED) {
                    isPermitted = true;
                } else {
                    isPermitted = false;
                    break;
                }
            }

            // A denial opens this app's system details page, addressed by a package: URI built
            // from getPackageName().
            if (Boolean.FALSE.equals(isPermitted)) {
                Toast.makeText(this, "Please allow all permission in your app settings", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else if (Boolean.TRUE.equals(isPermitted)) {
                // When every permission is granted, the activity restarts with its original
                // intent, so onCreate runs again with access in place.
                finish();
                startActivity(getIntent());
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
//noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.instagram) {
            // Same Instagram launch as the floating button: a missing app is caught and only
            // logged. The item is then still passed to super.
            try {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);//null pointer check in case package name was not found
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public final boolean validateUrlInput() {
        if (urlInput.getText().toString().trim().isEmpty()) {
            urlInputLayout.setError("Field can't be empty !!");

            // The keyboard mode is set only if focus actually moved to the field.
            if (urlInput.requestFocus()) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        } else if (!urlInput.getText().toString().trim().contains("https://www.instagram.com/")) {

            urlInputLayout.setError("Please Check the url !!");
            Toast.makeText(this,"Please Check the url !!",Toast.LENGTH_SHORT).show();
            if (urlInput.requestFocus()) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return false;
        } else {
            // Turning the error off clears any earlier message along with the space reserved for
            // it.
            urlInputLayout.setErrorEnabled(false);
        }
        return true;
    }


    /**
     * Bad input returns before any dialog or thread is created. Good input shows a non-cancellable
     * dialog and runs a SearchPageLoader, built with this activity, on a new thread.
     */
    public void loadURL(View v) {
        hideKeyboard();
        if (!validateUrlInput())
            return;
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Connecting server");
        progressDialog.setMessage("Please Wait ... ");
        progressDialog.setCancelable(false);
        progressDialog.show();

        Thread thread = new Thread(new SearchPageLoader(this));
        thread.start();
    }


    public void pasteURL(View v) {
        hideKeyboard();
        // Only the first clip item is read. An item with no text makes getText return null, and
        // the resulting NullPointerException is caught below. The field is emptied first, so a
        // non-matching clip leaves it blank.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        try {
            if (clipData != null) {
                urlInput.setText("");
                String clipboardUrl = clipData.getItemAt(0).getText().toString();
                // Only this prefix, without a trailing slash, is checked here; loadURL still runs
                // the stricter validateUrlInput before loading.
                if (clipboardUrl.startsWith("https://www.instagram.com")) {
                    urlInput.setText("" + clipboardUrl);
                } else {
                    Toast.makeText(this, "No Instagram Url Found !!",
                            Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, "No Url content Found in Clipboard Service",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void clearEditBox(View v) {
        hideKeyboard();
        if (!urlInput.getText().toString().isEmpty()) {

            // Clearing fires UrlTextWatcher, which runs validateUrlInput and so shows the
            // empty-field error.
            urlInput.setText("");
        } else
            urlInputLayout.setError("Nothing to be cleared !!");
    }


    /**
     * Saves the preview as a JPEG under the app-named Insta/Images folder on external storage. The
     * name is the current time in milliseconds, e.g. 1234567890123.jpg, so two saves in the same
     * millisecond write the same file.
     */
    public void DownloadImage(View v) {
        if (imagePreview.getDrawable() != null) {
            // Expects the preview's drawable to be a BitmapDrawable.
            Bitmap bitmap = ((BitmapDrawable) imagePreview.getDrawable()).getBitmap();
            try {
                File file = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/Insta/Images/");
                // mkdirs returns false when the folders already exist, so its result is not
                // needed.
                file.mkdirs();
                String filename = Long.toString(System.currentTimeMillis()) + ".jpg";
                File f = new File(file, filename);
                FileOutputStream ostream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                ostream.flush();
                ostream.close();
                // Scanning adds the file to the media store so gallery apps can list it; the
                // completion callback does nothing.
                MediaScannerConnection.scanFile(this, new String[]{f.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
                Toast.makeText(this, "Image Saved Successfully", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Error !! Try Again...", Toast.LENGTH_SHORT).show();
            }


        } else {
            Toast.makeText(this, "No Image to Download ..",
                    Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Writes the preview to InstagramShare.png in the external cache, then hands the in-memory
     * bitmap to the print framework. SCALE_MODE_FILL fills the page while keeping the aspect ratio
     * and crops what overflows.
     */
    public void PrintImage(View v) {
        if (imagePreview.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) imagePreview.getDrawable()).getBitmap();
            File cacheDir = getApplicationContext().getExternalCacheDir();
            File f = new File(cacheDir, "InstagramShare" + ".png");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                // A failed write is only logged; printing still goes ahead because it uses the
                // bitmap, not the file.
                e.printStackTrace();
            }
            PrintHelper photoPrinter = new PrintHelper(SearchActivity.this);
            photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FILL);
            photoPrinter.printBitmap("InstagramShare", bitmap);
            // The cache copy is deleted right after printBitmap is called.
            f.delete();
        } else {
            Toast.makeText(this, "No Image to print",
                    Toast.LENGTH_SHORT).show();
        }

    }


    public void ShareImage(View v) {
        if (imagePreview.getDrawable() != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Bitmap bitmap = ((BitmapDrawable) imagePreview.getDrawable()).getBitmap();
            File cacheDir = getApplicationContext().getExternalCacheDir();
            Uri myImageUri;
            // Every share reuses InstagramShare.png in the external cache, overwriting the
            // previous one.
            File f = new File(cacheDir, "InstagramShare" + ".png");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Error !! Try Again...", Toast.LENGTH_SHORT).show();
                // After a failed write, no chooser opens.
                return;
            }
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            myImageUri = FileProvider.getUriForFile(SearchActivity.this, "com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.provider", f);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, myImageUri);
            // EXTRA_STREAM carries the content URI, and EXTRA_TEXT adds a store link built from
            // this package name.
            intent.putExtra(Intent.EXTRA_TEXT, "Do you want to share & Print Photo and video from Instagram.Use our App\n https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "Share This Image with"));

        } else {
            Toast.makeText(this, "There is no image to share",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Every branch falls through to closing the drawer and returning true, which marks the
        // item as handled.
        if (id == R.id.saved) {
            Intent intent = new Intent(this, SavedGallery.class);
            startActivity(intent);
        } else if (id == R.id.rate) {
           openPlayStore(getPackageName());
        } else if (id == R.id.howtouse) {

            // The dialog is kept in infoDialog, and the close icon's listener is given this
            // activity. The transparent window background lets the inflated layout's own shape
            // show.
            dialogBuilder = new AlertDialog.Builder(this);
            final View infoPopUp = getLayoutInflater().inflate(R.layout.info, null);
            ImageView closePopUpView = (ImageView) infoPopUp.findViewById(R.id.ClosePopUp);
            dialogBuilder.setView(infoPopUp);
            infoDialog = dialogBuilder.create();
            closePopUpView.setOnClickListener(new SearchDismissListener(this));
            infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            infoDialog.show();

        } else if (id == R.id.more) {
            try{
                // The market: scheme needs a store app. When no activity handles it, the exception
                // falls back to the web page, and a second failure is ignored.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher")));
            }catch (Exception e){
                try {
                    String url = "https://play.google.com/store/apps/developer?id=" + "ExamplePublisher";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception ignored) {

                }
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * getCurrentFocus returns null when no view has focus; the resulting NullPointerException is
     * caught and logged, so the call then does nothing visible.
     */
    public final void hideKeyboard(){
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }catch (Exception e){e.printStackTrace();}



    }


    /**
     * Streams videoUrl on a worker thread into a millisecond-named .mp4 file under the app-named
     * Insta/Videos folder. It then registers that file in MediaStore on the UI thread.
     */
    public void downloadVideoToSDCard(View view) {
        //----------- Downloading Video to SD Card
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Video is downloading ... ");
        progressDialog.setCancelable(false);
        progressDialog.show();
        SimpleDateFormat sdf = new SimpleDateFormat("yymmhh");
        String currentDate = sdf.format(new Date());
        cacheDir = getApplicationContext().getExternalCacheDir();

        videoDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/Insta/Videos");
        videoDir.mkdirs();
        // The name and folder go into fields because the UI-thread callback rebuilds the path from
        // them.
        videoFileName = Long.toString(System.currentTimeMillis()) + ".mp4";
        videoFile = new File(videoDir, videoFileName);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(videoUrl);
                    URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                    // The stream is opened through the Firebase Performance wrapper, which records
                    // the request. Data is copied in 8192-byte chunks until read returns -1 at the
                    // end of the stream.
                    DataInputStream dataInputStream = new DataInputStream(FirebasePerfUrlConnection.openStream(url));
                    DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(videoFile));
                    byte[] dataBuffer = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = dataInputStream.read(dataBuffer)) != -1) {
                        // Only bytesRead bytes are written, since the last chunk is usually
                        // shorter than the buffer.
                        dataOutputStream.write(dataBuffer, 0, bytesRead);
                    }
                    dataInputStream.close();
                    dataOutputStream.flush();
                    dataOutputStream.close();
                    progressDialog.dismiss();
                } catch (IOException io) {
                    // A missing file (FileNotFoundException) or a dropped connection: the dialog,
                    // which cannot be cancelled, is closed and the error shown on the UI thread.
                    showVideoError(progressDialog);
                    return;
                }
                // Reached only after the copy has completed.
                SearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                            // DATA is the absolute file path, e.g. the Videos folder followed by
                            // /1234567890123.mp4, built from the fields set before the thread
                            // started.
                            values.put(MediaStore.MediaColumns.DATA, videoDir.toString() + "/" + videoFileName);
                            SearchActivity.this.getApplicationContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        } finally {
                            Toast.makeText(getApplicationContext(), "Video Saved in Gallery", Toast.LENGTH_LONG).show();
                            if(isNetworkConnected()){
                                showInterstitialAd();
                            }
                        }
                    }
                });

            }
        });
        thread.start();
    }

    public void pausePlayingVideo(View v) {
        // Pauses only while playing; otherwise nothing happens.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Performs the same transfer as downloadVideoToSDCard, but into InstagramShare.mp4 in the
     * external cache, overwritten each time. The file is then offered through a share chooser
     * instead of being added to MediaStore.
     */
    public void shareVideo(android.view.View v) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Just a second the video is available to be shared..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        cacheDir = getApplicationContext().getExternalCacheDir();
        // Reassigns the videoFile field that downloadVideoToSDCard also uses; the worker reads it
        // when it opens the output stream.
        videoFile = new File(cacheDir, "InstagramShare" + ".mp4");

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(videoUrl);
                    URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                    DataInputStream dataInputStream = new DataInputStream(FirebasePerfUrlConnection.openStream(url));
                    DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(videoFile));
                    byte[] dataBuffer = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = dataInputStream.read(dataBuffer)) != -1) {
                        dataOutputStream.write(dataBuffer, 0, bytesRead);
                    }
                    dataInputStream.close();

                    dataOutputStream.flush();
                    dataOutputStream.close();
                    progressDialog.dismiss();

                } catch (IOException io) {
                    showVideoError(progressDialog);
                    return;
                }
                SearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        // The authority must match the declared FileProvider, as in ShareImage.
                        Uri videoFileURI = FileProvider.getUriForFile(SearchActivity.this, "com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.provider", videoFile);
                        intent.putExtra(Intent.EXTRA_STREAM, videoFileURI);
                        intent.putExtra(Intent.EXTRA_TEXT, "Do you want to share & Print Photo and video from Instagram.Use our App\n https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share This Video with"));
                    }
                });

            }
        });
        thread.start();
    }

    /**
     * Called from a worker thread, which has no Looper for a Toast: closes the dialog and shows
     * the error on the UI thread.
     */
    public void showVideoError(final ProgressDialog dialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Toast.makeText(SearchActivity.this, "Error !! Try Again...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void startPlayingVideo(View v) {
        // VideoView reports -1 when no media is ready to play. Any other duration starts or
        // resumes playback.
        if (videoView.getDuration() == -1) {
            Toast.makeText(this, "Nothing to play", Toast.LENGTH_SHORT).show();
        } else {
            videoView.start();
        }
    }

    /**
     * Runs validateUrlInput after each edit of the watched view. The view is kept so the switch on
     * its id can route several fields, though only user_url is handled.
     */
    public class UrlTextWatcher implements TextWatcher {

        public View watchedView;

        public UrlTextWatcher(View v) {
            this.watchedView = v;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Views with any other id are ignored.
            switch (watchedView.getId()) {
                case R.id.user_url:
                    validateUrlInput();
                    break;
            }
        }
    }
}
