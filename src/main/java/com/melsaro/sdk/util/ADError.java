/*
 * Turns numeric ad error codes into ADError values that pair the code with readable text. The
 * constants group the codes by range. parseErr switches on a code and puts a fixed description in
 * front of any detail text the caller passes. Codes it does not recognise become AD_UNKNOW_ERROR,
 * and the original code is kept in the text. Instances are plain mutable holders with public
 * fields.
 */
package com.melsaro.sdk.util;

public class ADError {
    /* 参数、权限与初始化错误  1xx */
    public static final int AD_POINT_PARAMETERS_ERROR = 100;    // 点位参数错误
    public static final int AD_PERMISSION_INIT_ERROR = 101;     // 权限初始化错误
    public static final int AD_PERMISSION_REQUEST_ERROR = 102;  // 权限申请错误
    public static final int AD_SDK_INIT_ERROR = 103;            // SDK初始化错误

    /* APP运行期间的异常退出 */
    public static final int AD_SDK_CRASH_ERROR = 104;  // SDK异常退出

    /**
     * No case in parseErr matches this constant, so passing it in hits the default branch: the
     * code stays 6000 and the text repeats 6000 as the detail code.
     */
    public static final int AD_UNKNOW_ERROR = 6000; // 未知错误

    /* 广告返回异常 2xx*/
    public static final int AD_RESULT_NO_AD_ERROR = 204; // 广告返回空数据
    public static final int AD_RESULT_PARSE_ERROR = 210; // 广告返回内容解析失败
    public static final int AD_RESULT_AD_TYPE_ERROR = 211; // 广告返回类型与请求不符
    public static final int AD_RESULT_NET_ERROR = 212; // 广告请求网络失败

    public static final int AD_RESULT_SERVER_ERROR = 214; //广告服务端错误
    public static final int AD_RESULT_PRE_LOAD_SERVER_ERROR = 215; //预缓存服务端错误

    /* 广告素材异常 3xx*/
    public static final int AD_MATERIAL_LOAD_ERROR = 300; // 广告素材加载失败
    public static final int AD_MATERIAL_RENDER_ERROR = 301; // 广告素材渲染失败
    public static final int AD_MATERIAL_SIZE_ERROR = 303; // 开屏广告的自定义跳过按钮尺寸小于3x3dp

    /* 交互异常 4xx*/
    public static final int AD_ILLEGAL_CLICK_OPERATION = 401; // 非法的广告点击操作
    public static final int AD_ILLEGAL_VIEW = 402; // 非法布局

    /* 请求数据过滤 xxxxx*/
    public static final int AD_CAN_NOT_FOUND_ERROR = 10301; // 广告位无法找到
    /**
     * The codes in this block are not in ascending order; AD_TOKEN_ERROR (10413) comes last but
     * still has its own case in parseErr.
     */
    public static final int AD_IP_ERROR = 10408; // IP已过滤
    public static final int AD_MEDIA_VERSION_ERROR = 10414; // 媒体版本号不匹配
    public static final int AD_DAYLY_REQUEST_ERROR = 10415; // 单个设备达到日请求上限
    public static final int AD_IMEI_ERROR = 10416; // imei格式已过滤
    public static final int AD_IMEI2_ERROR = 10417; // imei已过滤
    public static final int AD_IDFA_ERROR = 10418; // idfa格式已过滤
    public static final int AD_IDFA2_ERROR = 10419; // idfa已过滤
    public static final int AD_UA_ERROR = 10420; // ua已过滤
    public static final int AD_TOKEN_ERROR = 10413; // Token校验失败

    /**
     * Public and mutable; the no-arg constructor leaves code at 0 and msg null, so callers that
     * use it must set both.
     */
    public int code;
    public String msg;

    public ADError() {
    }

    /**
     * Stores both values as given, with no check on the code's range or on msg being null.
     */
    public ADError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Delegates with an empty detail, so the resulting text is the fixed description followed by a
     * trailing space.
     */
    public static ADError parseErr(int code) {
        return parseErr(code, "");
    }

