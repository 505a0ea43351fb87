/*
 * Certificate type as read from JSON. @SerializedName maps each wire string to the constant of the
 * same name, and getValue returns that same string.
 */
package es.elvano.app.data.repository.remote.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum CertificateTypeResponse {
   @SerializedName("DESP")
   DESP("DESP"),
   @SerializedName("IRPF")
   IRPF("IRPF"),
   @SerializedName("ANTI")
   ANTI("ANTI"),
   @SerializedName("HABE")
   HABE("HABE"),
   @SerializedName("M145")
   M145("M145");

   private final String value;

   private CertificateTypeResponse(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
