package com.hp.systinet.repository.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.systinet.repository.location.exception.PathSyntaxException;

import java.net.URI;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class PathTest {
    private static final ClassPathXmlApplicationContext CONTEXT = new ClassPathXmlApplicationContext("pl-location.xml");
    private final PathFactory paths = CONTEXT.getBean(PathFactory.BEAN_ID, PathFactory.class);
    private final LocationPathFactory locationPaths = CONTEXT.getBean(LocationPathFactory.BEAN_ID, LocationPathFactory.class);

    @Test
    public void parsesAndWorksOnPaths() throws Exception {
        Path path = paths.newPath("/a/./b/../c");
        assertFalse(path.isNormalized());
        assertEquals("/a/c", path.normalize().toString());
        assertEquals("../x", paths.newPath("a/../../x").normalize().toString());
        assertEquals("/x", paths.newPath("/../x").normalize().toString());

        Path appended = paths.newPath("/a").append("b").append(paths.newPath("c/d/"));
        assertEquals("/a/b/c/d/", appended.toString());
        assertEquals(appended, paths.newPath(appended.toString()));
        assertArrayEquals(new String[] {"a", "b", "c", "d"}, appended.getSegments());
        assertEquals("d", appended.getLastSegment());
        assertEquals("c/d/", appended.removeFirstSegments(2).toString());
        assertEquals("/a/b/", appended.removeLastSegments(2).toString());

        assertTrue(paths.newPath("/a/b").isPrefixOf(appended));
        assertFalse(paths.newPath("a/b").isPrefixOf(appended));
        assertFalse(paths.newPath("/a/c").isPrefixOf(appended));

        Path root = paths.newPath("/");
        assertTrue(root.isRoot());
        assertNull(root.getLastSegment());
        assertEquals("", paths.newPath("").toString());

        assertEquals(new URI("http://host/base/a%20b/c"), paths.newPath("a b/c").toUri(new URI("http://host/base")));
    }

    @Test
    public void emptySegmentIsASyntaxError() {
        for (String text : new String[] {"a//b", "//", null}) {
            try {
                paths.newPath(text);
                fail(text);
            } catch (PathSyntaxException e) {
                assertTrue(e.getMessage().contains(String.valueOf(text)));
            }
        }
    }

    @Test
    public void locationPathKeepsItsParameters() {
        LocationPath path = locationPaths.newLocationPath("/a/./b", LocationPath.PARAMETER_ENVIRONMENT, "dev");
        LocationPath changed = path.append("c").normalize().removeLastSegments(1);
        assertEquals("/a/b", changed.toString());
        assertEquals("dev", changed.getPathParameter(LocationPath.PARAMETER_ENVIRONMENT));
        assertEquals(locationPaths.newLocationPath("/a/b", LocationPath.PARAMETER_ENVIRONMENT, "dev"), changed);
    }

    @Test
    public void locationPathFromUri() {
        LocationPath path = locationPaths.fromUri("http://localhost/a/b%20c?env=dev&datetime=2026-12-01");
        assertEquals(paths.newPath("/a/b c"), path.getPath());
        assertEquals("dev", path.getPathParameter(LocationPath.PARAMETER_ENVIRONMENT));
        assertEquals("2026-12-01", path.getPathParameter(LocationPath.PARAMETER_DATETIME));
    }

    @Test(expected = PathSyntaxException.class)
    public void malformedUriIsASyntaxError() {
        locationPaths.fromUri("http://localhost/a b");
    }
}
