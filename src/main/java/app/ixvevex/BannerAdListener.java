package app.ixvevex;

import android.view.View;

import com.draladex.instasaver.SearchActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Shows the banner's container, which SearchActivity hides while the banner loads.
 */
public class BannerAdListener extends AdListener {
    public final SearchActivity activity;

    public BannerAdListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onAdLoaded() {
        // Only a loaded banner shows the container. A failed load leaves it hidden, since no
        // failure callback is overridden.
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
