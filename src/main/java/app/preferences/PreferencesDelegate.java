/*
 * Supplies one DataStore per delegate instance, built on first read against the caller's
 * application context and reused afterwards. getValue uses double-checked locking on cachedStore
 * and lock, so concurrent first reads create the store only once. The corruption handler,
 * migrations list and scope go unchanged to PreferenceDataStoreFactory.
 */
package app.preferences;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

/** Lazily creates a single shared preferences store for the given name. */
public final class PreferencesDelegate implements ReadOnlyProperty {
    /**
     * Volatile so a thread on the unlocked fast path sees a fully published store; it stays null
     * until the first successful creation.
     */
    public volatile DataStore cachedStore;
    public final ReplaceFileCorruptionHandler corruptionHandler;
    public final Function1 produceMigrations;
    public final CoroutineScope scope;
    public final String name;
    public final Object lock = new Object();

    public PreferencesDelegate(String name, ReplaceFileCorruptionHandler corruptionHandler, Function1 produceMigrations, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.corruptionHandler = corruptionHandler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }

    public final DataStore getValue(Object obj, KProperty kProperty) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "property");
        DataStore dataStore = this.cachedStore;
        if (dataStore == null) {
            synchronized (this.lock) {
                // Rechecked under the lock because another thread may have created the store
                // between the unlocked read and acquiring the lock.
                if (this.cachedStore == null) {
                    // The application context is used instead of the caller's, so the cached store
                    // is built against a context that outlives any single caller.
                    Context applicationContext = context.getApplicationContext();
                    ReplaceFileCorruptionHandler corruptionHandler = this.corruptionHandler;
                    Function1 migrationsProducer = this.produceMigrations;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // If the producer or the factory throws, cachedStore stays null and the next
                    // read retries the whole creation.
                    List list = (List) migrationsProducer.invoke(applicationContext);
                    CoroutineScope coroutineScope = this.scope;
                    UiActionLambda actionLambda = new UiActionLambda(0, applicationContext, this);
                    Intrinsics.checkNotNullParameter(list, "migrations");
                    Intrinsics.checkNotNullParameter(coroutineScope, "scope");
                    // The factory checks the file's extension, runs the migrations first and uses a
                    // no-op corruption handler when none is given.
                    this.cachedStore = PreferenceDataStoreFactory.INSTANCE.create(corruptionHandler, list, coroutineScope, actionLambda);
                }
                // Read after the inner check so a thread that lost the race returns the instance
                // the winning thread stored.
                dataStore = this.cachedStore;
                Intrinsics.checkNotNull(dataStore);
            }
        }
        return dataStore;
    }
}
