/*
 * Contract for an authentication exchange: send data, handle replies, report result.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.auth;

public interface Authenticator {
    void reset();

    boolean isAuthPassed();

    byte[] getAuthData();

    boolean handleAuthData(byte[] authData);
}
