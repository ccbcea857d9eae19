// Stand-in for the platform's artifact repository server: artifacts kept in memory by absolute location text.
package com.hp.systinet.repository;

import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.generated.artifacts.sys.CollectionArtifact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ArtifactRepository {
    private final Map<String, ArtifactBase> artifacts = new TreeMap<String, ArtifactBase>();

    public ArtifactRepository() {
        artifacts.put("/", new CollectionArtifact(""));
    }

    public ArtifactBase get(String location) {
        return artifacts.get(location);
    }

    public void put(String location, ArtifactBase artifact) {
        artifacts.put(location, artifact);
    }

    public ArtifactBase remove(String location) {
        return artifacts.remove(location);
    }

    public List<String> getLocations() {
        return new ArrayList<String>(artifacts.keySet());
    }
}
