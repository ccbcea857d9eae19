// Stand-in for the platform's AccessControlException.
package com.hp.systinet.repository.exceptions;

public class AccessControlException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
