/*
 * Parses path text into a Path and declares PathSyntaxException for text that cannot be parsed.
 */
package com.hp.systinet.repository.location;

import com.hp.systinet.repository.location.exception.PathSyntaxException;

public interface PathFactory {
    static final String BEAN_ID = "pl-location.PathFactory";

    Path newPath(String pathStr) throws PathSyntaxException;
}
