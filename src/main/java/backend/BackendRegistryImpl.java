package backend;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendFactory;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.time.Clock;

import network.BackendFactoryStore;

import java.util.HashMap;

/**
 * Builds each named backend once from its factory and reuses it afterwards.
 */
public final class BackendRegistryImpl implements BackendRegistry {

   public final HashMap backendCache;
   public final BackendFactoryStore factoryStore;
   public final BackendDependencies dependencies;

   public BackendRegistryImpl(Context context, BackendDependencies dependencies) {
      this.backendCache = new HashMap();
      BackendFactoryStore factoryStore = new BackendFactoryStore(context);
      this.factoryStore = factoryStore;
      this.dependencies = dependencies;
   }

   /**
    * Synchronized so concurrent callers never create two backends for one name or touch the
    * HashMap at the same time.
    */
   @Override
   public final synchronized TransportBackend get(String name) {
      // Presence, not value, is tested, so a null returned by create is cached and returned too.
      if (this.backendCache.containsKey(name)) {
         return (TransportBackend) this.backendCache.get(name);
      }
      final BackendFactory factory = this.factoryStore.getFactory(name);
      // An unknown name is not cached, so every later call asks the factory store again.
      if (factory == null) {
         return null;
      }
      final BackendDependencies dependencies = this.dependencies;
      final Clock uptimeClock = dependencies.uptimeClock;
      final Clock wallClock = dependencies.wallClock;
      final TransportBackend backend =
         factory.create(CreationContext.create(dependencies.context, uptimeClock, wallClock, name));
      this.backendCache.put(name, backend);
      return backend;
   }

}
