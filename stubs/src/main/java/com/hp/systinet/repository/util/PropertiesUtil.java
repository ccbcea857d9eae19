// Stand-in for the platform's PropertiesUtil: only the Uuid conversion.
package com.hp.systinet.repository.util;

import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.UUID;

public final class PropertiesUtil {
    private PropertiesUtil() {
    }

    /**
     * Throws IllegalArgumentException on text that is no UUID, the empty string included.
     */
    public static Uuid toUuid(String text) {
        return new Uuid(UUID.fromString(text).toString());
    }
}
