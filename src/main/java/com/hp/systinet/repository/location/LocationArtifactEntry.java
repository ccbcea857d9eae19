/*
 * Location entry that stands for an artifact. The artifact is never null, its data may be null,
 * and isEmptyFile reports whether the file is empty.
 */
package com.hp.systinet.repository.location;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.annotation.Nullable;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.structures.ArtifactData;

public interface LocationArtifactEntry extends LocationEntry {

    @NotNull
    ArtifactBase getArtifact();

    boolean isEmptyFile();

    @Nullable
    ArtifactData getArtifactData();
}
