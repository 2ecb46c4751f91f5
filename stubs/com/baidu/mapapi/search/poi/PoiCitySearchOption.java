package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's in-city keyword search request (com.baidu.mapapi.search.poi).
 */
public class PoiCitySearchOption {

    String city;
    String keyword;
    int pageNum;
    int pageCapacity = 10;

    /** City, with or without its 市 suffix (三亚 or 三亚市); empty searches every city. */
    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    /** Text looked for in place names and addresses; empty matches every place. */
    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /** Page to return, from 0 (default 0). */
    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /** Places per page (default 10). */
    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
