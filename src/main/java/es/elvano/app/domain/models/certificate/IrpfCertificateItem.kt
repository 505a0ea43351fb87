/*
 * A single entry of CertificateItem.irpfCertificates, made of three string fields that may each be
 * null.
 */
package es.elvano.app.domain.models.certificate

data class IrpfCertificateItem(
    val cyear: String?,
    val juper: String?,
    val codau: String?
)
