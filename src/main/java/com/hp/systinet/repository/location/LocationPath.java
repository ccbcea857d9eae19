/*
 * A Path combined with named parameters, such as environment and date-time, read one by one or as
 * a map. The path operations mirror those of Path but return LocationPath values.
 */
package com.hp.systinet.repository.location;

import java.util.Map;

public interface LocationPath {
    /**
     * Keys for the environment and date-time parameters, read through getPathParameter or the map
     * from getParametersAsMap.
     */
    public static final String PARAMETER_ENVIRONMENT = "env";
    static final String PARAMETER_DATETIME = "datetime";

    Path getPath();

    <T> T getPathParameter(String key);

    Map<String, Object> getParametersAsMap();

    /**
     * Takes a bare Path and returns a LocationPath, so a path changed through the Path API can be
     * turned back into a LocationPath.
     */
    LocationPath newLocationPath(Path newPath);

    LocationPath addTrailingSeparator();

    LocationPath append(String segment);

    LocationPath append(Path path);

    boolean hasTrailingSeparator();

    boolean isAbsolute();

    @Deprecated
    boolean isResolved();

    boolean isNormalized();

    @Deprecated
    LocationPath resolve();

    LocationPath normalize();

    boolean isRoot();

    String getLastSegment();

    LocationPath makeAbsolute();

    LocationPath makeRelative();

    /**
     * Counts the leading segments shared with another path; the result fits as the count argument
     * of uptoSegment or removeFirstSegments.
     */
    int matchingFirstSegments(LocationPath anotherPath);

    LocationPath removeFirstSegments(int count);

    LocationPath removeLastSegments(int count);

    LocationPath removeTrailingSeparator();

    String getSegment(int index);

    int getSegmentCount();

    String[] getSegments();

    LocationPath uptoSegment(int count);

}
