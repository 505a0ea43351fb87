/*
 * Wraps a list of PayrollItem entries as a ResponseBase subtype.
 */
package es.elvano.app.domain.models.payroll

import es.elvano.app.data.responses.base.ResponseBase

data class PayrollResult(val items: List<PayrollItem>): ResponseBase()
