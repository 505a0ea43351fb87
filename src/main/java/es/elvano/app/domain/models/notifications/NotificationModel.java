/*
 * Holds a notification's title, message and url as mutable strings. The no-argument constructor
 * starts all three as empty strings. The three-argument constructor stores whatever it is given,
 * null included, without checks.
 */
package es.elvano.app.domain.models.notifications;

import java.io.Serializable;

public final class NotificationModel implements Serializable {

    private String title;
    private String message;
    private String url;

    public NotificationModel() {
        this("", "", "");
    }

    public NotificationModel(String title, String message, String url) {
        super();
        this.title = title;
        this.message = message;
        this.url = url;
    }

    /***** GETTERS *****/

    public final String getMessage() {
        return message;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    /***** SETTERS *****/

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
