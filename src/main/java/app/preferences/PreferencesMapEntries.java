/*
 * Holds one shared prototype map entry, built once at class load, whose key is a string defaulting
 * to an empty string and whose value is a preferences Value message defaulting to its default
 * instance.
 */
package app.preferences;

import androidx.datastore.preferences.PreferencesProto;
import androidx.datastore.preferences.protobuf.MapEntryLite;
import androidx.datastore.preferences.protobuf.WireFormat;

public abstract class PreferencesMapEntries {
    public static final MapEntryLite mapEntryDefaults;

    // Default map entry with string keys and message values.
    static {
        WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
        WireFormat.FieldType messageType = WireFormat.FieldType.MESSAGE;
        PreferencesProto.Value defaultValue = PreferencesProto.Value.getDefaultInstance();
        mapEntryDefaults = MapEntryLite.newDefaultInstance(fieldType, "", messageType, defaultValue);
    }
}
