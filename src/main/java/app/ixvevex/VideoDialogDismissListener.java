/*
 * Dialog button handler that only closes the dialog, leaving the video file and its viewing
 * activity as they are.
 */
package app.ixvevex;

import android.content.DialogInterface;

import com.draladex.instasaver.ShowVideoItems;

public class VideoDialogDismissListener implements DialogInterface.OnClickListener {
    public final ShowVideoItems activity;

    public VideoDialogDismissListener(ShowVideoItems showVideoItems) {
        this.activity = showVideoItems;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
