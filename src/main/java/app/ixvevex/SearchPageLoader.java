package app.ixvevex;

import android.net.Uri;
import android.view.View;

import c.c.b.b.h.a.ck;

import com.draladex.instasaver.SearchActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fetches the page at the typed URL in the background and reads its og:video, or failing that
 * og:image, meta content.
 */
public class SearchPageLoader implements Runnable {
    public final SearchActivity activity;

    public SearchPageLoader(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void run() {
        StringBuilder content = new StringBuilder();
        try {
            i.b.f.c_2 connection = (i.b.f.c_2) ck.d(this.activity.urlInput.getText().toString().trim());
            i.b.h.j doc = connection.a();
            ArrayList elements = doc.e("meta[property=og:video]");
            // Prefers video; image tags are only read when no og:video tag is present.
            if (elements.isEmpty()) {
                Iterator it = doc.e("meta[property=og:image]").iterator();
                while (it.hasNext()) {
                    // Contents of several matching tags are appended with no separator, so more
                    // than one match gives a single joined string.
                    content.append(((i.b.h.j) it.next()).b("content"));
                }
            } else {
                Iterator it2 = elements.iterator();
                while (it2.hasNext()) {
                    content.append(((i.b.h.j) it2.next()).b("content"));
                }
            }
        } catch (IOException e) {
        }
        // On an IOException the result is an empty string, which then goes down the video branch
        // below.
        this.activity.videoUrl = content.toString().trim();
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long mseconds = (long) 5000;
                // Nothing is shown when the progress dialog was already closed; the dismiss below
                // still runs.
                if (activity.progressDialog.isShowing()) {
                    activity.imageShowLayout.setVisibility(View.GONE);
                    activity.videoShowLayout.setVisibility(View.GONE);
                    // Any result containing ".jpg" is treated as an image, even within a query
                    // string.
                    if (content.toString().contains(".jpg")) {
                        activity.imageShowLayout.setVisibility(View.VISIBLE);

                        SearchActivity searchActivity = activity;
                        c.b.a.n.f_2.a(searchActivity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        c.b.a.r.a request = c.b.a.b_2.a(searchActivity).f.a(searchActivity).a(content.toString()).b(c.b.a.n.q.c.l.a, new c.b.a.n.q.c.q());
                        request.y = true;
                        ((c.b.a.i_2) request).a(activity.imagePreview);

                        mseconds = 2000;
                    } else {
                        Uri uri = Uri.parse(content.toString());
                        activity.videoView.setVideoURI(uri);
                        activity.videoView.requestFocus();
                        activity.videoShowLayout.setVisibility(View.VISIBLE);
                    }
                    try {
                        // Sleeps on the UI thread for 2000 ms for images or 5000 ms for video,
                        // keeping the dialog up and the screen frozen that long.
                        Thread.sleep(mseconds);
                    } catch (Exception e) {
                    }
                }
                activity.progressDialog.dismiss();
            }
        });
    }
}
