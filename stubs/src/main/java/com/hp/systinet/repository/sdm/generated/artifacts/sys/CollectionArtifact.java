// Stand-in for the platform's collection artifact.
package com.hp.systinet.repository.sdm.generated.artifacts.sys;

import com.hp.systinet.repository.sdm.ArtifactBase;

public class CollectionArtifact extends ArtifactBase {

    public CollectionArtifact(String name) {
        super(name);
    }
}
