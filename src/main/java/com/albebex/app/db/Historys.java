package com.albebex.app.db;

/**
 * One search-history row: the searched text and the kind of search it belongs to.
 */
public class Historys {
    public String name;
    public String type;

    public String getName() {
        return name;
    }
}
