/*
 * Immutable Gson request body of three strings serialised under the keys "ccc", "dni" and "email".
 * The fields are final and set once by the constructor, and only getters are exposed.
 */
package es.elvano.app.data.repository.remote.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class UserRegisterRequest {
   @SerializedName("ccc")
   private final String ccc;
   @SerializedName("dni")
   private final String dni;
   @SerializedName("email")
   private final String email;

   public UserRegisterRequest(String ccc, String dni, String email) {
      this.ccc = ccc;
      this.dni = dni;
      this.email = email;
   }

   public final String getCcc() {
      return this.ccc;
   }

   public final String getDni() {
      return this.dni;
   }

   public final String getEmail() {
      return this.email;
   }
}
