/*
 * Orders location entries for sorting by the last path segment, by entry type with collections
 * first, or by modification or create date. Shared instances are exposed as constants.
 * ComposedComparator chains two comparators and asks the second only on a tie, so BY_TYPE_BY_NAME
 * puts collections first and sorts entries of the same type by name. Every compare rejects null
 * entries through Validate.notNull.
 */
package com.hp.systinet.repository.location.util;

import com.hp.systinet.repository.location.LocationEntry;
import com.hp.systinet.repository.location.MinimalLocationEntry;

import java.util.Comparator;

import org.apache.commons.lang.Validate;

/**
 * Generic interface for {@link Comparator}s.
 *
 */
public interface LocationEntryComparator extends Comparator<LocationEntry> {
	LocationEntryComparator BY_NAME = new ByName();
	LocationEntryComparator BY_TYPE = new ByType();
	LocationEntryComparator BY_MODIFICATION_DATE = new ByDate(ByDate.DateKind.MODIFICATION);
	LocationEntryComparator BY_CREATE_DATE = new ByDate(ByDate.DateKind.CREATE);

	LocationEntryComparator BY_TYPE_BY_NAME = new ComposedComparator(BY_TYPE, BY_NAME);
	LocationEntryComparator BY_TYPE_BY_MODIFICATION_DATE = new ComposedComparator(BY_TYPE, BY_MODIFICATION_DATE);

    class ByName implements LocationEntryComparator {
		/**
		 * Private constructors in these nested classes keep callers to the constants declared
		 * above.
		 */
		private ByName() {
		}

		public int compare(LocationEntry o1, LocationEntry o2) {
			Validate.notNull(o1);
			Validate.notNull(o2);

			// Only the final path segment is compared, so same-named entries in different
			// collections count as equal; String.compareTo makes the order case-sensitive.
			return o1.getLocationPath().getPath().getLastSegment().compareTo(
				o2.getLocationPath().getPath().getLastSegment()
			);
		}
	}

	class ByType implements LocationEntryComparator {
		private ByType() {
		}

		public int compare(LocationEntry o1, LocationEntry o2) {
			Validate.notNull(o1);
			Validate.notNull(o2);

			// collections sort before other entry types
			if (o1.getEntryType() != o2.getEntryType())
				return o1.getEntryType() == MinimalLocationEntry.EntryType.COLLECTION ? -1 : 1;
			else
				return 0;
		}
	}

	class ByDate implements LocationEntryComparator {
		enum DateKind {
			MODIFICATION,
			CREATE
		}
		
		private DateKind dateKind;

		private ByDate(DateKind dateKind) {
			Validate.notNull(dateKind);

            this.dateKind = dateKind;
		}

		public int compare(LocationEntry o1, LocationEntry o2) {
			Validate.notNull(o1);
			Validate.notNull(o2);

			switch (dateKind) {
				case MODIFICATION: return o1.getLastModificationDate().compareTo(o2.getLastModificationDate());
				case CREATE: return o1.getCreateDate().compareTo(o2.getCreateDate());
			}

			// Reached only if a DateKind constant has no case in the switch above.
			throw new IllegalStateException("unknown date kind passed: " + dateKind);
		}
	}

	class ComposedComparator implements LocationEntryComparator {
		private Comparator<LocationEntry> comp1;
		private Comparator<LocationEntry> comp2;

		private ComposedComparator(Comparator<LocationEntry> comp1, Comparator<LocationEntry> comp2) {
			Validate.notNull(comp1);
			Validate.notNull(comp2);
			
			this.comp1 = comp1;
			this.comp2 = comp2;
		}

		public int compare(LocationEntry o1, LocationEntry o2) {
			Validate.notNull(o1);
			Validate.notNull(o2);

			// A non-zero result from comp1 decides alone; for example, a type result of -1 returns
			// without comparing names.
			int cmp = comp1.compare(o1, o2);
			if (cmp == 0)
				return comp2.compare(o1, o2);
			else
				return cmp;
		}
	}
}
