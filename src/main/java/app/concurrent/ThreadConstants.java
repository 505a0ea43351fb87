package app.concurrent;

public interface ThreadConstants {
    /**
     * One shared instance, so every NamedThreadFactory stores this same object.
     */
    public static final com.google.android.gms.stats.a_2 stats = new com.google.android.gms.stats.a_2(18);
}
