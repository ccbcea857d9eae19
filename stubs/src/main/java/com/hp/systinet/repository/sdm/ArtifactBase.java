// Stand-in for the platform's ArtifactBase.
package com.hp.systinet.repository.sdm;

public class ArtifactBase {
}
