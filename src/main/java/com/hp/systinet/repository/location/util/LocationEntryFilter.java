package com.hp.systinet.repository.location.util;

import com.hp.systinet.repository.location.LocationEntry;
import com.hp.systinet.repository.location.MinimalLocationEntry;

import org.apache.commons.lang.Validate;

/**
 * Interface collecting utility methods regarding filtering {@link LocationEntry}s
 * in collections or during iteration. An example usage of this class is
 * when it will be necessary to find all {@link LocationEntry}s of type EntryType.ARTIFACT in some collection.
 *
 */
public interface LocationEntryFilter {

	LocationEntryFilter FILE_ONLY_FILTER = new ByTypeFilter(MinimalLocationEntry.EntryType.ARTIFACT, false);

    LocationEntryFilter COLLECTION_ONLY_FILTER = new ByTypeFilter(MinimalLocationEntry.EntryType.COLLECTION, false);

    /**
     * A null type makes this filter accept entries of every type.
     */
    LocationEntryFilter VISIBLE_FILES_AND_COLLECTIONS_FILTER = new ByTypeFilter(null, false);

	/**
	 * Returns a filter with the given hidden-entry setting; the receiver is left unchanged.
	 */
	LocationEntryFilter includeHiddenEntries(boolean includeHidden);

    boolean isIncludeHiddenEntries();

    boolean includeLocationEntry(LocationEntry locationEntry);


    static class ByTypeFilter implements LocationEntryFilter {
		private final MinimalLocationEntry.EntryType entryType;
		private final boolean includeHiddenEntries;

		public ByTypeFilter(MinimalLocationEntry.EntryType entryType, boolean includeHiddenEntries) {
			this.entryType = entryType;
			this.includeHiddenEntries = includeHiddenEntries;
		}

		/**
		 * Hidden state is not checked here; callers read isIncludeHiddenEntries to decide on
		 * hidden entries.
		 */
		public boolean includeLocationEntry(LocationEntry locationEntry) {
			Validate.notNull(locationEntry);

			// a null entry type accepts every type
			return entryType == null || locationEntry.getEntryType() == entryType;
		}

		public LocationEntryFilter includeHiddenEntries(boolean includeHidden) {
			// The same instance is reused when the setting already matches, so no new filter is
			// created.
			if (includeHiddenEntries == includeHidden)
				return this;
			else
				return new ByTypeFilter(entryType, includeHidden);
		}

		public boolean isIncludeHiddenEntries() {
			return includeHiddenEntries;
		}
	}
}
