package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services: names an API that a GoogleApiClient can be given, with
 * options of type O.
 */
public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
