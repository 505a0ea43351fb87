package app.measurement;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zziu;
import com.google.android.gms.measurement.internal.zzix;
import com.google.android.gms.measurement.internal.zzkn;

import java.util.List;
import java.util.Map;

/**
 * Forwards every zzkn call unchanged to the wrapped instance. The typed getters read zza(int)
 * indices 0 String, 1 Long, 2 Double, 3 Integer, 4 Boolean.
 */
public final class MeasurementDelegate extends MeasurementValues {

    /** Instance of {@link zzkn} that instances wrap. */
    public final zzkn delegate;

    /**
     * Create an instance of {@link MeasurementDelegate} that wraps an instance of {@link zzkn} by
     * delegating method calls to it.
     */
    public MeasurementDelegate(zzkn metadata) {
        // A null argument throws here, so no later call has to check delegate.
        this.delegate = Preconditions.checkNotNull(metadata);
    }

    @Override
    public final Object zza(int index) {
        return delegate.zza(index);
    }

    @Override
    public final List zza(
            String origin, String name) {
        return delegate.zza(origin, name);
    }

    @Override
    public final void zza(Bundle bundle) {
        delegate.zza(bundle);
    }

    @Override
    public final void zzb(String origin, String name, Bundle bundle) {
        delegate.zzb(origin, name, bundle);
    }

    @Override
    public final void zza(
            String origin, String name, Bundle bundle) {
        delegate.zza(origin, name, bundle);
    }

    @Override
    public final void zza(String origin, String name, Bundle bundle, long timestampMillis) {
        delegate.zza(origin, name, bundle, timestampMillis);
    }

    @Override
    public final Map zza(
            String origin, String name, boolean includeInternal) {
        return delegate.zza(origin, name, includeInternal);
    }

    @Override
    public final String zzj() {
        return delegate.zzj();
    }

    @Override
    public final String zzi() {
        return delegate.zzi();
    }

    @Override
    public final String zzh() {
        return delegate.zzh();
    }

    @Override
    public final String zzg() {
        return delegate.zzg();
    }

    @Override
    public final void zzc(String name) {
        delegate.zzc(name);
    }

    @Override
    public final void zzb(String name) {
        delegate.zzb(name);
    }

    @Override
    public final int zza(String string) {
        return delegate.zza(string);
    }

    @Override
    public final long zzf() {
        return delegate.zzf();
    }

    @Override
    public final void zza(zziu listener) {
        delegate.zza(listener);
    }

    @Override
    public final void zza(zzix listener) {
        delegate.zza(listener);
    }

    @Override
    public final void zzb(zzix listener) {
        delegate.zzb(listener);
    }

    @Override
    public final Boolean getFlag() {
        // Each getter casts the slot it reads, so a value of another type at that index throws
        // ClassCastException instead of returning null.
        return (Boolean) delegate.zza(4);
    }

    @Override
    public final Map getUserProperties(boolean includeInternal) {
        // Origin and name are passed as null; only includeInternal comes from the caller.
        return delegate.zza((String) null, (String) null, includeInternal);
    }

    @Override
    public final Double getDoubleProperty() {
        return (Double) delegate.zza(2);
    }

    @Override
    public final Integer getIntProperty() {
        return (Integer) delegate.zza(3);
    }

    @Override
    public final Long getLongProperty() {
        return (Long) delegate.zza(1);
    }

    @Override
    public final String getStringProperty() {
        // These indices must stay in step with the switch in MeasurementAdapter.zza(int), or the
        // casts fail.
        return (String) delegate.zza(0);
    }
}
