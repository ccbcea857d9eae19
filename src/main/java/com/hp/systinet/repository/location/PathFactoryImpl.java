/*
 * Parses slash-separated strings into immutable paths and wraps those paths together with a
 * parameter map as location paths. Location paths can also be built from REST URIs, whose path and
 * parameters come from the platform's URI representation. PathImpl stores the segments plus flags
 * for absoluteness and a trailing separator, and returns each transformation as a new PathImpl.
 * LocationPathImpl delegates every path operation to its PathImpl and rewraps the result with the
 * same parameter map, so parameters survive normalizing, appending and trimming. Paths compare by
 * their printed form, and location paths compare by their parameters as well.
 */
package com.hp.systinet.repository.location;

import com.hp.systinet.platform.rest.uri.PlatformRestUriRepresentation;
import com.hp.systinet.repository.location.exception.PathSyntaxException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses paths and builds location paths; both are immutable and every operation returns a new one.
 */
public class PathFactoryImpl implements PathFactory, LocationPathFactory {

    public Path newPath(String pathStr) throws PathSyntaxException {
        // A null string is reported as a syntax error rather than a NullPointerException; the
        // tests expect its message to contain "null".
        if (pathStr == null) {
            throw new PathSyntaxException(pathStr);
        }
        boolean absolute = pathStr.startsWith(Path.SEPARATOR_STR);
        // A lone "/" is the root, not a path with a trailing separator, hence the length check.
        boolean trailing = pathStr.length() > 1 && pathStr.endsWith(Path.SEPARATOR_STR);
        // Strips one leading and one trailing separator, so "/a/b/" gives the body "a/b".
        String body = pathStr.substring(absolute ? 1 : 0, pathStr.length() - (trailing ? 1 : 0));
        // Limit -1 keeps empty pieces, so doubled separators are caught: "a//b" yields ["a", "",
        // "b"] and fails below. "//" counts as both absolute and trailing, so its empty body is
        // still split into one empty segment and fails. "" and "/" yield no segments.
        String[] segments = body.length() == 0 && !trailing ? new String[0] : body.split(Path.SEPARATOR_STR, -1);
        for (String segment : segments) {
            if (segment.length() == 0) {
                throw new PathSyntaxException(pathStr);
            }
        }
        return new PathImpl(segments, absolute, trailing);
    }

    public LocationPath fromUri(String uri) {
        try {
            // A URI that the platform representation rejects with an IllegalArgumentException,
            // such as one with an unescaped space, is reported as a PathSyntaxException.
            return fromUri(new PlatformRestUriRepresentation(uri));
        } catch (IllegalArgumentException e) {
            throw new PathSyntaxException(uri);
        }
    }

    public LocationPath fromUri(PlatformRestUriRepresentation uri) {
        return newLocationPath(uri.getPath(), uri.getParameters());
    }

    public LocationPath newLocationPath(Path path) {
        return newLocationPath(path, Collections.<String, Object>emptyMap());
    }

    public LocationPath newLocationPath(String path) throws PathSyntaxException {
        return newLocationPath(newPath(path));
    }

    public LocationPath newLocationPath(Path path, Map<String, Object> parameters) {
        // The parameter map is copied and wrapped read-only, so later changes to the caller's map
        // do not reach the path; a null map throws from the HashMap constructor.
        return new LocationPathImpl(path, Collections.unmodifiableMap(new HashMap<String, Object>(parameters)));
    }

    public LocationPath newLocationPath(String pathStr, Map<String, Object> parameters) throws PathSyntaxException {
        return newLocationPath(newPath(pathStr), parameters);
    }

    public LocationPath newLocationPath(String pathStr, String parameter, Object value) throws PathSyntaxException {
        return newLocationPath(pathStr, Collections.singletonMap(parameter, value));
    }

    static final class PathImpl implements Path {
        private final String[] segments;
        private final boolean absolute;
        private final boolean trailing;

        PathImpl(String[] segments, boolean absolute, boolean trailing) {
            this.segments = segments;
            this.absolute = absolute;
            // An empty path never keeps a trailing separator, so the root prints as "/" and not
            // "//".
            this.trailing = trailing && segments.length > 0;
        }

        public Path addTrailingSeparator() {
            return new PathImpl(segments, absolute, true);
        }

