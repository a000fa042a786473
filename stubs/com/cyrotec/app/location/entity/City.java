package com.cyrotec.app.location.entity;

/**
 * Stand-in for the host app's region entry: a province (level 1), city (2) or county (3) of the
 * host's region table, under the region it belongs to.
 */
public class City {
    private final int id;
    private final String name;
    private final int level;
    private final int parentId;

    public City(int id, String name, int level, int parentId) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.parentId = parentId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getParentId() {
        return parentId;
    }

    /** The host's table holds no wholesale markets, only administrative regions. */
    public boolean isMarket() {
        return false;
    }
}
