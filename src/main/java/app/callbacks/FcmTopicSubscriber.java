package app.callbacks;

import com.google.firebase.messaging.FirebaseMessaging;

import i6.l_2;

import j6.j_2;

import y5.i_2;

/**
 * Ignores its String argument. Each call subscribes to the same two fixed topics and returns
 * i_2.a.
 */
public final class FcmTopicSubscriber extends j_2 implements l_2 {

    public static final FcmTopicSubscriber instance = new FcmTopicSubscriber(1);

    public FcmTopicSubscriber(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;

        k7.a_2.a.g(new Object[0]);

        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();

        // Subscription finishes asynchronously; each listener is built with the matching topic
        // name.
        firebaseMessaging.subscribeToTopic("GroupFCC").addOnCompleteListener(new com.google.firebase.messaging.j_2("GroupFCC", 1));

        firebaseMessaging = FirebaseMessaging.getInstance();

        firebaseMessaging.subscribeToTopic("Android").addOnCompleteListener(new com.google.firebase.messaging.j_2("Android", 1));

        return i_2.a;
    }
}
