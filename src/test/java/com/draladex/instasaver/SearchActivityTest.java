package com.draladex.instasaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.draladex.repost.popularapp.photovideodownloaderforinstagramposts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void launcherFromManifestShowsTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SearchActivity.class.getName(), launch.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, launch).setup().get();

        assertNotNull(activity.findViewById(R.id.user_url));
        assertNotNull(activity.findViewById(R.id.nav_view));
        assertNotNull(activity.drawerLayout);
        assertEquals(View.GONE, activity.imageShowLayout.getVisibility());
        assertEquals(View.GONE, activity.videoShowLayout.getVisibility());
    }
}
