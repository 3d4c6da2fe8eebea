/*
 * Immutable value that pairs a certification name with its issuer; both are set once in the
 * constructor and only read back through the getters.
 */
package com.dormelin.ixdarix.v3.ui.augur;

/**
 * One certification of an augur: its name and the body that issued it (null when the source
 * string names no issuer).
 */
public class AugurCertification {

    private final String name;
    private final String issuer;

    public AugurCertification(String name, String issuer) {
        this.name = name;
        this.issuer = issuer;
    }

    public String getName() {
        return name;
    }

    public String getIssuer() {
        return issuer;
    }
}
