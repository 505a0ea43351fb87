/*
 * Empty marker interface that declares no methods, so implementing it adds no behaviour.
 */
package es.elvano.app.data.repository.remote.responses;

public interface CreateIncidenceRequest {
}
