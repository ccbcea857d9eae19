/*
 * Segmented path that uses '/' as separator. It supports absolute and relative forms, an optional
 * trailing separator, normalization, prefix tests and segment slicing. toUri converts it to a URI
 * against a base URI.
 */
package com.hp.systinet.repository.location;

import java.net.URI;

public interface Path {
    /**
     * The same separator as a char and as a String, for character tests and for string joins or
     * splits.
     */
    public static final char SEPARATOR = '/';
    static final String SEPARATOR_STR = "/";

    Path addTrailingSeparator();

    Path append(String segment);

    Path append(Path path);

    boolean equals(Object object);

    boolean hasTrailingSeparator();

    boolean isAbsolute();

    @Deprecated
    boolean isResolved();

    boolean isNormalized();

    @Deprecated
    Path resolve();

    Path normalize();

    boolean isPrefixOf(Path anotherPath);

    boolean isRoot();

    boolean isValidSegment(String value);

    String getLastSegment();

    Path makeAbsolute();

    Path makeRelative();

    /**
     * Counts the shared leading segments; pairs with uptoSegment, removeFirstSegments and
     * isPrefixOf.
     */
    int matchingFirstSegments(Path anotherPath);

    Path removeFirstSegments(int count);

    Path removeLastSegments(int count);

    Path removeTrailingSeparator();

    String getSegment(int index);

    int getSegmentCount();

    String[] getSegments();

    URI toUri(URI baseUri);

    String toString();

    Path uptoSegment(int count);

}
