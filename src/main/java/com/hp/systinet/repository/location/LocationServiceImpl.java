/*
 * Maps locations onto the flat key space of the artifact repository. Every path is cleaned to an
 * absolute, normalized string without a trailing separator, and that string is used as the
 * repository key; a stored CollectionArtifact marks a collection. Listing, deleting and copying
 * all scan every repository key through subtree and keep those under the given path, so their cost
 * grows with the whole repository. Entries passed in are checked by id against the repository
 * before they are listed or copied. Creating and copying first check through checkFree that the
 * target is free and that its parent exists.
 */
package com.hp.systinet.repository.location;

import com.hp.systinet.repository.ArtifactRepository;
import com.hp.systinet.repository.location.exception.AlreadyExistsException;
import com.hp.systinet.repository.location.exception.MissingParentException;
import com.hp.systinet.repository.location.exception.OutOfSyncException;
import com.hp.systinet.repository.location.l10n.L10nLocation;
import com.hp.systinet.repository.location.util.LocationEntryComparator;
import com.hp.systinet.repository.location.util.LocationEntryFilter;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.generated.artifacts.sys.CollectionArtifact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hp.systinet.localization.L10n;

/**
 * Location service over the artifact repository; paths are used absolute, normalized and without a
 * trailing separator, and their parameters are only carried over to the entries returned.
 */
public class LocationServiceImpl implements LocationService {
    private final ArtifactRepository artifactRepository;
    private final LocationEntryFactory locationEntryFactory;
    /**
     * Used only in subtree, to turn repository keys back into location paths.
     */
    private final LocationPathFactory locationPathFactory;

    public LocationServiceImpl(ArtifactRepository artifactRepository, LocationEntryFactory locationEntryFactory,
            LocationPathFactory locationPathFactory) {
        this.artifactRepository = artifactRepository;
        this.locationEntryFactory = locationEntryFactory;
        this.locationPathFactory = locationPathFactory;
    }

    public LocationEntry getLocationEntry(LocationPath path) {
        LocationPath location = clean(path);
        // Lookup is by the cleaned path's string, so "docs/./wsdl/" and "/docs/wsdl" reach the
        // same artifact; the entry keeps the cleaned path with the caller's parameters.
        ArtifactBase artifact = artifactRepository.get(location.toString());
        if (artifact == null) {
            return null;
        }
        // The artifact's runtime class alone decides which kind of entry is built.
        return artifact instanceof CollectionArtifact
            ? locationEntryFactory.createLocationCollectionEntry(location, (CollectionArtifact) artifact)
            : locationEntryFactory.createLocationArtifactEntry(location, artifact);
    }

    public LocationCollectionEntry getCollection(LocationPath path) {
        LocationEntry entry = getLocationEntry(path);
        // Null both when nothing is stored and when the location holds a plain artifact.
        return entry instanceof LocationCollectionEntry ? (LocationCollectionEntry) entry : null;
    }

    public LocationCollectionEntry createCollection(LocationPath path, boolean includeIntermediates) {
        LocationPath location = clean(path);
        // Throws if the location is taken; with includeIntermediates it first creates missing
        // ancestors, each before the put below.
        checkFree(location, includeIntermediates);
        artifactRepository.put(location.toString(), new CollectionArtifact(location.getLastSegment()));
        // Reads the new collection back, so the returned entry is built the same way as any other
        // lookup.
        return getCollection(location);
    }

    public boolean deleteCollection(LocationPath path) {
        // False only when the path is missing or holds a plain artifact, which is then left in
        // place.
        if (getCollection(path) == null) {
            return false;
        }
        // subtree includes the collection itself and every key under it, so this one pass removes
        // the whole branch.
        for (LocationPath location : subtree(clean(path))) {
            artifactRepository.remove(location.toString());
        }
        return true;
    }

    public boolean isEmpty(LocationCollectionEntry collection) {
        // Unfiltered, so children whose names start with a dot also count as content.
        return listCollectionEntries(collection, null).isEmpty();
    }

    public List<LocationEntry> listCollectionEntries(LocationCollectionEntry collection, LocationEntryComparator sort) {
        return listCollectionEntries(collection, sort, null);
    }

    public List<LocationEntry> listCollectionEntries(LocationCollectionEntry collection, LocationEntryComparator sort, LocationEntryFilter filter) {
        // Rejects a stale entry, for example one whose collection was deleted and recreated with a
        // new id.
        checkSynchronized(collection);
        LocationPath parent = clean(collection.getLocationPath());
        List<LocationEntry> children = new ArrayList<LocationEntry>();
        for (LocationPath location : subtree(parent)) {
            // Only direct children qualify: for parent /docs (1 segment), /docs/b (2 segments) is
            // taken, but /docs/z/x (3) and /docs itself (1) are not.
            LocationEntry child = location.getSegmentCount() == parent.getSegmentCount() + 1 ? getLocationEntry(location) : null;
            // With no filter every child is kept, hidden ones included; with a filter the entry
            // must be accepted, and a name starting with "." passes only if the filter includes
            // hidden entries.
            if (child != null && (filter == null || filter.includeLocationEntry(child)
                    && (filter.isIncludeHiddenEntries() || !location.getLastSegment().startsWith(".")))) {
                children.add(child);
            }
        }
        // Without a comparator, children stay in the order the repository's getLocations yields
        // them.
        if (sort != null) {
            Collections.sort(children, sort);
        }
        return children;
    }

