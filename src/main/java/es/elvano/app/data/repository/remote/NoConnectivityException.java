/*
 * IOException subtype with a message only, so callers can catch it apart from other I/O errors.
 */
package es.elvano.app.data.repository.remote;

import java.io.IOException;

public final class NoConnectivityException extends IOException {
   public NoConnectivityException(String msg) {
      super(msg);
   }
}
