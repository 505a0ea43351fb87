package app.webview;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class ModuleIds {
    public static final Set allModuleIds = SetsKt.setOf(new String[]{"3046", "157", "121", "2264", "1605", "807",
            "3494", "1098", "1731"});
    /**
     * The limited set is the last three IDs of allModuleIds.
     */
    public static final Set limitedModuleIds = SetsKt.setOf(new String[]{"3494", "1098", "1731"});
}