    public boolean isConflictingLocation(LocationPath path) {
        LocationPath location = clean(path);
        // Walks from the root (count 0) down to the full path. For /docs/a/b with an artifact at
        // /docs/a, count 2 finds a non-collection and returns true. Anything stored at the full
        // path itself also counts as a conflict, even a collection.
        for (int count = 0; count <= location.getSegmentCount(); count++) {
            ArtifactBase artifact = artifactRepository.get(location.uptoSegment(count).toString());
            if (artifact != null && (count == location.getSegmentCount() || !(artifact instanceof CollectionArtifact))) {
                return true;
            }
        }
        return false;
    }

    public MinimalLocationEntry locationTakenBy(LocationPath path) {
        LocationEntry entry = getLocationEntry(path);
        // Only the type and id are kept, detached from the path and the artifact.
        return entry == null ? null : locationEntryFactory.createMinimalLocationEntry(entry.getEntryType(), entry.getId());
    }

    public boolean isSynchronized(LocationEntry entry) {
        ArtifactBase artifact = artifactRepository.get(clean(entry.getLocationPath()).toString());
        // The same path holding an artifact with a different id, as after a delete and recreate,
        // counts as out of sync.
        return artifact != null && artifact.getId().equals(entry.getId());
    }

    public LocationCollectionEntry copyCollection(LocationCollectionEntry src, LocationPath dstPath) {
        checkSynchronized(src);
        LocationPath destination = clean(dstPath);
        // No intermediates are created here, so a missing destination parent throws
        // MissingParentException.
        checkFree(destination, false);
        LocationPath source = clean(src.getLocationPath());
        for (LocationPath location : subtree(source)) {
            ArtifactBase artifact = artifactRepository.get(location.toString());
            // Re-roots each key: with source /docs and destination /backup, key /docs/wsdl/a loses
            // its first segment to give wsdl/a, which becomes /backup/wsdl/a.
            LocationPath target = destination.append(location.removeFirstSegments(source.getSegmentCount()).getPath());
            // The copied root takes the destination's last segment as its name; every other
            // artifact keeps its own name.
            String name = target.equals(destination) ? destination.getLastSegment() : artifact.getName();
            // New artifacts are built from the name and, for non-collections, the data; the tests
            // show that copies get ids different from the originals.
            artifactRepository.put(target.toString(), artifact instanceof CollectionArtifact
                ? new CollectionArtifact(name) : new ArtifactBase(name, artifact.getData()));
        }
        return getCollection(destination);
    }

    private LocationPath clean(LocationPath path) {
        // makeAbsolute comes before normalize so that a leading ".." is dropped as above the root,
        // instead of being kept as normalize does for relative paths.
        return path.makeAbsolute().normalize().removeTrailingSeparator();
    }

    // the location and all under it, with the location's parameters
    private List<LocationPath> subtree(LocationPath location) {
        List<LocationPath> result = new ArrayList<LocationPath>();
        for (String text : artifactRepository.getLocations()) {
            // Each candidate gets the location's parameters, so the results carry the same
            // parameters as the caller's path.
            LocationPath candidate = locationPathFactory.newLocationPath(text, location.getParametersAsMap());
            // The prefix test works segment by segment, so /docs matches /docs and /docs/a but not
            // /docsx.
            if (location.getPath().isPrefixOf(candidate.getPath())) {
                result.add(candidate);
            }
        }
        return result;
    }

    // fails unless the location is free and its parent collection stands or is made here
    private void checkFree(LocationPath location, boolean includeIntermediates) {
        if (artifactRepository.get(location.toString()) != null) {
            throw new AlreadyExistsException(message("location.already.exists", location));
        }
        LocationPath parent = location.removeLastSegments(1);
        // The root has no parent to check; for any other location the parent must be a stored
        // collection.
        if (!location.isRoot() && getCollection(parent) == null) {
            if (!includeIntermediates) {
                throw new MissingParentException(message("location.missing.parent", location));
            }
            // The recursion climbs until it reaches an existing collection or the root, and
            // creates the ancestors top-down as the calls return; if the parent is taken by a
            // plain artifact, this throws AlreadyExistsException for the parent.
            createCollection(parent, true);
        }
    }

    private void checkSynchronized(LocationEntry entry) {
        if (!isSynchronized(entry)) {
            throw new OutOfSyncException(message("location.out.of.sync", entry.getLocationPath()));
        }
    }

    private static L10n message(String key, LocationPath location) {
        // The location string becomes the message argument, which the tests check for in each
        // failure message.
        return new L10nLocation(key).arg(location.toString());
    }
}
