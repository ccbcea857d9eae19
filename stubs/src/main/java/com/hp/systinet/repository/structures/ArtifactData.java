// Stand-in for the platform's ArtifactData.
package com.hp.systinet.repository.structures;

public class ArtifactData {
}
