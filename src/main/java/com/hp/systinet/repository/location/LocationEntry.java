/*
 * Extends the minimal type and id of an entry with its name, location path, owner, and creation
 * and last-modification dates.
 */
package com.hp.systinet.repository.location;

import java.util.Date;

public interface LocationEntry extends MinimalLocationEntry {

    String getName();

    LocationPath getLocationPath();

    Date getLastModificationDate();

    Date getCreateDate();

    String getOwner();
}
