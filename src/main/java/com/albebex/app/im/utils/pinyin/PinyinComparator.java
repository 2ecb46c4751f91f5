package com.albebex.app.im.utils.pinyin;

import com.albebex.app.im.database.FriendEntry;

import java.util.Comparator;

/**
 * 按照拼音首字母排序
 * <p>
 * 联系人控件使用
 * <p>
 */
public class PinyinComparator implements Comparator<FriendEntry> {

    @Override
    public int compare(FriendEntry o1, FriendEntry o2) {
        // A "@" letter sorts before everything and a "#" letter after everything; all other
        // letters compare as plain strings, and two equal letters are equal.
        if (o1.letter.equals(o2.letter)) {
            return 0;
        } else if (o1.letter.equals("@") || o2.letter.equals("#")) {
            return -1;
        } else if (o1.letter.equals("#") || o2.letter.equals("@")) {
            return 1;
        } else {
            return o1.letter.compareTo(o2.letter);
        }
    }

}
