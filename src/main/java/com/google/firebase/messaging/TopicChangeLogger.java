/*
 * A completion listener for a topic subscribe or unsubscribe task. It writes one debug line under
 * the tag FirebaseTopics, and any kind other than 1 is logged as unsubscribe.
 */
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs how a topic change ended. Kind 1 is a subscription, 0 an unsubscription.
 */
public final class TopicChangeLogger implements OnCompleteListener<Void> {
    public final String topic;
    public final int kind;

    public TopicChangeLogger(String topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        String action = this.kind == 1 ? "subscribe " : "unsubscribe ";
        // A successful kind 1 on topic "news" logs "subscribe news ok", and a failed kind 0 logs
        // "unsubscribe news failed".
        Log.d("FirebaseTopics", action + this.topic + (task.isSuccessful() ? " ok" : " failed"));
    }
}
