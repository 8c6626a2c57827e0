/*
 * One receipt line. Name, price, number and total are fixed by the constructor; OILBS, DISC_VALUE
 * and youDaoHao are optional and stay null until their setters are called.
 */
package com.example.administrator.bpapplication.entity;

/**
 * 小票上的一行商品
 */
public class PrintTicketEntity {
    private String name;
    private String price;
    private String number;
    private String total;
    private String OILBS;
    private String DISC_VALUE;
    private String youDaoHao;

    /**
     * The four strings go in the order name, price, number, total; the compiler cannot catch a
     * swap.
     */
    public PrintTicketEntity(String name, String price, String number, String total) {
        this.name = name;
        this.price = price;
        this.number = number;
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public String getTotal() {
        return total;
    }

    public String getOILBS() {
        return OILBS;
    }

    public void setOILBS(String OILBS) {
        this.OILBS = OILBS;
    }

    public String getDISC_VALUE() {
        return DISC_VALUE;
    }

    public void setDISC_VALUE(String DISC_VALUE) {
        this.DISC_VALUE = DISC_VALUE;
    }

    public String getYouDaoHao() {
        return youDaoHao;
    }

    public void setYouDaoHao(String youDaoHao) {
        this.youDaoHao = youDaoHao;
    }
}
