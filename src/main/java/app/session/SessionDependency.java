/*
 * Value pairing a Mutex with a SessionSubscriber that starts as null and may be assigned later.
 * equals, hashCode and toString all cover both fields.
 */
package app.session;

import com.google.firebase.sessions.api.SessionSubscriber;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.sync.Mutex;

public final class SessionDependency {
    public final Mutex mutex;
    /**
     * Because this field is mutable and part of hashCode, changing it while the object sits in a
     * hash-based collection makes it unfindable there.
     */
    public SessionSubscriber subscriber;

    public SessionDependency(Mutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDependency)) {
            return false;
        }
        SessionDependency sessionDependency = (SessionDependency) obj;
        if (!Intrinsics.areEqual(this.mutex, sessionDependency.mutex) || !Intrinsics.areEqual(this.subscriber, sessionDependency.subscriber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination. A null subscriber contributes 0, so the hash is then
        // mutex.hashCode() * 31.
        int hashCode = this.mutex.hashCode() * 31;
        SessionSubscriber sessionSubscriber = this.subscriber;
        return hashCode + (sessionSubscriber == null ? 0 : sessionSubscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ')';
    }
}
