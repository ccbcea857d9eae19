/*
 * Creates LocationPath values from a URI string, from a PlatformRestUriRepresentation, from a
 * Path, or from path text. Either of the last two can come with a parameter map or a single
 * parameter. The overloads that take path text declare PathSyntaxException for text that cannot be
 * parsed.
 */
package com.hp.systinet.repository.location;

import com.hp.systinet.platform.rest.uri.PlatformRestUriRepresentation;
import com.hp.systinet.repository.location.exception.PathSyntaxException;

import java.util.Map;

public interface LocationPathFactory {
    static final String BEAN_ID = "pl-location.LocationPathFactory";

    LocationPath fromUri(String uri);

    LocationPath fromUri(PlatformRestUriRepresentation uri);

    LocationPath newLocationPath(Path path);

    LocationPath newLocationPath(String path) throws PathSyntaxException;

    LocationPath newLocationPath(Path path, Map<String, Object> parameters);

    LocationPath newLocationPath(String pathStr, Map<String, Object> parameters) throws PathSyntaxException;

    /**
     * Shortcut for a single parameter, for example LocationPath.PARAMETER_ENVIRONMENT with an
     * environment value.
     */
    LocationPath newLocationPath(String pathStr, String parameter, Object value) throws PathSyntaxException;
}
