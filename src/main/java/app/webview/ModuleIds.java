package app.webview;

import java.util.Set;

public abstract class ModuleIds {
    public static final Set allModuleIds = com.bumptech.glide.d_2.Z(new String[]{"3046", "157", "121", "2264", "1605", "807",
            "3494", "1098", "1731"});
    /**
     * The limited set is the last three IDs of allModuleIds.
     */
    public static final Set limitedModuleIds = com.bumptech.glide.d_2.Z(new String[]{"3494", "1098", "1731"});
}
