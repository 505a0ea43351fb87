/*
 * Sets up Firebase when the application process starts. The SDK is initialised first, then
 * Analytics collection is enabled if an Analytics instance is returned. Last, the messaging token
 * is fetched asynchronously and handed on success to a ViewModelCallback.
 */
package es.elvano.app;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.messaging.FirebaseMessaging;

import android.app.Application;

import app.callbacks.FcmTopicSubscriber;
import app.callbacks.ViewModelCallback;

public final class FccApplication extends Application {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Initialize Firebase SDK
        FirebaseApp.initializeApp(this);

        // Initialize Firebase Analytics
        FirebaseAnalytics firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }
        // Only the success path is handled, so a failed token fetch reaches no listener here.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new ViewModelCallback(DEFAULT_VALUE, FcmTopicSubscriber.instance));
    }
}
