/*
 * Offers a static error-code callback whose body ignores the code.
 */
package com.xl.jni;

public class JNICallback {

    /**
     * 玄乐开发功能响应
     */
    public static void openXuanleErrorCallback(final int errCode){
    }
}