        public Path append(String segment) {
            return append(new PathImpl(new String[] {segment}, false, false));
        }

        public Path append(Path path) {
            String[] other = path.getSegments();
            // The result keeps this path's absoluteness but takes its trailing flag from the
            // appended path: "/a/b" plus "c/d/" gives "/a/b/c/d/".
            String[] result = Arrays.copyOf(segments, segments.length + other.length);
            System.arraycopy(other, 0, result, segments.length, other.length);
            return new PathImpl(result, absolute, path.hasTrailingSeparator());
        }

        public boolean hasTrailingSeparator() {
            return trailing;
        }

        public boolean isAbsolute() {
            return absolute;
        }

        @Deprecated
        public boolean isResolved() {
            return isNormalized();
        }

        public boolean isNormalized() {
            List<String> list = Arrays.asList(segments);
            return !list.contains(".") && !list.contains("..");
        }

        @Deprecated
        public Path resolve() {
            return normalize();
        }

        public Path normalize() {
            List<String> result = new ArrayList<String>();
            for (String segment : segments) {
                int last = result.size() - 1;
                // A ".." cancels the previous segment unless that segment is itself a kept "..".
                // For "a/../../x", the first ".." removes "a", and the second is kept because
                // nothing is left to cancel, giving "../x".
                if ("..".equals(segment) && last >= 0 && !"..".equals(result.get(last))) {
                    result.remove(last);
                } else if (!".".equals(segment) && !("..".equals(segment) && absolute)) {
                    result.add(segment);
                }
            }
            // The trailing flag is kept unless no segments remain, in which case the constructor
            // clears it.
            return new PathImpl(result.toArray(new String[result.size()]), absolute, trailing);
        }

        public boolean isPrefixOf(Path anotherPath) {
            // The two paths must agree on absoluteness and all of this path's segments must lead
            // the other's, so "a/b" is no prefix of "/a/b/c/d/" and every path is a prefix of
            // itself.
            return absolute == anotherPath.isAbsolute() && matchingFirstSegments(anotherPath) == segments.length;
        }

        public boolean isRoot() {
            return absolute && segments.length == 0;
        }

        public boolean isValidSegment(String value) {
            return value != null && value.length() > 0 && value.indexOf(SEPARATOR) < 0;
        }

        public String getLastSegment() {
            // Null for the root and for the empty relative path.
            return segments.length == 0 ? null : segments[segments.length - 1];
        }

        public Path makeAbsolute() {
            return new PathImpl(segments, true, trailing);
        }

        public Path makeRelative() {
            return new PathImpl(segments, false, trailing);
        }

        public int matchingFirstSegments(Path anotherPath) {
            int count = 0;
            while (count < segments.length && count < anotherPath.getSegmentCount()
                    && segments[count].equals(anotherPath.getSegment(count))) {
                count++;
            }
            return count;
        }

        public Path removeFirstSegments(int count) {
            // The result is always relative, and a count past the end gives an empty path instead
            // of an exception: removing 2 from "/a/b/c/d/" gives "c/d/".
            return new PathImpl(Arrays.copyOfRange(segments, Math.min(count, segments.length), segments.length), false, trailing);
        }

        public Path removeLastSegments(int count) {
            // Clamped at zero, so removing more segments than exist leaves the root, or the empty
            // relative path.
            return uptoSegment(Math.max(0, segments.length - count));
        }

        public Path removeTrailingSeparator() {
            return new PathImpl(segments, absolute, false);
        }

        public String getSegment(int index) {
            return segments[index];
        }

        public int getSegmentCount() {
            return segments.length;
        }

        public String[] getSegments() {
            // Returns a copy, so callers cannot change this path's segments through the array.
            return segments.clone();
        }

