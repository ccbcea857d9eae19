/*
 * Wraps repository artifacts as location entries, and each factory method only constructs one of
 * the nested entry classes. The entries keep the given path and artifact, and read name, dates and
 * owner from the artifact on each call rather than copying them. MinimalEntry holds just a type
 * and an id, and Entry adds the path and takes its id from the artifact once, at construction.
 * CollectionEntry and ArtifactEntry fix the entry type, and only ArtifactEntry exposes the
 * artifact and its data.
 */
package com.hp.systinet.repository.location;

import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.generated.artifacts.sys.CollectionArtifact;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.structures.ArtifactData;

import java.util.Date;

/**
 * Builds entries over repository artifacts; name, owner and dates are read from the artifact.
 */
public class LocationEntryFactoryImpl implements LocationEntryFactory {

    public LocationCollectionEntry createLocationCollectionEntry(LocationPath path, CollectionArtifact collection) {
        return new CollectionEntry(path, collection);
    }

    public LocationArtifactEntry createLocationArtifactEntry(LocationPath path, ArtifactBase artifact) {
        return new ArtifactEntry(path, artifact);
    }

    public MinimalLocationEntry createMinimalLocationEntry(MinimalLocationEntry.EntryType entryType, Uuid id) {
        return new MinimalEntry(entryType, id);
    }

    static class MinimalEntry implements MinimalLocationEntry {
        private final EntryType entryType;
        private final Uuid id;

        MinimalEntry(EntryType entryType, Uuid id) {
            this.entryType = entryType;
            this.id = id;
        }

        public EntryType getEntryType() {
            return entryType;
        }

        public Uuid getId() {
            return id;
        }
    }

    /**
     * The artifact field is package-visible so ArtifactEntry can return it, while the id is copied
     * from the artifact once in the constructor.
     */
    static class Entry extends MinimalEntry implements LocationEntry {
        private final LocationPath path;
        final ArtifactBase artifact;

        Entry(EntryType entryType, LocationPath path, ArtifactBase artifact) {
            // A null artifact fails here with a NullPointerException before anything is stored.
            super(entryType, artifact.getId());
            this.path = path;
            this.artifact = artifact;
        }

        public String getName() {
            return artifact.getName();
        }

        public LocationPath getLocationPath() {
            return path;
        }

        public Date getLastModificationDate() {
            return artifact.getLastModificationDate();
        }

        public Date getCreateDate() {
            return artifact.getCreateDate();
        }

        public String getOwner() {
            return artifact.getOwner();
        }
    }

    static class CollectionEntry extends Entry implements LocationCollectionEntry {
        CollectionEntry(LocationPath path, CollectionArtifact collection) {
            super(EntryType.COLLECTION, path, collection);
        }
    }

    static class ArtifactEntry extends Entry implements LocationArtifactEntry {
        ArtifactEntry(LocationPath path, ArtifactBase artifact) {
            super(EntryType.ARTIFACT, path, artifact);
        }

        /**
         * Returns the wrapped artifact object itself, the same one the getters read from.
         */
        public ArtifactBase getArtifact() {
            return artifact;
        }

        /**
         * True when the artifact has no data at all or its content has zero bytes; for example,
         * data holding one byte gives false.
         */
        public boolean isEmptyFile() {
            return artifact.getData() == null || artifact.getData().getContent().length == 0;
        }

        public ArtifactData getArtifactData() {
            return artifact.getData();
        }
    }
}
