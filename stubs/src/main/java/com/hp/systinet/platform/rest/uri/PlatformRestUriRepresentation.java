// Stand-in for the platform's REST URI representation: a URI's decoded path and query parameters.
package com.hp.systinet.platform.rest.uri;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PlatformRestUriRepresentation {
    private final URI uri;

    // throws IllegalArgumentException on a malformed URI
    public PlatformRestUriRepresentation(String uri) {
        this.uri = URI.create(uri);
    }

    public String getPath() {
        return uri.getPath();
    }

    public Map<String, Object> getParameters() {
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
                String[] nameValue = pair.split("=", 2);
                parameters.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return parameters;
    }
}