    // 根据业务编码返回错误描述
    public static ADError parseErr(int code, String message) {
        ADError adError;
        // Every constant except AD_UNKNOW_ERROR has its own case, and case order does not matter
        // because the switch matches by value. A new code needs both a constant and a case here;
        // without the case it falls into default.
        switch (code) {
            case AD_POINT_PARAMETERS_ERROR:
                // The text is the description, one space, then message; a null message is appended
                // as the text null by Java string concatenation.
                adError = new ADError(code, "广告位参数错误 " + message);
                break;
            case AD_PERMISSION_INIT_ERROR:
                adError = new ADError(code, "权限配置错误 " + message);
                break;
            case AD_PERMISSION_REQUEST_ERROR:
                adError = new ADError(code, "权限申请失败 " + message);
                break;
            case AD_SDK_INIT_ERROR:
                adError = new ADError(code, "SDK初始化失败 " + message);
                break;
            case AD_SDK_CRASH_ERROR:
                adError = new ADError(code, "SDK异常退出 " + message);
                break;
            case AD_RESULT_NO_AD_ERROR:
                adError = new ADError(code, "无广告返回 " + message);
                break;
            case AD_RESULT_PARSE_ERROR:
                adError = new ADError(code, "广告返回内容解析失败 " + message);
                break;
            case AD_RESULT_AD_TYPE_ERROR:
                adError = new ADError(code, "广告返回类型与请求不符 " + message);
                break;
            case AD_RESULT_NET_ERROR:
                adError = new ADError(code, "广告请求网络失败 " + message);
                break;
            case AD_RESULT_SERVER_ERROR:
                adError = new ADError(code, "广告服务器错误 " + message);
                break;
            case AD_RESULT_PRE_LOAD_SERVER_ERROR:
                adError = new ADError(code, "请求预缓存服务失败 " + message);
                break;
            case AD_MATERIAL_LOAD_ERROR:
                adError = new ADError(code, "广告素材加载失败 " + message);
                break;
            case AD_MATERIAL_RENDER_ERROR:
                adError = new ADError(code, "广告素材渲染失败 " + message);
                break;
            case AD_MATERIAL_SIZE_ERROR:
                adError = new ADError(code, "开屏广告的自定义跳过按钮尺寸小于3x3dp " + message);
                break;
            case AD_ILLEGAL_CLICK_OPERATION:
                adError = new ADError(code, "非法的广告点击操作 " + message);
                break;
            case AD_ILLEGAL_VIEW:
                adError = new ADError(code, "非法布局 " + message);
                break;
            case AD_CAN_NOT_FOUND_ERROR:
                adError = new ADError(code, "广告位无法找到 " + message);
                break;
            case AD_IMEI2_ERROR:
                adError = new ADError(code, "imei已过滤 " + message);
                break;
            case AD_IMEI_ERROR:
                adError = new ADError(code, "imei格式已过滤 " + message);
                break;
            case AD_MEDIA_VERSION_ERROR:
                adError = new ADError(code, "媒体版本号不匹配 " + message);
                break;
            case AD_DAYLY_REQUEST_ERROR:
                adError = new ADError(code, "单个设备达到日请求上限 " + message);
                break;
            case AD_IDFA_ERROR:
                adError = new ADError(code, "idfa格式已过滤 " + message);
                break;
            case AD_IP_ERROR:
                adError = new ADError(code, "IP已过滤 " + message);
                break;
            case AD_TOKEN_ERROR:
                adError = new ADError(code, "Token校验失败 " + message);
                break;
            case AD_IDFA2_ERROR:
                adError = new ADError(code, "idfa已过滤 " + message);
                break;
            case AD_UA_ERROR:
                adError = new ADError(code, "ua已过滤 " + message);
                break;
            default:
                // Unknown codes are replaced rather than passed through. For parseErr(999,
                // "timeout") the result has code 6000 and text containing 999 and timeout, so a
                // caller comparing code against its original value will not find a match.
                adError = new ADError(AD_UNKNOW_ERROR,
                        "未知错误，详细码：" + code + "错误信息： " + message);
                break;
        }
        return adError;
    }
}
