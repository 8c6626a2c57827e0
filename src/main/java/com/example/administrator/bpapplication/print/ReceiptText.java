/*
 * Builds the receipt as plain text lines, each ending in \n. It prints the header fields, a dashed
 * rule, each goods item, another rule, the totals and payment, then member points when a member id
 * is set. line() uses columns() to pad between a left and a right part so the right part ends at
 * the paper width. Null fields print as empty text, and amounts that do not parse as numbers print
 * as given.
 */
package com.example.administrator.bpapplication.print;

import android.text.TextUtils;

import com.example.administrator.bpapplication.entity.PaySuccessEntity;
import com.example.administrator.bpapplication.utils.Constant;

import java.text.DecimalFormat;

/**
 * 小票文字,内容同 PrintTicketActivity 的小票卡片。58mm 每行32列,80mm 48列,汉字算两列
 */
public class ReceiptText {

    /**
     * @param reprint 补打时顶部加"重打小票"
     */
    public static String build(PaySuccessEntity.DataBean data, boolean reprint) {
        int width = Constant._58MM ? 32 : 48;
        StringBuilder sb = new StringBuilder();
        if (reprint) {
            sb.append("****** 重打小票 ******\n");
        }
        // text() turns null into "", so a missing field prints only its label.
        sb.append("店号: ").append(text(data.getStationCode())).append("\n");
        sb.append("单据号: ").append(text(data.getListno())).append("\n");
        sb.append("机号: ").append(text(data.getPosId())).append("\n");
        sb.append("日期: ").append(text(data.getTransDate())).append(" ").append(text(data.getTransTime())).append("\n");
        sb.append(dash(width));
        // With no goods list, the two dashed rules print back to back.
        if (data.getGoods() != null) {
            for (PaySuccessEntity.DataBean.GoodsBean goods : data.getGoods()) {
                //名称一行,数量 x 单价 与金额一行
                sb.append(text(goods.getNAME())).append("\n");
                //加油显示油岛号
                if (TextUtils.equals("1", goods.getOILBS())) {
                    // The island number comes from the order, not the goods item, so every fuel
                    // item repeats the same value.
                    sb.append("油岛号: ").append(text(data.getYouDaoHao())).append("\n");
                }
                // Example at width 32: NUM "2", PRICE "3.5" and ITEMAMOUNT "7" give the left part
                // "  2 x 3.50" (10 columns) and the right part "7.00" (4 columns), so 18 spaces go
                // between them.
                sb.append(line("  " + text(goods.getNUM()) + " x " + money(goods.getPRICE()), money(goods.getITEMAMOUNT()), width));
                // number() yields 0 for null or non-numeric input, so only a positive parsed
                // discount adds a line. That line prints the raw value after a minus sign, without
                // money() formatting.
                if (number(goods.getDISC_VALUE()) > 0) {
                    sb.append(line("  优惠", "-" + goods.getDISC_VALUE(), width));
                }
            }
        }
        sb.append(dash(width));
        // Totals are printed exactly as received, without money() formatting.
        sb.append(line("应收:", text(data.getTrSumMoney()), width));
        //"-0.00" 算没有优惠
        if (!TextUtils.isEmpty(data.getDiscSumMoney()) && !TextUtils.equals(data.getDiscSumMoney(), "-0.00")) {
            // The test is an exact text match, so a value like "0.00" still prints.
            sb.append(line("优惠:", data.getDiscSumMoney(), width));
        }
        sb.append(line("实收:", text(data.getRealSumMoney()), width));
        sb.append(line("支付方式:", text(data.getPayParam()), width));
        //有会员号才打会员和积分
        if (!TextUtils.isEmpty(data.getCustId())) {
            // The member block starts with its own rule; the three point values print through
            // String.valueOf.
            sb.append(dash(width));
            sb.append("会员: ").append(data.getCustId()).append("\n");
            sb.append(line("原积分:", String.valueOf(data.getBeforeBonus()), width));
            sb.append(line("本次积分:", String.valueOf(data.getTxnBonus()), width));
            sb.append(line("可用积分:", String.valueOf(data.getValidBonus()), width));
        }
        return sb.toString();
    }

    /**
     * 左右两端对齐的一行
     */
    private static String line(String left, String right, int width) {
        // At least one space always separates the parts; when both together exceed the width, the
        // line is longer than the paper. Example: "应收:" counts 2+2+1 = 5 columns, so with "25.00"
        // (5 columns) on width 32, 22 spaces are added.
        int spaces = Math.max(1, width - columns(left) - columns(right));
        StringBuilder sb = new StringBuilder(left);
        for (int i = 0; i < spaces; i++) {
            sb.append(' ');
        }
        return sb.append(right).append("\n").toString();
    }

    /**
     * Exactly width hyphens, so the rule spans the full line.
     */
    private static String dash(int width) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < width; i++) {
            sb.append('-');
        }
        return sb.append("\n").toString();
    }

    /**
     * 打印列数,非 ASCII 字符算两列
     */
    private static int columns(String s) {
        int n = 0;
        for (int i = 0; i < s.length(); i++) {
            // Counts per char: a code below 128 takes one column, and anything else, including
            // full-width signs such as ￥, takes two.
            n += s.charAt(i) < 128 ? 1 : 2;
        }
        return n;
    }

    /**
     * 金额保留两位小数,不是数字时原样
     */
    private static String money(String value) {
        try {
            // "#0.00" keeps a leading zero and two decimals: "3.5" becomes "3.50" and ".5" becomes
            // "0.50".
            return new DecimalFormat("#0.00").format(Double.parseDouble(value));
        } catch (Exception e) {
            // null makes parseDouble throw a NullPointerException and "abc" a
            // NumberFormatException; both land here, giving "" and "abc".
            return text(value);
        }
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            // Null or unparsable input counts as zero.
            return 0;
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
