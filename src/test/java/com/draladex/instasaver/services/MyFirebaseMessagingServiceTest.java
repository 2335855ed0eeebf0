/*
 * Drives MyFirebaseMessagingService with two messages, one without data and one with a "news"
 * entry, and after each counts the work WorkManager records under MyWorker's class name as its
 * tag.
 */
package com.draladex.instasaver.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void dataMessageRunsOneWorkerAndOthersRunNone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The synchronous executor runs queued work on the calling thread, so a worker has already
        // finished when its state is read.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token");

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").build());
        // Idling the main looper runs anything the service posted there before the work is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // A message without data must enqueue nothing.
        assertEquals(0, WorkManager.getInstance(context).getWorkInfosByTag(MyWorker.class.getName()).get().size());

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("news", "1").build());
        shadowOf(Looper.getMainLooper()).idle();
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosByTag(MyWorker.class.getName()).get();
        // After the data message, exactly one worker exists and it has succeeded.
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
    }
}
