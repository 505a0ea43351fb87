package app.viewmodel;

import androidx.annotation.Nullable;

import es.elvano.app.data.repository.remote.responses.UserInfoResponse;
import es.elvano.app.domain.models.login.WebModel;

/**
 * Sesión global de la app (instancia estática en memoria).
 * Guarda info de login + datos del usuario.
 */
public final class UserSession {

    /**
     * Single shared instance, null until something assigns it, so readers must check it before
     * use.
     */
    public static UserSession instance;

    /**
     * The shared session, created on first use.
     */
    public static UserSession get() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    @Nullable public WebModel webModel;

    @Nullable public UserInfoResponse userInfo;

    public boolean loaded;

    public boolean refreshing;
}
