/*
 * Holds worker-type checks and the per-menu-item configuration map. menuConfigs starts empty, so
 * getMenuConfig returns null for any item not yet put into it.
 */
package app.webview;

import es.elvano.app.data.repository.remote.responses.UserInfoResponse;
import es.elvano.app.domain.models.user.WorkerType;

import app.menu.MenuItem;

import kotlin.text.StringsKt;

import java.util.EnumMap;

public abstract class WorkerUtils {
    public static final EnumMap menuConfigs = new EnumMap(HomeMenuItem.class);

    /**
     * True for access-only workers, or for an unrecognized worker type whose groups text contains
     * ZFCC_HR_EMPLOYEE_DESKLESS in any letter case.
     */
    public static final boolean isDesklessWorker(UserInfoResponse userInfoResponse) {
        WorkerType parse = WorkerType.Companion.parse(userInfoResponse.getWorkerType());
        if (parse == WorkerType.ACCESS_ONLY_WORKER) {
            return true;
        }
        return parse == WorkerType.INVALID_WORKER_TYPE && StringsKt.contains(userInfoResponse.getGroups(), "ZFCC_HR_EMPLOYEE_DESKLESS", true);
    }

    public static MenuItem getMenuConfig(HomeMenuItem item) {
        return (MenuItem) menuConfigs.get(item);
    }
}
