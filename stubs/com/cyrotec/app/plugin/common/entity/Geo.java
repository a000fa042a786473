package com.cyrotec.app.plugin.common.entity;

/**
 * Stand-in for the host app's position that requests carry.
 */
public class Geo {
    public double lat;
    public double lng;

    public Geo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
