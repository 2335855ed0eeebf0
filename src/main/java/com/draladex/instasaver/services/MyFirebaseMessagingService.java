/*
 * Receives Firebase Cloud Messaging messages and, when a message carries any data key-value pairs,
 * enqueues one MyWorker run through WorkManager. The sender, the payload text and the notification
 * title are only read into locals, and new tokens are ignored.
 */
package com.draladex.instasaver.services;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            String payload = "Message data payload: " + remoteMessage.getData();
            // Use WorkManager.
            OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class)
                    .build();
            // Each data message enqueues its own one-time request, so three messages give three
            // separate worker runs.
            WorkManager.getInstance().beginWith(myWorkRequest).enqueue();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String notificationTitle = remoteMessage.getNotification().getTitle();
        }

    }

    @Override
    public void onNewToken(String s) {
    }
}
