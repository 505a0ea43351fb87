/*
 * Domain counterpart of CertificateTypeResponse with the same five codes but no Gson annotations.
 */
package es.elvano.app.domain.models.certificate;

public enum CertificateType {
   DESP("DESP"),
   IRPF("IRPF"),
   ANTI("ANTI"),
   HABE("HABE"),
   M145("M145");

   private final String value;

   private CertificateType(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
