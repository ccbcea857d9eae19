/*
 * Marker type for location entries that are collections; it adds no members to LocationEntry.
 */
package com.hp.systinet.repository.location;

public interface LocationCollectionEntry extends LocationEntry {

}
