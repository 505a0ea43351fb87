package es.elvano.app.domain.models;

import com.google.gson.GsonBuilder;

public class BaseModel {
   // hash of the model's JSON form
   public final int getHashCode() {
      // Models with equal JSON get equal hashes; a new Gson is built on every call.
      return (new GsonBuilder()).create().toJson(this).hashCode();
   }
}
