/*
 * Checks that MD5Utils.getSign gives a fixed digest that does not depend on map insertion order.
 */
package com.game.zw.base;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class MD5UtilsTest {

    @Test
    public void signSortsKeyValueStringsBeforeHashing() {
        Map<String, String> first = new LinkedHashMap<>();
        // The order depends on sorting the joined key-value strings rather than the keys. "ab1"
        // sorts before "az" because b < z, while by key "a" would come before "ab".
        first.put("b", "0");
        first.put("ab", "1");
        first.put("a", "z");
        Map<String, String> second = new LinkedHashMap<>();
        second.put("a", "z");
        second.put("b", "0");
        second.put("ab", "1");
        assertEquals("1bcdeae16ac73acd1790b10415078813", MD5Utils.getSign(first)); // md5("ab1azb0")
        assertEquals(MD5Utils.getSign(first), MD5Utils.getSign(second));
    }
}
