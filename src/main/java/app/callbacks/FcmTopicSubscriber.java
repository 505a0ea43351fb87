/*
 * Acts as a one-argument Kotlin callback that, each time it runs, logs a debug line and asks
 * Firebase Cloud Messaging to subscribe this device to two topics, each with its own completion
 * listener.
 */
package app.callbacks;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicChangeLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores its String argument. Each call subscribes to the same two fixed topics and returns
 * Unit.INSTANCE.
 */
public final class FcmTopicSubscriber extends Lambda implements Function1 {

    /**
     * Shared arity-1 instance, so callers need not allocate one per use.
     */
    public static final FcmTopicSubscriber instance = new FcmTopicSubscriber(1);

    public FcmTopicSubscriber(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;

        Log.d("FcmTopicSubscriber", "FCM token received");

        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();

        // Returns without waiting; the listener runs once the subscription task completes.
        firebaseMessaging.subscribeToTopic("GroupFCC").addOnCompleteListener(new TopicChangeLogger("GroupFCC", 1));

        firebaseMessaging = FirebaseMessaging.getInstance();

        firebaseMessaging.subscribeToTopic("Android").addOnCompleteListener(new TopicChangeLogger("Android", 1));

        return Unit.INSTANCE;
    }
}