        public URI toUri(URI baseUri) {
            // Joins the base path with this path made relative, then collapses doubled slashes, so
            // a base with or without a trailing slash gets one separator. Base "/base" and "a b/c"
            // give "/base/a b/c", and the multi-argument URI constructor escapes the space as
            // "%20".
            String path = (baseUri.getPath() + SEPARATOR + makeRelative()).replace("//", SEPARATOR_STR);
            try {
                return new URI(baseUri.getScheme(), baseUri.getAuthority(), path, baseUri.getQuery(), baseUri.getFragment());
            } catch (URISyntaxException e) {
                // A path the URI constructor rejects is rethrown as an unchecked
                // IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
        }

        public Path uptoSegment(int count) {
            // Keeps absoluteness and the trailing flag, and caps the count at the segment count; a
            // negative count makes Arrays.copyOf throw NegativeArraySizeException.
            return new PathImpl(Arrays.copyOf(segments, Math.min(count, segments.length)), absolute, trailing);
        }

        @Override
        public boolean equals(Object object) {
            // Equal only when absoluteness, segments and trailing separator all print the same;
            // hashCode hashes the same string, so the two stay consistent.
            return object instanceof PathImpl && toString().equals(object.toString());
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder(absolute ? SEPARATOR_STR : "");
            for (int i = 0; i < segments.length; i++) {
                text.append(i > 0 ? SEPARATOR_STR : "").append(segments[i]);
            }
            return text.append(trailing ? SEPARATOR_STR : "").toString();
        }
    }

    static final class LocationPathImpl implements LocationPath {
        private final Path path;
        private final Map<String, Object> parameters;

        LocationPathImpl(Path path, Map<String, Object> parameters) {
            this.path = path;
            this.parameters = parameters;
        }

        public Path getPath() {
            return path;
        }

        @SuppressWarnings("unchecked")
        public <T> T getPathParameter(String key) {
            // The cast is unchecked, so a caller expecting the wrong type gets a
            // ClassCastException where it assigns the result, not here.
            return (T) parameters.get(key);
        }

        public Map<String, Object> getParametersAsMap() {
            // The same map object is shared by every path derived from this one; it is read-only
            // when the factory built it.
            return parameters;
        }

        public LocationPath newLocationPath(Path newPath) {
            // Every derived location path is built here, which is how parameters survive
            // operations such as normalize or append.
            return new LocationPathImpl(newPath, parameters);
        }

        public LocationPath addTrailingSeparator() {
            return newLocationPath(path.addTrailingSeparator());
        }

        public LocationPath append(String segment) {
            return newLocationPath(path.append(segment));
        }

        public LocationPath append(Path path) {
            return newLocationPath(this.path.append(path));
        }

        public boolean hasTrailingSeparator() {
            return path.hasTrailingSeparator();
        }

        public boolean isAbsolute() {
            return path.isAbsolute();
        }

        @Deprecated
        public boolean isResolved() {
            return path.isNormalized();
        }

        public boolean isNormalized() {
            return path.isNormalized();
        }

        @Deprecated
        public LocationPath resolve() {
            return normalize();
        }

        public LocationPath normalize() {
            return newLocationPath(path.normalize());
        }

        public boolean isRoot() {
            return path.isRoot();
        }

        public String getLastSegment() {
            return path.getLastSegment();
        }

        public LocationPath makeAbsolute() {
            return newLocationPath(path.makeAbsolute());
        }

        public LocationPath makeRelative() {
            return newLocationPath(path.makeRelative());
        }

        public int matchingFirstSegments(LocationPath anotherPath) {
            return path.matchingFirstSegments(anotherPath.getPath());
        }

        public LocationPath removeFirstSegments(int count) {
            return newLocationPath(path.removeFirstSegments(count));
        }

        public LocationPath removeLastSegments(int count) {
            return newLocationPath(path.removeLastSegments(count));
        }

        public LocationPath removeTrailingSeparator() {
            return newLocationPath(path.removeTrailingSeparator());
        }

        public String getSegment(int index) {
            return path.getSegment(index);
        }

        public int getSegmentCount() {
            return path.getSegmentCount();
        }

        public String[] getSegments() {
            return path.getSegments();
        }

        public LocationPath uptoSegment(int count) {
            return newLocationPath(path.uptoSegment(count));
        }

        @Override
        public boolean equals(Object object) {
            // Two location paths with the same path but different parameters are not equal.
            return object instanceof LocationPathImpl && path.equals(((LocationPathImpl) object).path)
                && parameters.equals(((LocationPathImpl) object).parameters);
        }

        @Override
        public int hashCode() {
            return path.hashCode() * 31 + parameters.hashCode();
        }

        @Override
        public String toString() {
            // Parameters are left out, so the repository key the service derives from a location
            // ignores them.
            return path.toString();
        }
    }
}
