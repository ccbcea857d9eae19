// Stand-in for the platform's artifact: a named file with an id, an owner, dates and optional data.
package com.hp.systinet.repository.sdm;

import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.structures.ArtifactData;

import java.util.Date;
import java.util.UUID;

public class ArtifactBase {
    private final Uuid id = new Uuid(UUID.randomUUID().toString());
    private final String name;
    // the operating-system user stands in for the signed-in user
    private final String owner = System.getProperty("user.name");
    private final Date createDate = new Date();
    private final ArtifactData data;

    public ArtifactBase(String name) {
        this(name, null);
    }

    public ArtifactBase(String name, ArtifactData data) {
        this.name = name;
        this.data = data;
    }

    public Uuid getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getLastModificationDate() {
        return createDate;
    }

    public ArtifactData getData() {
        return data;
    }
}
