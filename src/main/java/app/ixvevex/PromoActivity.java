package app.ixvevex;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.draladex.instasaver.utils.AppsRetriever;
import com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.sync.MediaUtils;

/**
 * Base of the app's screens: the banner, interstitial and native ads, the network check and the
 * store page.
 */
public class PromoActivity extends AppCompatActivity {
    public LinearLayout adView;
    public com.google.android.gms.ads.AdView bannerView;
    public InterstitialAd interstitialAd;

    public boolean isNetworkConnected() {
        return AppsRetriever.isNetworkConnected(this);
    }

    /**
     * Loads an interstitial to be shown later by showInterstitialAd. With reloadAfterShow, the
     * next one is loaded once the shown ad is dismissed.
     */
    public void loadInterstitialAd(final boolean reloadAfterShow) {
        // Each call starts a new load. The field is set only when an ad arrives, so a failed load
        // leaves interstitialAd as it was.
        InterstitialAd.load(this, getString(R.string.ADS_ADMOB_INTERSTITIAL_ID), MediaUtils.buildAdRequest(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Reloading only after dismissal keeps at most one load per shown
                                // ad. Without reloadAfterShow, the next show finds no ad and does
                                // nothing.
                                if (reloadAfterShow) loadInterstitialAd(true);
                            }
                        });
                    }
                });
    }

    /**
     * Shows the loaded interstitial, once; does nothing while none is loaded.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            InterstitialAd ad = interstitialAd;
            // Cleared before show, so a second call, even one made while the ad is on screen,
            // cannot show the same ad twice.
            interstitialAd = null;
            ad.show(this);
        }
    }

    /**
     * Loads a native ad and shows it in the container, in a view inflated from layoutId.
     */
    public void loadNativeAd(final int containerId, final int layoutId) {
        new AdLoader.Builder(this, getString(R.string.ADS_ADMOB_NATIVE_ID))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        LinearLayout container = (LinearLayout) findViewById(containerId);
                        // The container is passed only for layout params. With false the view
                        // stays unattached until addView.
                        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(layoutId, container, false);
                        nativeAdView.setNativeAd(nativeAd);
                        // Replaces whatever the container held, such as an earlier native ad. The
                        // container must still be in the current layout when the ad arrives.
                        container.removeAllViews();
                        container.addView(nativeAdView);
                    }
                }).build().loadAd(MediaUtils.buildAdRequest());
    }

    /**
     * Opens the store page of the package: the store app's market:// page, or the web page when
     * no store app handles it.
     */
    public void openPlayStore(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception ignored) {
            }
        }
    }
}
