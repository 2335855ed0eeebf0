/*
 * Dialog button handler that deletes the picture whose path the hosting activity got in its "pos"
 * intent extra, then closes that activity.
 */
package app.ixvevex;

import android.content.DialogInterface;

import com.draladex.instasaver.ShowPictureItems;

import java.io.File;

public class PictureDeleteListener implements DialogInterface.OnClickListener {
    public final ShowPictureItems activity;

    public PictureDeleteListener(ShowPictureItems showPictureItems) {
        this.activity = showPictureItems;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The path is read again from the intent on each click and stored in the activity's shared
        // fields before use.
        this.activity.imagePath = this.activity.getIntent().getStringExtra("pos");
        this.activity.imageFile = new File(this.activity.imagePath);
        if (this.activity.imageFile.exists()) {
            // Only a successful delete finishes the activity. A missing file or a failed delete
            // leaves it open.
            if (this.activity.imageFile.delete()) {
                this.activity.finish();
                System.out.println("File Deleted Successfully" + this.activity.imagePath);
            } else {
                System.out.println("File not deleted..." + this.activity.imagePath);
            }
        }
    }
}
