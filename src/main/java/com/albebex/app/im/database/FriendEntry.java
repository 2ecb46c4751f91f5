package com.albebex.app.im.database;

/** An IM contact row; letter is the index letter its name sorts under ("@" first, "#" last). */
public class FriendEntry {

    public String letter;
}
