/*
 * Click handler that closes the search activity's info dialog through its shared infoDialog field
 * and ignores which view was clicked.
 */
package app.ixvevex;

import android.view.View;

import com.draladex.instasaver.SearchActivity;

public class SearchDismissListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchDismissListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.infoDialog.dismiss();
    }
}
