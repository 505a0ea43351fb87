/*
 * Empty Serializable base class that gives its subclasses only the Serializable marker.
 */
package es.elvano.app.data.responses.base;

import java.io.Serializable;

public class ResponseBase implements Serializable {
}
