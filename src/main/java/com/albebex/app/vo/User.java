/*
 * Works out each entry's letter once at construction through pinyin4j, then orders entries by that
 * letter with # last and ties broken by the raw name.
 */
package com.albebex.app.vo;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * A country or region of the picker, sorted by the first letter of its name (pinyin for Chinese
 * names); names that start with no letter sort last under "#".
 */
public class User implements Comparable<User> {

    private String name;
    private int id;
    private String code;
    private String firstLetter;

    public User(String name, int id, String code) {
        this.name = name;
        this.id = id;
        this.code = code;
        this.firstLetter = letterOf(name);
    }

    /**
     * A leading Chinese character takes the first letter of its first pinyin reading (array slot 0
     * when it has several). A digit has no pinyin, so it stays as it is, is not A-Z after
     * upper-casing, and maps to #.
     */
    private static String letterOf(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0) {
            first = pinyin[0].charAt(0);
        }
        first = Character.toUpperCase(first);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    @Override
    public int compareTo(User other) {
        // With the same letter, names follow plain String order, which compares UTF-16 code units,
        // not pinyin.
        if (firstLetter.equals(other.firstLetter)) {
            return name.compareTo(other.name);
        }
        if ("#".equals(firstLetter)) {
            return 1;
        }
        if ("#".equals(other.firstLetter)) {
            return -1;
        }
        return firstLetter.compareTo(other.firstLetter);
    }
}
