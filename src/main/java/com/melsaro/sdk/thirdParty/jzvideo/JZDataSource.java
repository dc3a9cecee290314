/*
 * Holds one playback source: an insertion-ordered map from keys to URLs, a title, request headers,
 * a looping flag and currentUrlIndex. Positional lookups walk the map's key order, so
 * currentUrlIndex picks the entry at that position, and getCurrentKey and getCurrentUrl read it.
 */
package com.melsaro.sdk.thirdParty.jzvideo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class JZDataSource {
    public LinkedHashMap urlsMap;
    public boolean looping;
    public HashMap<String, String> headerMap;
    public int currentUrlIndex;
    public String title;

    public JZDataSource(String url, String title) {
        this.urlsMap = new LinkedHashMap();
        this.title = "";
        this.headerMap = new HashMap();
        this.looping = false;
        // A single URL sits under this fixed key, so position 0 resolves to it.
        this.urlsMap.put("URL_KEY_DEFAULT", url);
        this.title = title;
        this.currentUrlIndex = 0;
    }

    public JZDataSource(LinkedHashMap urlMap, String title) {
        this.urlsMap = new LinkedHashMap();
        this.title = "";
        this.headerMap = new HashMap();
        this.looping = false;
        this.urlsMap.clear();
        this.urlsMap.putAll(urlMap);
        this.title = title;
        this.currentUrlIndex = 0;
    }

    /**
     * Only the URL map and title carry over; the copy starts at index 0, not looping, with an
     * empty header map.
     */
    public JZDataSource cloneMe() {
        LinkedHashMap newUrlMap = new LinkedHashMap();
        newUrlMap.putAll(this.urlsMap);
        return new JZDataSource(newUrlMap, this.title);
    }

    public String getKeyFromDataSource(int index) {
        Set keySet = this.urlsMap.keySet();
        int i = 0;
        Iterator iterator = keySet.iterator();

        Object obj;
        // The post-increment compares before counting. For index 1, the first key gives 0 != 1,
        // the second 1 == 1, so it returns the second key. A negative index never matches and
        // yields null.
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            obj = iterator.next();
        } while (i++ != index);

        return obj.toString();
    }

    public Object getCurrentKey() {
        return this.getKeyFromDataSource(this.currentUrlIndex);
    }

    /**
     * Same walk as getKeyFromDataSource but returns the mapped value. It also returns null for an
     * out-of-range index.
     */
    public Object getValueFromLinkedMap(int index) {
        Set keySet = this.urlsMap.keySet();
        int i = 0;
        Iterator iterator = keySet.iterator();

        do {
            if (!iterator.hasNext()) {
                return null;
            }

            Object key = iterator.next();
            if (i++ == index) {
                return this.urlsMap.get(key);
            }
        } while (true);
    }

    public Object getCurrentUrl() {
        return this.getValueFromLinkedMap(this.currentUrlIndex);
    }

}
