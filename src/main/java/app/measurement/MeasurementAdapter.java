package app.measurement;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzho;
import com.google.android.gms.measurement.internal.zziu;
import com.google.android.gms.measurement.internal.zzix;
import com.google.android.gms.measurement.internal.zziy;
import com.google.android.gms.measurement.internal.zzno;

import app.collection.b_2;

import java.util.List;
import java.util.Map;

/**
 * Implements the values on top of zzho, reading mostly through the zziy that its zzp() returns.
 */
public final class MeasurementAdapter extends MeasurementValues {

    public final zziy events;

    public final zzho service;

    /**
     * Create an instance of {@link MeasurementAdapter} that wraps an instance of {@link zzho},
     * relaying method calls to that instance.
     */
    public MeasurementAdapter(zzho service) {
        this.service = Preconditions.checkNotNull(service);
        // The zziy is fetched once and reused, while zza(String, String, Bundle) asks
        // service.zzp() again on each call.
        events = service.zzp();
    }

    @Override
    public final Boolean getFlag() {
        return events.zzaa();
    }

    @Override
    public final Map getUserProperties(boolean includeInternal) {

        List<zzno> properties = events.zza(includeInternal);

        // Sized to the property count, which is an upper bound once valueless entries are dropped.
        Map<String, Object> map = new b_2(properties.size());

        // Only properties with a value are included
        for(zzno property : properties) {

            Object value = property.zza();
            if (value != null) {
                // A later property with the same name replaces the earlier one.
                map.put(property.zza, value);
            }
        }

        return map;
    }

    @Override
    public final Double getDoubleProperty() {
        return events.zzab();
    }

    @Override
    public final Integer getIntProperty() {
        return events.zzac();
    }

    @Override
    public final Long getLongProperty() {
        return events.zzad();
    }

    @Override
    public final String getStringProperty() {
        return events.zzai();
    }

    @Override
    public final int zza(String string) {
        // Throws for a null or empty string; every accepted input gets the same constant.
        Preconditions.checkNotEmpty(string);
        return 25;
    }

    @Override
    public final void zzb(String name) {
        service.zze().zza(name, service.zzb().elapsedRealtime());
    }

    @Override
    public final void zzc(String name) {
        service.zze().zzb(name, service.zzb().elapsedRealtime());
    }

    @Override
    public final long zzf() {
        return service.zzt().zzm();
    }

    @Override
    public final String zzg() {
        return events.zzae();
    }

    @Override
    public final String zzh() {
        return events.zzaf();
    }

    @Override
    public final String zzi() {
        return events.zzag();
    }

    @Override
    public final String zzj() {
        return events.zzae();
    }

    @Override
    public final Object zza(int index) {

        // Index order must match the typed getters and the casts in MeasurementDelegate: 0 String,
        // 1 Long, 2 Double, 3 Integer, 4 Boolean.
        switch (index) {
            case 0:
                return events.zzai();
            case 1:
                return events.zzad();
            case 2:
                return events.zzab();
            case 3:
                return events.zzac();
            case 4:
                return events.zzaa();
        }
        // Any other index yields null rather than throwing.
        return null;
    }

    @Override
    public final void zzb(String origin, String event, Bundle bundle) {
        events.zzb(origin, event, bundle);
    }

    @Override
    public final void zzb(zzix context) {
        events.zzb(context);
    }

    @Override
    public final List zza(String origin, String prefix) {
        return events.zza(origin, prefix);
    }

    @Override
    public final Map zza(
            String origin, String name, boolean includeInternal) {
        return events.zza(origin, name, includeInternal);
    }

    @Override
    public final void zza(String origin, String event, Bundle bundle) {
        service.zzp().zza(origin, event, bundle);
    }

    @Override
    public final void zza(
            String origin, String event, Bundle bundle, long timestampMillis) {
        // The two flags are always true and false; only the timestamp comes from the caller.
        events.zza(origin, event, bundle, true, false, timestampMillis);
    }

    @Override
    public final void zza(zzix context) {
        events.zza(context);
    }

    @Override
    public final void zza(Bundle bundle) {
        events.zzb(bundle);
    }

    @Override
    public final void zza(zziu callback) {
        events.zza(callback);
    }
}
