package app.ixvevex;

import android.content.DialogInterface;

import com.draladex.instasaver.ShowVideoItems;

import java.io.File;
import java.io.PrintStream;

/**
 * Confirm button for the video delete dialog: deletes the file named by the "dataKey" extra, the
 * key SavedVideosFragment sets.
 */
public class VideoDeleteListener implements DialogInterface.OnClickListener {
    public final ShowVideoItems activity;

    public VideoDeleteListener(ShowVideoItems showVideoItems) {
        this.activity = showVideoItems;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.videoPath = this.activity.getIntent().getStringExtra("dataKey");
        this.activity.videoFile = new File(this.activity.videoPath);
        if (this.activity.videoFile.exists()) {
            // The activity only finishes on a successful delete; a missing file or a failed delete
            // leaves it open.
            if (this.activity.videoFile.delete()) {
                this.activity.finish();
                PrintStream printStream = System.out;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("file Deleted :");
                stringBuilder.append(this.activity.videoPath);
                printStream.println(stringBuilder.toString());
            } else {
                PrintStream printStream2 = System.out;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("file not Deleted :");
                stringBuilder2.append(this.activity.videoPath);
                printStream2.println(stringBuilder2.toString());
            }
        }
    }
}
