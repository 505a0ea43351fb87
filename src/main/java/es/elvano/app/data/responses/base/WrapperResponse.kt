/*
 * Pairs a ResponseBase with an ErrorBase in one immutable holder.
 */
package es.elvano.app.data.responses.base

data class WrapperResponse<T>(val responseBase: ResponseBase, val errorBase: ErrorBase)
