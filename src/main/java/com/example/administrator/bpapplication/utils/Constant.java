/*
 * Process-wide mutable settings held as public static fields. Empty strings and a gun count of -1
 * are the unset defaults.
 */
package com.example.administrator.bpapplication.utils;

public class Constant {

    //站点号
    public static String STATIONCODE = "";
    //油枪数量
    public static Integer OILGUNSUM = -1;
    //车牌号
    public static String ACCTID = "";
    //58mm打印机
    public static Boolean _58MM=false;

    //站点经纬度
    public static String LONGITUDE = "116.616119982750";
    public static String LATITUDE = "23.678006612230";
}
