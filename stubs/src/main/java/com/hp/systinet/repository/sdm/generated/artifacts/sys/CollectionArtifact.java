// Stand-in for the platform's CollectionArtifact.
package com.hp.systinet.repository.sdm.generated.artifacts.sys;

public class CollectionArtifact extends com.hp.systinet.repository.sdm.ArtifactBase {
}
