/*
 * Dialog button handler that deletes the video whose path arrived in the "dataKey" extra, which
 * SavedVideosFragment sets when a thumbnail is tapped.
 */
package app.ixvevex;

import android.content.DialogInterface;

import com.draladex.instasaver.ShowVideoItems;

import java.io.File;

public class VideoDeleteListener implements DialogInterface.OnClickListener {
    public final ShowVideoItems activity;

    public VideoDeleteListener(ShowVideoItems showVideoItems) {
        this.activity = showVideoItems;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The path is read again from the intent on each click and stored in the activity's shared
        // fields.
        this.activity.videoPath = this.activity.getIntent().getStringExtra("dataKey");
        this.activity.videoFile = new File(this.activity.videoPath);
        if (this.activity.videoFile.exists()) {
            // The activity finishes only after a successful delete. Otherwise it stays open and
            // the failure is only printed.
            if (this.activity.videoFile.delete()) {
                this.activity.finish();
                System.out.println("file Deleted :" + this.activity.videoPath);
            } else {
                System.out.println("file not Deleted :" + this.activity.videoPath);
            }
        }
    }
}
