// Stand-in for the platform's REST URI representation.
package com.hp.systinet.platform.rest.uri;

public class PlatformRestUriRepresentation {
}
