/*
 * Shows the saved pictures as a three-column grid of thumbnails and opens a tapped one in
 * ShowPictureItems. onCreate only sets up the grid's layout and spacing. The adapter is built in
 * onStart from MediaUtils.listSavedImages, so the order is newest first. A tap passes the absolute
 * path of the bound picture under the "pos" extra.
 */
package com.draladex.instasaver;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ixvevex.SpacingDecoration;
import app.sync.MediaUtils;

import com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.R;

import java.util.List;

/**
 * The saved pictures as a grid, above the saved videos (SavedVideosFragment, from the layout).
 */
public class SavedGallery extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_gallery);

        recyclerView = (RecyclerView) findViewById(R.id.savedImagesRecView);
        // The decoration's span count must match the layout manager's 3, or the column offsets no
        // longer line up with the real columns.
        recyclerView.addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelSize(R.dimen.photos_list_spacing), 3));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again on every start, so a picture deleted in ShowPictureItems is gone on return.
        recyclerView.setAdapter(new ImagesAdapter(MediaUtils.listSavedImages(this)));
    }

    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImageViewHolder> {
        /**
         * Paths in display order; tests read this list directly.
         */
        public List<String> imagePaths;

        public ImagesAdapter(List<String> paths) {
            imagePaths = paths;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.images_template, parent, false));
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // Glide loads the file path off the main thread and ties the request to this
            // activity's lifecycle.
            Glide.with(SavedGallery.this).load(imagePaths.get(position)).into(holder.thumbnail);
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public ImageViewHolder(View imageRow) {
                super(imageRow);
                thumbnail = (ImageView) imageRow.findViewById(R.id.imageView);
                thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SavedGallery.this, ShowPictureItems.class);
                        // The position is read at click time because holders are reused, so it
                        // names the item bound now; despite the key "pos", the extra carries that
                        // item's path.
                        intent.putExtra("pos", imagePaths.get(getAdapterPosition()));
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
