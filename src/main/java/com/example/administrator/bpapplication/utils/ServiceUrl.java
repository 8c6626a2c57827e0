/*
 * Server endpoints kept as public static, non-final strings: one base address plus relative paths.
 * Every path starts with a slash and the base has no trailing one, so concatenating base and path
 * gives exactly one separator.
 */
package com.example.administrator.bpapplication.utils;

public class ServiceUrl {
    //接口请求url

    public static String BASEURL = "http://192.168.10.111:8080/md";
    /**
     * 获取商品信息
     */
    public static String goodsInfo = "/terminal/goods/goodsInfo";

    /**
     * 获取站点信息
     */
    public static String gasStation = "/terminal/gasStation/unifiedLatAndLong";

    /**
     * 获取用户信息
     */
    public static String USERINFO = "/terminal/user/info";

    /**
     * 优惠接口
     */
    public static String DISCOUNT = "/terminal/goods/discount";

    /**
     * 确认列表接口
     */
    public static String NOTPAYLIST = "/terminal/goods/notPayList";

    /**
     * 车牌省份接口
     */
    public static String CARPROVINCE = "/static/json/carProvince.json";

    /**
     * 付款接口
     */
    public static String PAY = "/terminal/pay/pay";

    /**
     * 扫码接口
     */

    public static String BARCODESCAN = "/terminal/goods/barcodeScan";

    /**
     * 支付回显接口
     */

    public static String PAYSHOW = "/terminal/pay/payShow";


    /**
     * 服务接口
     */

    public static String SERVICEURL = "/xzTest/serviceUrl";

    /**
     * 广告接口
     */

    public static String ADVERTISEMENT = "/app/file/advertisement";


    /**
     * 刷脸付款
     */

    public static String FACEPAY = "/terminal/pay/payAddFace";


    /**
     * 根据车牌获取有面部图片的数量
     */

    public static String GASHASFPNUMS = "/app/gas/gasHasFpnums";

    /**
     * 刷脸登录
     */

    public static String FACELOGIN = "/terminal/user/faceLogin";



}
