// Stand-in for the platform's Nullable annotation.
package com.hp.systinet.annotation;

public @interface Nullable {
}
