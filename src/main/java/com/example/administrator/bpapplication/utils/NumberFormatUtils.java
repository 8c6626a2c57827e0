/*
 * Formats a double in the default locale with at most two decimals; for example, 1234.567 becomes
 * "1,234.57" under US settings.
 */
package com.example.administrator.bpapplication.utils;

import java.text.NumberFormat;

public class NumberFormatUtils {
    /**
     * double类型格式化,最多保留两位小数
     */
    public static String fromat(double f) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        String format = nf.format(f);
        System.out.println(nf.format(f));
        return format;
    }
}
