/*
 * Dialog button handler that only closes the dialog, leaving the picture file and its viewing
 * activity as they are.
 */
package app.ixvevex;

import android.content.DialogInterface;

import com.draladex.instasaver.ShowPictureItems;

public class PictureDialogDismissListener implements DialogInterface.OnClickListener {
    public final ShowPictureItems activity;

    public PictureDialogDismissListener(ShowPictureItems showPictureItems) {
        this.activity = showPictureItems;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
