package com.hp.systinet.repository.location;

import com.hp.systinet.platform.rest.uri.PlatformRestUriRepresentation;
import com.hp.systinet.repository.location.exception.PathSyntaxException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds location paths, parsing strings through the path factory.
 */
public class LocationPathFactoryImpl implements LocationPathFactory {
    private PathFactory pathFactory;

    public void setPathFactory(PathFactory pathFactory) {
        this.pathFactory = pathFactory;
    }

    public LocationPath fromUri(String uri) {
        PlatformRestUriRepresentation representation;
        try {
            representation = new PlatformRestUriRepresentation(uri);
        } catch (IllegalArgumentException e) {
            throw new PathSyntaxException(uri);
        }
        return fromUri(representation);
    }

    public LocationPath fromUri(PlatformRestUriRepresentation uri) {
        return newLocationPath(uri.getPath(), uri.getParameters());
    }

    public LocationPath newLocationPath(Path path) {
        return newLocationPath(path, Collections.<String, Object>emptyMap());
    }

    public LocationPath newLocationPath(String path) throws PathSyntaxException {
        return newLocationPath(pathFactory.newPath(path));
    }

    public LocationPath newLocationPath(Path path, Map<String, Object> parameters) {
        return new LocationPathImpl(path, Collections.unmodifiableMap(new HashMap<String, Object>(parameters)));
    }

    public LocationPath newLocationPath(String pathStr, Map<String, Object> parameters) throws PathSyntaxException {
        return newLocationPath(pathFactory.newPath(pathStr), parameters);
    }

    public LocationPath newLocationPath(String pathStr, String parameter, Object value) throws PathSyntaxException {
        return newLocationPath(pathStr, Collections.singletonMap(parameter, value));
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
            return (T) parameters.get(key);
        }

        public Map<String, Object> getParametersAsMap() {
            return parameters;
        }

        public LocationPath newLocationPath(Path newPath) {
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
            return object instanceof LocationPathImpl && path.equals(((LocationPathImpl) object).path)
                && parameters.equals(((LocationPathImpl) object).parameters);
        }

        @Override
        public int hashCode() {
            return path.hashCode() * 31 + parameters.hashCode();
        }

        @Override
        public String toString() {
            return path.toString();
        }
    }
}
