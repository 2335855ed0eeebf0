/*
 * Fetches the page at the search activity's URL input, takes media URLs from its Open Graph meta
 * tags, and shows a preview. The fetch blocks on the network, so all view work is posted back
 * through runOnUiThread. The chosen text is also stored in the activity's videoUrl field before
 * the preview runs.
 */
package app.ixvevex;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.draladex.instasaver.SearchActivity;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.Iterator;

public class SearchPageLoader implements Runnable {
    public final SearchActivity activity;

    public SearchPageLoader(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void run() {
        StringBuilder content = new StringBuilder();
        try {
            Connection connection = Jsoup.connect(this.activity.urlInput.getText().toString().trim());
            Document doc = connection.get();
            Elements elements = doc.select("meta[property=og:video]");
            // Image tags are read only when the page has no og:video tag, so a video always wins.
            if (elements.isEmpty()) {
                Iterator<Element> it = doc.select("meta[property=og:image]").iterator();
                while (it.hasNext()) {
                    // Each matching tag's content is appended with no separator, so two tags give
                    // one joined string.
                    content.append(it.next().attr("content"));
                }
            } else {
                Iterator<Element> it2 = elements.iterator();
                while (it2.hasNext()) {
                    content.append(it2.next().attr("content"));
                }
            }
        } catch (IOException e) {
        }
        // An IOException is thrown before anything is appended, so after a failed fetch videoUrl
        // is an empty string.
        this.activity.videoUrl = content.toString().trim();
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long mseconds = 5000;
                // If the progress dialog is no longer showing, no preview is built and the dismiss
                // at the end runs instead.
                if (activity.progressDialog.isShowing()) {
                    activity.imageShowLayout.setVisibility(View.GONE);
                    activity.videoShowLayout.setVisibility(View.GONE);
                    // Any text containing ".jpg" counts as an image. Everything else, including an
                    // empty result, is loaded as a video URI.
                    if (content.toString().contains(".jpg")) {
                        activity.imageShowLayout.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(content.toString()).fitCenter().into(activity.imagePreview);

                        mseconds = 2000;
                    } else {
                        Uri uri = Uri.parse(content.toString());
                        activity.videoView.setVideoURI(uri);
                        activity.videoView.requestFocus();
                        activity.videoShowLayout.setVisibility(View.VISIBLE);
                    }
                    // Keeps the dialog up 2000 ms for images or 5000 ms for video, without holding
                    // the UI thread.
                    activity.imageShowLayout.postDelayed(activity.progressDialog::dismiss, mseconds);
                    // Returning here keeps the immediate dismiss below from cutting short the
                    // delayed one.
                    return;
                }
                activity.progressDialog.dismiss();
            }
        });
    }
}
