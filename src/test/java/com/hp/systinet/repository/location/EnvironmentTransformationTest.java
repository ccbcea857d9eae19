package com.hp.systinet.repository.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.util.PropertiesUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class EnvironmentTransformationTest {
    private static final String U1 = "0d1b3e6a-4c5f-4a8e-9b2d-1f2e3d4c5b6a";
    private static final String U2 = "7e8f9a0b-1c2d-4e3f-8a9b-0c1d2e3f4a5b";

    @Test
    public void givesWorkspacesBackAsSetAndString() {
        Set<Uuid> uuids = new HashSet<Uuid>(Arrays.asList(PropertiesUtil.toUuid(U1), PropertiesUtil.toUuid(U2)));
        EnvironmentTransformation fromSet = new EnvironmentTransformation("dev", uuids);
        EnvironmentTransformation fromString = new EnvironmentTransformation("dev", fromSet.getWsUuidStr());
        assertEquals(uuids, fromString.getWsUuids());
        assertEquals(new HashSet<String>(Arrays.asList(U1, U2)),
            new HashSet<String>(Arrays.asList(fromString.getWsUuidStr().split(","))));
    }

    @Test
    public void nullStringGivesNoWorkspaces() {
        EnvironmentTransformation transformation = new EnvironmentTransformation("dev", (String) null);
        assertTrue(transformation.getWsUuids().isEmpty());
        assertNull(transformation.getWsUuidStr());
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyStringIsMalformed() {
        new EnvironmentTransformation("dev", "");
    }
}
