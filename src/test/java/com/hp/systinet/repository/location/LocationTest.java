/*
 * JUnit tests for paths, location paths, entries and the location service. Each test instance
 * builds its own Spring context from pl-location.xml in its field initializers, and JUnit creates
 * one instance per test method. Helpers build paths without parameters and store plain artifacts
 * directly in the repository, so none of the service's checks run for those artifacts. Further
 * helpers list child names and assert that creating or copying fails with an exact
 * LocationException class whose message contains the location.
 */
package com.hp.systinet.repository.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.systinet.repository.ArtifactRepository;
import com.hp.systinet.repository.location.MinimalLocationEntry.EntryType;
import com.hp.systinet.repository.location.exception.AlreadyExistsException;
import com.hp.systinet.repository.location.exception.LocationException;
import com.hp.systinet.repository.location.exception.MissingParentException;
import com.hp.systinet.repository.location.exception.OutOfSyncException;
import com.hp.systinet.repository.location.exception.PathSyntaxException;
import com.hp.systinet.repository.location.l10n.L10nLocation;
import com.hp.systinet.repository.location.util.LocationEntryComparator;
import com.hp.systinet.repository.location.util.LocationEntryFilter;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.structures.ArtifactData;
import com.hp.systinet.repository.util.PropertiesUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.hp.systinet.localization.L10n;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class LocationTest {
    private final ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("pl-location.xml");
    private final LocationService service = context.getBean(LocationService.BEAN_ID, LocationService.class);
    private final PathFactory paths = context.getBean(PathFactory.BEAN_ID, PathFactory.class);
    private final LocationPathFactory locationPaths = context.getBean(LocationPathFactory.BEAN_ID, LocationPathFactory.class);

    private LocationPath path(String text) {
        return locationPaths.newLocationPath(text);
    }

    private void put(String location) {
        // Goes straight to the repository, so no parent or occupancy check runs; the artifact is
        // named after the last segment of the location.
        context.getBean(ArtifactRepository.class).put(location, new ArtifactBase(path(location).getLastSegment()));
    }

    @Test
    public void environmentTransformation() {
        String uuid = UUID.randomUUID().toString();
        // A single UUID round-trips through the set constructor, the comma-separated string yields
        // one UUID per part, null gives a null string, and an empty string is rejected.
        assertEquals(uuid, new EnvironmentTransformation("dev", Collections.singleton(PropertiesUtil.toUuid(uuid))).getWsUuidStr());
        assertEquals(2, new EnvironmentTransformation("dev", uuid + "," + UUID.randomUUID()).getWsUuids().size());
        assertNull(new EnvironmentTransformation("dev", (String) null).getWsUuidStr());
        try {
            new EnvironmentTransformation("dev", "");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void exceptionsKeepTheirMessage() {
        final L10n message = new L10nLocation("invalid.path.syntax", new Object[] {"x"});
        // The message object, whether passed to the constructor or set later by a subclass, must
        // come back as the same instance, and its text must match that of a PathSyntaxException
        // built with the same argument.
        assertSame(message, new LocationException(message).getL10nMessasge());
        LocationException later = new LocationException() {
            {
                setMessage(message);
            }
        };
        assertSame(message, later.getL10nMessasge());
        assertEquals(new PathSyntaxException("x").getMessage(), later.getMessage());
    }

    @Test
    public void paths() throws Exception {
        // A leading ".." is dropped from an absolute path but kept in a relative one.
        assertEquals("/a/c", paths.newPath("/a/./b/../c").normalize().toString());
        assertEquals("../x", paths.newPath("a/../../x").normalize().toString());
        assertEquals("/x", paths.newPath("/../x").normalize().toString());
        Path path = paths.newPath("/a").append("b").append(paths.newPath("c/d/"));
        // Appending keeps the first path's leading separator and takes the trailing separator from
        // the last part appended.
        assertEquals(path, paths.newPath("/a/b/c/d/"));
        assertEquals("c/d/", path.removeFirstSegments(2).toString());
        assertTrue(paths.newPath("/a/b").isPrefixOf(path));
        assertFalse(paths.newPath("a/b").isPrefixOf(path));
        assertEquals(new URI("http://host/base/a%20b/c"), paths.newPath("a b/c").toUri(new URI("http://host/base")));
        // Doubled separators and null are all syntax errors, and each message must contain the
        // offending text, which is "null" for null.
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
    public void locationPaths() {
        // The query parameters become path parameters, and the escaped space arrives decoded in
        // the segment; the "." is only removed by the normalize below.
        LocationPath path = locationPaths.fromUri("http://localhost/a/./b%20c?env=dev&datetime=2026-12-01");
        assertEquals(paths.newPath("/a/b c"), path.normalize().getPath());
        assertEquals("2026-12-01", path.getPathParameter(LocationPath.PARAMETER_DATETIME));
        // Parameters carry through normalize, removeLastSegments and append.
        assertEquals("dev", path.normalize().removeLastSegments(1).append("d").getPathParameter(LocationPath.PARAMETER_ENVIRONMENT));
        try {
            locationPaths.fromUri("http://localhost/a b");
            fail();
        } catch (PathSyntaxException expected) {
        }
    }

    @Test
    public void entries() {
        LocationEntryFactory entries = context.getBean(LocationEntryFactory.BEAN_ID, LocationEntryFactory.class);
        ArtifactBase artifact = new ArtifactBase("a", new ArtifactData(new byte[] {1}));
        LocationArtifactEntry entry = entries.createLocationArtifactEntry(path("/a"), artifact);
        // Expects the owner to equal the user.name system property and isEmptyFile to be false for
        // one byte of data.
        assertEquals(Arrays.asList(artifact.getId(), "a", System.getProperty("user.name"), path("/a"), false),
            Arrays.asList(entry.getId(), entry.getName(), entry.getOwner(), entry.getLocationPath(), entry.isEmptyFile()));
        // An artifact built without data counts as an empty file.
        assertTrue(entries.createLocationArtifactEntry(path("/b"), new ArtifactBase("b")).isEmptyFile());
        assertEquals(artifact.getId(), entries.createMinimalLocationEntry(EntryType.ARTIFACT, artifact.getId()).getId());
    }

    @Test
    public void collections() {
        // /docs does not exist yet, so creating without intermediates fails for the missing
        // parent.
        assertFails(MissingParentException.class, null, "/docs/wsdl");
        // The relative path with a trailing separator is cleaned to "/docs/wsdl", the "env"
        // parameter stays on the returned entry's path, and passing true also creates /docs.
        LocationCollectionEntry wsdl = service.createCollection(locationPaths.newLocationPath("docs/wsdl/", "env", "dev"), true);
        assertEquals(locationPaths.newLocationPath("/docs/wsdl", "env", "dev"), wsdl.getLocationPath());
        // /docs already exists as the intermediate created above.
        assertFails(AlreadyExistsException.class, null, "/docs");
        assertTrue(service.isEmpty(wsdl));
        put("/docs/wsdl/a");
        assertFalse(service.isEmpty(wsdl));
        // A plain artifact is never returned as a collection.
        assertNull(service.getCollection(path("/docs/wsdl/a")));
        LocationEntry original = service.getLocationEntry(path("/docs/wsdl/a"));

        LocationCollectionEntry docs = service.getCollection(path("/docs"));
        // The copied root is named after the destination's last segment, not after the source's
        // "docs".
        assertEquals("backup", service.copyCollection(docs, path("/backup")).getName());
        LocationEntry copied = service.getLocationEntry(path("/backup/wsdl/a"));
        assertEquals("a", copied.getName());
        // Copies are new artifacts with ids of their own.
        assertNotEquals(original.getId(), copied.getId());
        // The destination must be free, and its parent must already exist, because copying never
        // creates intermediates.
        assertFails(AlreadyExistsException.class, docs, "/backup");
        assertFails(MissingParentException.class, docs, "/none/backup");

        assertTrue(service.deleteCollection(path("/docs")));
        // The second delete finds nothing and reports false.
        assertFalse(service.deleteCollection(path("/docs")));
        assertNull(service.getLocationEntry(path("/docs/wsdl/a")));
        service.createCollection(path("/docs"), false);
        // docs still refers to the deleted collection, and the recreated one has another id, so
        // the copy fails on the sync check before the destination is looked at.
        assertFails(OutOfSyncException.class, docs, "/docs");
    }

    @Test
    public void listing() {
        LocationCollectionEntry docs = service.createCollection(path("/docs"), false);
        put("/docs/b");
        put("/docs/.hidden");
        service.createCollection(path("/docs/z"), false);
        // The unsorted, unfiltered listing keeps the hidden entry.
        assertEquals("[.hidden, b, z]", names(docs, null, null));
        // Sorting by type puts the collection z first, and the artifacts follow by name.
        assertEquals("[z, .hidden, b]", names(docs, LocationEntryComparator.BY_TYPE_BY_NAME, null));
        // The file-only filter drops the collection and, by default, the dot-named entry;
        // includeHiddenEntries(true) brings .hidden back.
        assertEquals("[b]", names(docs, null, LocationEntryFilter.FILE_ONLY_FILTER));
        assertEquals("[.hidden, b]", names(docs, null, LocationEntryFilter.FILE_ONLY_FILTER.includeHiddenEntries(true)));
        assertEquals("[z]", names(docs, null, LocationEntryFilter.COLLECTION_ONLY_FILTER));
        // Keeps both kinds of entry but still hides names starting with a dot.
        assertEquals("[b, z]", names(docs, null, LocationEntryFilter.VISIBLE_FILES_AND_COLLECTIONS_FILTER));
    }

    /**
     * The expected exception comes from the last call, where docs is stale after the delete and
     * recreate.
     */
    @Test(expected = OutOfSyncException.class)
    public void occupancy() {
        LocationCollectionEntry docs = service.createCollection(path("/docs"), false);
        put("/docs/a");
        assertEquals(EntryType.ARTIFACT, service.locationTakenBy(path("/docs/a")).getEntryType());
        assertNull(service.locationTakenBy(path("/docs/b")));
        // A path beneath a plain artifact conflicts, while a free path under a collection does
        // not.
        assertTrue(service.isConflictingLocation(path("/docs/a/b")));
        assertFalse(service.isConflictingLocation(path("/docs/b")));
        service.deleteCollection(path("/docs"));
        service.createCollection(path("/docs"), false);
        assertFalse(service.isSynchronized(docs));
        service.listCollectionEntries(docs, null);
    }

    private String names(LocationCollectionEntry collection, LocationEntryComparator sort, LocationEntryFilter filter) {
        List<String> names = new ArrayList<String>();
        for (LocationEntry entry : service.listCollectionEntries(collection, sort, filter)) {
            names.add(entry.getLocationPath().getLastSegment());
        }
        return names.toString();
    }

    // creates the location, or copies src there when it is given
    private void assertFails(Class<?> type, LocationCollectionEntry src, String location) {
        try {
            if (src == null) {
                service.createCollection(path(location), false);
            } else {
                service.copyCollection(src, path(location));
            }
            fail(location);
        } catch (LocationException e) {
            // The exact class is compared, so a subclass of the expected type would fail the
            // check.
            assertEquals(type, e.getClass());
            // Holds because the service passes the location string as the message argument.
            assertTrue(e.getMessage().contains(location));
        }
    }
}
