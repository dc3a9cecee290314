/*
 * Callback carrying a network request's success flag and response text.
 */
package com.game.zw.pay;

public interface GetPayDataLinster {
    void getDataresult(boolean _success, String _data);
}
