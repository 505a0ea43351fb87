package app.random;

import app.platform.BuildInfo;
import app.random.platform.SecureRandomProvider;

public abstract class RandomProviderHolder {

    public static final RandomHelper helper;

    public static final RandomProvider provider;

    static {
        RandomHelper randomHelper = new RandomHelper();
        helper = randomHelper;
        Integer num = BuildInfo.sdkInt;
        // A null SDK level is treated like 34 or later and gets the secure provider.
        provider = (num == null || num.intValue() >= 34) ? new SecureRandomProvider() : new ThreadLocalRandomProvider();
    }
}
