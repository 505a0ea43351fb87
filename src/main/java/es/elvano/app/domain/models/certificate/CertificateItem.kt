/*
 * A certificate row of a given type and title. Its irpfCertificates may be null, and the mutable
 * expanded flag starts as false.
 */
package es.elvano.app.domain.models.certificate

data class CertificateItem(
    val type: CertificateType,
    val title: String,
    val irpfCertificates: List<IrpfCertificateItem>?,
    var expanded: Boolean = false
)
