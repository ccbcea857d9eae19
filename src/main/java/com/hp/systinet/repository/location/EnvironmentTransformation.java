/*
 * Holds an environment string together with a read-only set of Uuid values. The set can come from
 * a set, from comma-separated text, or be absent. Every constructor rejects a null environment and
 * ends with an unmodifiable set, so callers cannot change what the getters return. getWsUuidStr
 * turns the set back into comma-separated text, and the string constructor accepts that text, null
 * included.
 */
package com.hp.systinet.repository.location;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.util.PropertiesUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.lang.Validate;

public final class EnvironmentTransformation {
    /**
     * Qualified name for this transformation, made of the location-transform namespace and the
     * local part "environment".
     */
    public static final QName NAME = new QName("http://hp.com/2009/11/systinet/platform/location/transform", "environment");
    public static final String UNSPECIFIED = "";
    private String env;
    private Set<Uuid> wsUuids;

    public EnvironmentTransformation(@NotNull String env) {
        Validate.notNull(env);
        this.env = env;
        this.wsUuids = Collections.emptySet();
    }

    public EnvironmentTransformation(@NotNull String env, @NotNull Set<Uuid> wsUuids) {
        Validate.notNull(env);
        Validate.notNull(wsUuids);
        this.env = env;
        // The caller's set is copied into a new HashSet before it is wrapped, so later changes to
        // that set do not reach this object.
        this.wsUuids = Collections.unmodifiableSet(new HashSet<Uuid>(wsUuids));
    }

    public EnvironmentTransformation(@NotNull String env, String wsUuidsStr) {
        Validate.notNull(env);

        this.env = env;

        if (wsUuidsStr != null) {
            // The parsed set is wrapped like the one in the set-based constructor, so getWsUuids
            // stays read-only whichever constructor was used.
            this.wsUuids = Collections.unmodifiableSet(convertUuids(wsUuidsStr));
        } else {
            this.wsUuids = Collections.emptySet();
        }
    }

    public String getEnvironment() {
        return env;
    }

    public Set<Uuid> getWsUuids() {
        return wsUuids;
    }

    /**
     * Returns null, not an empty string, when the set is empty. Otherwise it joins the values with
     * commas in HashSet iteration order, so UUIDs a and b give "a,b" or "b,a".
     */
    public String getWsUuidStr() {
        if (this.getWsUuids().isEmpty()) {
            return null;
        }

        StringBuffer ret = new StringBuffer();
        boolean first = true;
        for (Uuid uuid : this.getWsUuids()) {
            if (first) {
                first = false;
            } else {
                ret.append(",");
            }
            ret.append(uuid.toString());
        }
        return ret.toString();
    }

    private Set<Uuid> convertUuids(String ws) {
        Set<Uuid> uuids = new HashSet<Uuid>();

        // String.split drops trailing empty pieces, and each piece goes to PropertiesUtil.toUuid
        // untrimmed. A duplicate UUID collapses into one set element, so "a,a" yields a single
        // Uuid.
        for (String suuid : ws.split(",")) {
            uuids.add(PropertiesUtil.toUuid(suuid));
        }

        return uuids;
    }
}
