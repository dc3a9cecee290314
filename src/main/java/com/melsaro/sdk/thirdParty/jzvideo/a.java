package com.melsaro.sdk.thirdParty.jzvideo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Data source: an ordered map of keys to URLs, a current index, a title, a header map and a flag
 * that MyVideoPlayer sets from its loop setting.
 */
public class a {
    public LinkedHashMap b;
    public boolean e;
    public HashMap<String, String> d;
    public int a;
    public String c;

    /**
     * A single URL is stored under "URL_KEY_DEFAULT", so index 0 resolves to it.
     */
    public a(String url, String title) {
        this.b = new LinkedHashMap();
        this.c = "";
        this.d = new HashMap();
        this.e = false;
        this.b.put("URL_KEY_DEFAULT", url);
        this.c = title;
        this.a = 0;
    }

    /**
     * Entries are copied, so later changes to urlMap do not affect this instance.
     */
    public a(LinkedHashMap urlMap, String title) {
        this.b = new LinkedHashMap();
        this.c = "";
        this.d = new HashMap();
        this.e = false;
        this.b.clear();
        this.b.putAll(urlMap);
        this.c = title;
        this.a = 0;
    }

    /**
     * Copies only the map and title. The index, headers and flag return to their defaults.
     */
    public a a() {
        LinkedHashMap newUrlMap = new LinkedHashMap();
        newUrlMap.putAll(this.b);
        return new a(newUrlMap, this.c);
    }

    /**
     * Returns the key at position index in insertion order, or null when index is negative or not
     * below the map size.
     */
    public String a(int index) {
        Set keySet = this.b.keySet();
        int i = 0;
        Iterator iterator = keySet.iterator();

        Object obj;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            obj = iterator.next();
        } while (i++ != index);

        return obj.toString();
    }

    public Object b() {
        return this.a(this.a);
    }

    /**
     * Same walk as a(int) but returns the mapped value. It also returns null for an out-of-range
     * index.
     */
    public Object b(int index) {
        Set keySet = this.b.keySet();
        int i = 0;
        Iterator iterator = keySet.iterator();

        do {
            if (!iterator.hasNext()) {
                return null;
            }

            Object key = iterator.next();
            if (i++ == index) {
                return this.b.get(key);
            }
        } while (true);
    }

    public Object c() {
        return this.b(this.a);
    }

}
