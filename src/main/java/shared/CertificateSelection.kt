@file:JvmName("CertificateSelection")

package shared

import es.elvano.app.domain.models.certificate.CertificateItem
import es.elvano.app.domain.models.certificate.IrpfCertificateItem

/**
 * The certificate chosen in the list, handed to CertificateDetailActivity in memory (not through
 * the intent, so it is lost with the process).
 */
@JvmField
var Certificate: CertificateItem? = null

@JvmField
var IrpfCertificate: IrpfCertificateItem? = null
