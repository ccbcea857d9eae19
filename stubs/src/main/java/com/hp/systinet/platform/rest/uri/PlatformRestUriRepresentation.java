// Stand-in for the platform's REST URI representation: a URI's decoded path and query parameters.
package com.hp.systinet.platform.rest.uri;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlatformRestUriRepresentation {
    private final String path;
    private final Map<String, Object> parameters = new LinkedHashMap<String, Object>();

    /**
     * Throws IllegalArgumentException on a malformed URI.
     */
    public PlatformRestUriRepresentation(String uri) {
        URI parsed = URI.create(uri);
        path = parsed.getPath();
        if (parsed.getRawQuery() != null) {
            for (String pair : parsed.getRawQuery().split("&")) {
                int equals = pair.indexOf('=');
                parameters.put(decode(equals < 0 ? pair : pair.substring(0, equals)), equals < 0 ? "" : decode(pair.substring(equals + 1)));
            }
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getPath() {
        return path;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }
}
