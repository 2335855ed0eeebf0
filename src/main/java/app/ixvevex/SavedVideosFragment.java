package app.ixvevex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.draladex.instasaver.ShowVideoItems;
import com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Lists saved .mp4 and .gif files as a one-column grid, with a cached JPEG thumbnail per video.
 */
public class SavedVideosFragment extends Fragment {


    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public ProgressDialog progressDialog;
    public TextView statusText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragment = inflater.inflate(R.layout.fragment_saved_video, container, false);

        recyclerView = (RecyclerView) fragment.findViewById(R.id.savedVideosRecView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelSize(R.dimen.photos_list_spacing), 1));
        statusText = (TextView) fragment.findViewById(R.id.statTxt1);
        recyclerView.setItemViewCacheSize(60);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        layoutManager = new GridLayoutManager(getContext(), 1);

        progressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_TRADITIONAL);
        progressDialog.setTitle("Please wait...");
        progressDialog.setMessage("Getting things ready..");
        progressDialog.setCanceledOnTouchOutside(false);
        recyclerView.setLayoutManager(layoutManager);

        return fragment;
    }

    @Override
    public void onStart() {

        super.onStart();
        ArrayList<String> videoPaths = new ArrayList<String>();
        try {
            File file = null;
            File[] files = null;
            // The scan folder includes the app_name string, but thumbnails are written under a
            // fixed "/Insta/Videos/.Thum" without it.
            String path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/Insta/Videos";

            file = new File(path);
            // listFiles returns null when the folder is missing or unreadable; the sort then
            // throws and the catch below leaves the list empty.
            files = file.listFiles();
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            // Only the name suffix is checked and the match is case-sensitive, so "clip.MP4" is
            // skipped.
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().endsWith(".mp4") || files[i].getName().endsWith(".gif")) {
                    videoPaths.add(files[i].getAbsolutePath());

                }
            }
        } catch (Exception e) {
        }

        // A new adapter is built on every onStart, so returning to this screen picks up deleted or
        // newly saved files.
        adapter = new VideosAdapter(videoPaths);
        recyclerView.setAdapter(adapter);
        // The grid is only shown when something was found; on an empty list the status text keeps
        // whatever visibility the layout gives it.
        if (videoPaths.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
        }
    }


    public class VideosAdapter extends RecyclerView.Adapter {

        // Absolute paths of the saved videos
        public List<String> videoPaths = new ArrayList<>();

        /**
         * Keeps the caller's list itself, so later changes to that list show up here.
         */
        public VideosAdapter(ArrayList<String> paths) {
            videoPaths = paths;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflate the layout with a LayoutInflater and get the Context to do so
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // Using the LayoutInflater, get the layout
            // parent is the ViewGroup that this ViewHolder's View will be added to
            // False, because the RecyclerView is going to add this layout to itself at the correct time
            View videoRow = inflater.inflate(R.layout.videos_template, parent, false);

            // Create an instance of your ViewHolder
            // Helpful to have a reference to the View so you won't have to look it up again later
            VideoViewHolder holder = new VideoViewHolder(videoRow);
            return holder;
        }

        @Override
        public int getItemCount() {
            return videoPaths.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder vHolder = (VideoViewHolder) holder;
            Uri uri = Uri.parse(videoPaths.get(position));

            File file = new File(videoPaths.get(position));
            String fileName = file.getAbsoluteFile().getName();
            // Throws if the name has no dot; the scan only passes names ending in .mp4 or .gif,
            // which always have one.
            String ext = fileName.substring(fileName.lastIndexOf("."));
            // At most the first six characters; a shorter name, e.g. "a.mp4", is kept whole.
            String shortName = fileName.substring(0, Math.min(6, fileName.length()));
            vHolder.fileNameText.setText("File Name: " + shortName + ext);

            // The thumbnail is keyed by the file name alone, so two videos with the same name in
            // different folders share one image.
            File imgFile = new File(Environment.getExternalStorageDirectory() + "/Insta/Videos/.Thum/" + file.getName() + ".jpg");
            if (!imgFile.exists()) {
                // Generated synchronously on the bind call, so the first scroll over new videos
                // decodes frames on the UI thread.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(uri.toString(),
                        MediaStore.Video.Thumbnails.MINI_KIND);
                String myDir;
                myDir = Environment.getExternalStorageDirectory().toString() + "/Insta/Videos/.Thum";
                File f = new File(myDir);
                f.mkdirs();
                String fname = file.getName() + ".jpg";
                f = new File(f, fname);

                // A second existence check after mkdirs, on the same path as imgFile. When no
                // thumbnail could be made the bitmap is null and no file is written, so the next
                // bind tries again.
                if (!f.exists() && bitmap != null) {
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(f);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                        fos.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The image is loaded from imgFile, which is the same path written above.
            Glide.with(getContext()).load(imgFile).into(vHolder.thumbnail);
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView fileNameText;

            public VideoViewHolder(View videoView) {
                super(videoView);
                thumbnail = (ImageView) videoView.findViewById(R.id.videoView);
                fileNameText = (TextView) videoView.findViewById(R.id.fileName);
                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ShowVideoItems.class);
                        // getAdapterPosition is read at click time, so it follows the row after
                        // the list shifts.
                        intent.putExtra("dataKey", videoPaths.get(getAdapterPosition()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        // "videoTrans1" must match the shared element name used by ShowVideoItems
                        // for the transition to animate.
                        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), thumbnail, "videoTrans1");
                        startActivity(intent, activityOptions.toBundle());

                    }
                });
            }
        }
    }

}
