/*
 * Contract for building location entries. Collection and artifact entries are built from a
 * LocationPath and their backing artifact; a minimal entry is built from just an entry type and a
 * Uuid.
 */
package com.hp.systinet.repository.location;

import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.generated.artifacts.sys.CollectionArtifact;
import com.hp.systinet.repository.sdm.properties.Uuid;

public interface LocationEntryFactory {
    static final String BEAN_ID = "pl-location.LocationEntryFactory";

    LocationCollectionEntry createLocationCollectionEntry(LocationPath path, CollectionArtifact collection);

    LocationArtifactEntry createLocationArtifactEntry(LocationPath path, ArtifactBase artifact);

    /**
     * Only a type and an id go in, so the result exposes nothing beyond MinimalLocationEntry: no
     * name, path or dates.
     */
    MinimalLocationEntry createMinimalLocationEntry(MinimalLocationEntry.EntryType entryType, Uuid id);
}
