package app.preferences;

import android.content.Context;

import i6.l_2;

import java.util.List;

import q0.l0_2;
import q0.z_2;

import app.coroutines.job.y_2;

/** Lazily creates a single shared preferences store for the given name. */
public final class PreferencesDelegate implements l6.a_2 {
    public volatile t0.d_2 cachedStore;
    public final r0.a_2 corruptionHandler;
    public final l_2 produceMigrations;
    public final y_2 scope;
    public final String name;
    public final Object lock = new Object();

    public PreferencesDelegate(String name, r0.a_2 corruptionHandler, l_2 produceMigrations, y_2 scope) {
        r3.b_2.p(name, "name");
        this.name = name;
        this.corruptionHandler = corruptionHandler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }

    public final t0.d_2 a(Object obj, p6.e_2 kProperty) {
        Context context = (Context) obj;
        r3.b_2.p(context, "thisRef");
        r3.b_2.p(kProperty, "property");
        t0.d_2 dataStore = this.cachedStore;
        if (dataStore == null) {
            synchronized (this.lock) {
                if (this.cachedStore == null) {
                    Context applicationContext = context.getApplicationContext();
                    q0.a_2 corruptionHandler = this.corruptionHandler;
                    l_2 migrationsProducer = this.produceMigrations;
                    r3.b_2.o(applicationContext, "applicationContext");
                    List list = (List) migrationsProducer.invoke(applicationContext);
                    y_2 coroutineScope = this.scope;
                    UiActionLambda actionLambda = new UiActionLambda(0, applicationContext, this);
                    r3.b_2.p(list, "migrations");
                    r3.b_2.p(coroutineScope, "scope");
                    z_2 fileProducer = new z_2(actionLambda, 1);
                    if (corruptionHandler == null) {
                        corruptionHandler = new s5.b_2();
                    }
                    List initializers = r3.b_2.S(new q0.c_2(list, null));
                    l0_2 dataStoreImpl = new l0_2(fileProducer, initializers, corruptionHandler, coroutineScope);
                    this.cachedStore = new t0.d_2(dataStoreImpl);
                }
                dataStore = this.cachedStore;
                r3.b_2.m(dataStore);
            }
        }
        return dataStore;
    }
}
