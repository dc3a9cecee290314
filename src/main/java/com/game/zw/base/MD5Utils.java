/*
 * Produces lowercase hex MD5 digests: md5(String) hashes the string's default-charset bytes
 * through md5(byte[]), which encodes the digest with toHexString. getSign joins each map key with
 * its value, sorts those strings, concatenates them and hashes the result.
 */
package com.game.zw.base;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

public class MD5Utils {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();


    public static String getSign(Map<String, String> params) {
        int count = params.size();
        String[] str_array = new String[count];
        int i = 0;
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> item : params.entrySet()) {
            str_array[i++] = item.getKey() + item.getValue();
        }
        // Sorting the key+value strings makes the signature independent of the map's iteration
        // order.
        Arrays.sort(str_array);
        for (String s : str_array) {
            sb.append(s);
        }
        return md5(sb.toString());
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two characters, high nibble first; masking before the shift drops
            // sign extension, e.g. byte -1 gives "ff".
            ret.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }

    public static String md5(String data) {
        String md5 = md5(data.getBytes());
        // If no MD5 provider exists, the input is returned unhashed.
        return md5 != null ? md5 : data;
    }

    public static String md5(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            return toHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
