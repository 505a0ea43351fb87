package app.measurement;

import com.google.android.gms.measurement.internal.zzkn;

import java.util.Map;

/**
 * Typed views of zzkn values; each subclass decides how every value is read.
 */
public abstract class MeasurementValues implements zzkn {

    public abstract String getStringProperty();

    public abstract Long getLongProperty();

    public abstract Double getDoubleProperty();

    public abstract Integer getIntProperty();

    public abstract Boolean getFlag();

    public abstract Map getUserProperties(boolean includeInternal);
}
