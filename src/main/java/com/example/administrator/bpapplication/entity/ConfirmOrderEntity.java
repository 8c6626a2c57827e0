/*
 * Holds one row of the confirm-order list; every value is set once by the constructor and only
 * read back through getters. ConfirmOrderActivity builds one from each cart item.
 */
package com.example.administrator.bpapplication.entity;

/**
 * 确认订单的一行:type 0 油品,1 商品
 */
public class ConfirmOrderEntity {
    private int type;
    private String name;
    private String youdaohao;
    private String number;
    private String price;
    private String totalPrice;
    private String discountValue;

    /**
     * All arguments after type are Strings, so swapping two of them, such as number and price,
     * still compiles and shows the wrong column.
     */
    public ConfirmOrderEntity(int type, String name, String youdaohao, String number, String price, String totalPrice, String discountValue) {
        this.type = type;
        this.name = name;
        this.youdaohao = youdaohao;
        this.number = number;
        this.price = price;
        this.totalPrice = totalPrice;
        this.discountValue = discountValue;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getYoudaohao() {
        return youdaohao;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDiscountValue() {
        return discountValue;
    }
}
