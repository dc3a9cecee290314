package com.xl.jni;

/**
 * Codes shared with the native side; the numbers must match what the C++ code expects.
 */
public class ParameterEnum {

    /**
     * 参数的返回类型
     */
    public static int Enum_Void = 0;//void
    public static int Enum_String = 1;//String
    public static int Enum_Integer = 2;//Integer
    public static int Enum_Float = 3;//double
    public static int Enum_Boolean = 4;//bool


    /**
     * 玄乐插件回调C++
     */
    //内置接口
    //绑定手机
    public static String Action_BindPhone = "bindPhone";
    //兑换券
    public static String Action_Coupon = "coupon";
    //订单列表
    public static String Action_OrderList = "orderList";



    /**
     * 错误
     */
    public static int Jump_Error_NoXuanle = 1;//玄乐不存在
    /**
     * Error codes start at 1, so 0 is free to mean no error.
     */
    public static int Jump_Error_ENoAction = 2;//没有找到对应的界面 ENoAction
    public static int Jump_Error_EOtherError = 3;//其他错误
}
