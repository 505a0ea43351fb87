/*
 * Coroutine continuation for FirebaseSessionsDependencies.getRegisteredSubscribers. Its fields
 * keep that suspend function's locals (iterator, maps, mutex, current name) across suspension
 * points, and invokeSuspend re-enters the function with this same object so it resumes where it
 * stopped.
 */
package app.session;

import com.google.firebase.sessions.api.FirebaseSessionsDependencies;
import com.google.firebase.sessions.api.SessionSubscriber;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class RegisteredSubscribersContinuation extends ContinuationImpl {
    public SessionSubscriber.Name name;
    public Map dependencyMap;
    public final FirebaseSessionsDependencies dependencies;
    public Mutex mutex;
    public Object L$0;
    public Iterator iterator;
    public Map subscriberMap;

    public Object result;
    public int label;

    public RegisteredSubscribersContinuation(FirebaseSessionsDependencies firebaseSessionsDependencies, Continuation continuation) {
        super(continuation);
        this.dependencies = firebaseSessionsDependencies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption. The suspend function then
        // recognises this continuation and clears the bit before dispatching on the label.
        this.label |= Integer.MIN_VALUE;
        return this.dependencies.getRegisteredSubscribers$com_google_firebase_firebase_sessions(this);
    }
}
