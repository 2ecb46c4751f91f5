package com.albebex.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Place list for the Baidu location and search stand-ins (stubs/com/baidu/...) and the stub
 * server's activities and shops: 28 well-known places in Sanya and Haikou (Hainan), with approximate Baidu (bd09ll) coordinates,
 * and the device's fix as configured by system properties:
 * albebex.latitude / albebex.longitude (default: 三亚明珠广场 from this list),
 * albebex.city and albebex.address (optional; otherwise taken from the nearest place).
 */
public final class Places {

    /** Both cities lie in one province. */
    public static final String PROVINCE = "海南省";

    /** One place: name, street address (without province, city, district), city, district, point. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String district;
        public final double latitude;
        public final double longitude;

        Place(String name, String city, String district, String address, double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.district = district;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** Province, city, district and street address, as an address line reads in China. */
        public String fullAddress() {
            return PROVINCE + city + district + address;
        }

        /** The street part of the address: up to the first 路/大道/街, or the whole address. */
        public String street() {
            int best = -1;
            for (String end : new String[]{"大道", "路", "街"}) {
                int i = address.indexOf(end);
                if (i >= 0 && (best < 0 || i + end.length() < best)) {
                    best = i + end.length();
                }
            }
            return best < 0 ? address : address.substring(0, best);
        }
    }

    private static final String SY = "三亚市";
    private static final String HK = "海口市";

    /** The shipped list. */
    public static final List<Place> ALL = Collections.unmodifiableList(new ArrayList<Place>() {{
        // Sanya, downtown
        add(new Place("三亚明珠广场", SY, "天涯区", "解放路与新风街交汇处", 18.2585, 109.5142));
        add(new Place("三亚第一市场", SY, "天涯区", "新建街155号", 18.2620, 109.5108));
        add(new Place("解放路步行街", SY, "天涯区", "解放路", 18.2560, 109.5125));
        add(new Place("夏日百货", SY, "天涯区", "解放路618号", 18.2548, 109.5118));
        add(new Place("三亚市人民医院", SY, "天涯区", "解放路558号", 18.2610, 109.5160));
        add(new Place("三亚河滨公园", SY, "天涯区", "河西路", 18.2600, 109.5175));
        add(new Place("三亚汽车总站", SY, "天涯区", "解放路1号", 18.2686, 109.5064));
        add(new Place("凤凰岛", SY, "天涯区", "凤凰岛路", 18.2445, 109.5058));
        // Sanya, bays and sights
        add(new Place("鹿回头风景区", SY, "吉阳区", "鹿回头路", 18.2215, 109.5115));
        add(new Place("大东海旅游区", SY, "吉阳区", "榆亚路", 18.2240, 109.5290));
        add(new Place("三亚学院", SY, "吉阳区", "学院路191号", 18.3050, 109.5540));
        add(new Place("亚龙湾", SY, "吉阳区", "亚龙湾路", 18.2370, 109.6455));
        add(new Place("亚龙湾热带天堂森林公园", SY, "吉阳区", "亚龙湾路森林公园段", 18.2540, 109.6365));
        add(new Place("三亚湾椰梦长廊", SY, "天涯区", "三亚湾路", 18.2750, 109.4780));
        add(new Place("三亚千古情景区", SY, "天涯区", "凤凰路333号", 18.3020, 109.4720));
        add(new Place("三亚凤凰国际机场", SY, "天涯区", "迎宾路", 18.3090, 109.4190));
        add(new Place("西岛", SY, "天涯区", "西岛渔村", 18.2430, 109.3815));
        add(new Place("天涯海角游览区", SY, "天涯区", "天涯路", 18.2990, 109.3555));
        add(new Place("南山文化旅游区", SY, "崖州区", "南山路", 18.3010, 109.2140));
        add(new Place("蜈支洲岛", SY, "海棠区", "海棠湾镇蜈支洲岛", 18.3180, 109.7705));
        add(new Place("三亚国际免税城", SY, "海棠区", "海棠北路118号", 18.3430, 109.7360));
        // Haikou
        add(new Place("骑楼老街", HK, "龙华区", "中山路", 20.0520, 110.3510));
        add(new Place("万绿园", HK, "龙华区", "滨海大道", 20.0450, 110.3320));
        add(new Place("假日海滩", HK, "秀英区", "滨海大道西段", 20.0390, 110.2720));
        add(new Place("海南大学", HK, "美兰区", "人民大道58号", 20.0620, 110.3300));
        add(new Place("海南省博物馆", HK, "美兰区", "国兴大道68号", 20.0200, 110.3655));
        add(new Place("五公祠", HK, "琼山区", "海府路169号", 20.0210, 110.3700));
        add(new Place("海口美兰国际机场", HK, "美兰区", "美兰机场路", 19.9410, 110.4655));
    }});

    private Places() {
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double distance(Place place, double lat, double lng) {
        return distance(place.latitude, place.longitude, lat, lng);
    }

    /** Beyond this distance from every listed place a point counts as outside the list's area. */
    public static final double AREA_METRES = 20000;

    /**
     * The listed place nearest to a point, or null when none lies within AREA_METRES (the point is
     * outside the two cities, so the list says nothing about its address).
     */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place p : ALL) {
            if (best == null || distance(p, lat, lng) < distance(best, lat, lng)) {
                best = p;
            }
        }
        return best != null && distance(best, lat, lng) <= AREA_METRES ? best : null;
    }

    /**
     * True when the keyword is empty or occurs in the place's name, district or street address
     * (not in the province or city, which every place of a city shares).
     */
    public static boolean matches(Place place, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        return place.name.toLowerCase(Locale.ROOT).contains(k)
                || (place.district + place.address).toLowerCase(Locale.ROOT).contains(k);
    }

    /** The places sorted by distance from a point, nearest first (a new list). */
    public static List<Place> byDistance(List<Place> places, final double lat, final double lng) {
        List<Place> sorted = new ArrayList<>(places);
        sorted.sort(Comparator.comparingDouble(p -> distance(p, lat, lng)));
        return sorted;
    }

    /** Page pageNum (from 0) of pageCapacity items; an empty list past the end. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageCapacity) {
        int from = Math.max(0, pageNum) * Math.max(1, pageCapacity);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, pageCapacity))));
    }

    /** A city name without its 市 suffix, for comparing "三亚" with "三亚市". */
    public static String bareCity(String city) {
        if (city == null) {
            return "";
        }
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** The device's latitude: system property albebex.latitude, default 三亚明珠广场. */
    public static double deviceLatitude() {
        return number("albebex.latitude", ALL.get(0).latitude);
    }

    /** The device's longitude: system property albebex.longitude, default 三亚明珠广场. */
    public static double deviceLongitude() {
        return number("albebex.longitude", ALL.get(0).longitude);
    }

    /** System property albebex.city, or null when unset or blank. */
    public static String deviceCity() {
        return text("albebex.city");
    }

    /** System property albebex.address, or null when unset or blank. */
    public static String deviceAddress() {
        return text("albebex.address");
    }

    private static double number(String key, double fallback) {
        String v = System.getProperty(key);
        if (v == null || v.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            System.err.println("Places: " + key + "=" + v + " is not a number, using " + fallback);
            return fallback;
        }
    }

    private static String text(String key) {
        String v = System.getProperty(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }
}
