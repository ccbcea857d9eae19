package com.hp.systinet.repository.location;

import com.hp.systinet.repository.location.exception.PathSyntaxException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parses path strings; a path is immutable and every operation returns a new one.
 */
public class PathFactoryImpl implements PathFactory {

    public Path newPath(String pathStr) throws PathSyntaxException {
        if (pathStr == null) {
            throw new PathSyntaxException(pathStr);
        }
        boolean absolute = pathStr.startsWith(Path.SEPARATOR_STR);
        String body = absolute ? pathStr.substring(1) : pathStr;
        String[] segments = body.length() == 0 ? new String[0] : body.split(Path.SEPARATOR_STR, -1);
        int count = segments.length;
        boolean trailing = count > 1 && segments[count - 1].length() == 0;
        if (trailing) {
            segments = Arrays.copyOf(segments, count - 1);
        }
        for (String segment : segments) {
            if (segment.length() == 0) {
                throw new PathSyntaxException(pathStr);
            }
        }
        return new PathImpl(segments, absolute, trailing);
    }

    static final class PathImpl implements Path {
        private final String[] segments;
        private final boolean absolute;
        private final boolean trailing;

        PathImpl(String[] segments, boolean absolute, boolean trailing) {
            this.segments = segments;
            this.absolute = absolute;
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
                if (".".equals(segment)) {
                    continue;
                }
                if ("..".equals(segment)) {
                    int last = result.size() - 1;
                    if (last >= 0 && !"..".equals(result.get(last))) {
                        result.remove(last);
                        continue;
                    }
                    if (absolute) {
                        continue;
                    }
                }
                result.add(segment);
            }
            return new PathImpl(result.toArray(new String[result.size()]), absolute, trailing);
        }

        public boolean isPrefixOf(Path anotherPath) {
            return absolute == anotherPath.isAbsolute() && matchingFirstSegments(anotherPath) == segments.length;
        }

        public boolean isRoot() {
            return absolute && segments.length == 0;
        }

        public boolean isValidSegment(String value) {
            return value != null && value.length() > 0 && value.indexOf(SEPARATOR) < 0;
        }

        public String getLastSegment() {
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
            return new PathImpl(Arrays.copyOfRange(segments, Math.min(count, segments.length), segments.length), false, trailing);
        }

        public Path removeLastSegments(int count) {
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
            return segments.clone();
        }

        public URI toUri(URI baseUri) {
            StringBuilder path = new StringBuilder(baseUri.getPath() == null ? "" : baseUri.getPath());
            for (String segment : segments) {
                if (path.length() == 0 || path.charAt(path.length() - 1) != SEPARATOR) {
                    path.append(SEPARATOR);
                }
                path.append(segment);
            }
            try {
                return new URI(baseUri.getScheme(), baseUri.getAuthority(), path.toString(), baseUri.getQuery(), baseUri.getFragment());
            } catch (URISyntaxException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public Path uptoSegment(int count) {
            return new PathImpl(Arrays.copyOf(segments, Math.min(count, segments.length)), absolute, trailing);
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof PathImpl)) {
                return false;
            }
            PathImpl other = (PathImpl) object;
            return absolute == other.absolute && trailing == other.trailing && Arrays.equals(segments, other.segments);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(segments) * 4 + (absolute ? 2 : 0) + (trailing ? 1 : 0);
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
}
