/*
 * Operations on the location tree. Entries and collections are looked up by path, and those
 * lookups may return null. Collections can be created, copied, deleted and listed with optional
 * sorting and filtering, and a path can be checked for conflicts or for being taken. Most methods
 * declare AccessControlException. OutOfSyncException is declared by deleteCollection, isEmpty,
 * both listings and copyCollection.
 */
package com.hp.systinet.repository.location;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.annotation.Nullable;
import com.hp.systinet.repository.exceptions.AccessControlException;
import com.hp.systinet.repository.location.exception.AlreadyExistsException;
import com.hp.systinet.repository.location.exception.MissingParentException;
import com.hp.systinet.repository.location.exception.OutOfSyncException;
import com.hp.systinet.repository.location.util.LocationEntryComparator;
import com.hp.systinet.repository.location.util.LocationEntryFilter;

import java.util.List;

public interface LocationService {
    static final String BEAN_ID = "pl-location.LocationService";

    @Nullable LocationEntry getLocationEntry(@NotNull LocationPath path) throws AccessControlException;

    @Nullable LocationCollectionEntry getCollection(@NotNull LocationPath path) throws AccessControlException;

    /**
     * The includeIntermediates flag and the declared MissingParentException together govern paths
     * whose parent collections are absent. AlreadyExistsException is declared for a path that is
     * already occupied.
     */
    @NotNull LocationCollectionEntry createCollection(@NotNull LocationPath path, boolean includeIntermediates) throws AlreadyExistsException, AccessControlException, MissingParentException;

    boolean deleteCollection(@NotNull LocationPath path) throws AccessControlException, OutOfSyncException;

    boolean isEmpty(@NotNull LocationCollectionEntry collection) throws AccessControlException, OutOfSyncException;

    /**
     * sort may be null; this form applies no filter, unlike the three-argument overload below,
     * where the filter may also be null.
     */
    @NotNull List<LocationEntry> listCollectionEntries(@NotNull LocationCollectionEntry collection, @Nullable LocationEntryComparator sort) throws AccessControlException, OutOfSyncException;

    @NotNull List<LocationEntry> listCollectionEntries(@NotNull LocationCollectionEntry collection, @Nullable LocationEntryComparator sort, @Nullable LocationEntryFilter filter) throws AccessControlException, OutOfSyncException;

    boolean isConflictingLocation(@NotNull LocationPath path);

    /**
     * Returns the minimal entry that occupies the path, or null, without needing the full
     * LocationEntry.
     */
    @Nullable MinimalLocationEntry locationTakenBy(@NotNull LocationPath path);

    boolean isSynchronized(@NotNull LocationEntry entry);

    /**
     * Declares the same exceptions as createCollection, plus OutOfSyncException, and returns the
     * new collection entry at dstPath.
     */
    @NotNull public LocationCollectionEntry copyCollection(@NotNull LocationCollectionEntry src, @NotNull LocationPath dstPath) throws AccessControlException, OutOfSyncException, MissingParentException, AlreadyExistsException;
}
