// Stand-in for the platform's NotNull annotation.
package com.hp.systinet.annotation;

public @interface NotNull {
}
