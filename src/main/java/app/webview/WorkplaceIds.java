package app.webview;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class WorkplaceIds {
    public static final Set timeRegisterIds = SetsKt.setOf(new String[]{"3046", "157", "121", "2264", "1605", "807",
            "3494", "1098", "1731"});
    /**
     * The deskless set is the last three IDs of timeRegisterIds.
     */
    public static final Set desklessTimeRegisterIds = SetsKt.setOf(new String[]{"3494", "1098", "1731"});
}
