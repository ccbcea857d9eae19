/*
 * Smallest view of a location entry: whether it is an artifact or a collection, and its Uuid.
 */
package com.hp.systinet.repository.location;

import com.hp.systinet.repository.sdm.properties.Uuid;

public interface MinimalLocationEntry {

    EntryType getEntryType();

    public static enum EntryType {
        ARTIFACT,
        COLLECTION,
    }

    Uuid getId();
}
