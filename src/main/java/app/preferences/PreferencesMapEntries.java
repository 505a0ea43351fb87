package app.preferences;

import androidx.datastore.preferences.protobuf.c2_2;
import androidx.datastore.preferences.protobuf.e2_2;
import androidx.datastore.preferences.protobuf.g2_2;
import androidx.datastore.preferences.protobuf.o0_2;

public abstract class PreferencesMapEntries {
    public static final o0_2 mapEntryDefaults;

    // Default map entry with string keys and message values.
    static {
        c2_2 fieldType = g2_2.STRING;
        e2_2 messageType = g2_2.MESSAGE;
        CertificateListAdapter certificateListAdapter = CertificateListAdapter.getDefaultInstance();
        mapEntryDefaults = new o0_2(fieldType, messageType, certificateListAdapter);
    }
}
