// Stand-in for the platform's artifact data: content bytes.
package com.hp.systinet.repository.structures;

public class ArtifactData {
    private final byte[] content;

    public ArtifactData(byte[] content) {
        this.content = content;
    }

    public byte[] getContent() {
        return content;
    }
}
