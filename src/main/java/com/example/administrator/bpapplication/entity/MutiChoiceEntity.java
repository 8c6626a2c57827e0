/*
 * One row of the multi-choice goods dialog. Every value except shopNumber is fixed by the
 * constructor; shopNumber alone can change later through its setter.
 */
package com.example.administrator.bpapplication.entity;

/**
 * 商品多选弹框的一行
 */
public class MutiChoiceEntity {
    private String price;
    private String name;
    private String number;
    private String size;
    private String unitname;
    private String img;
    private String shopNumber;

    /**
     * Seven String arguments in a fixed order; the compiler cannot catch two of them being
     * swapped, such as price and number.
     */
    public MutiChoiceEntity(String price, String name, String number, String size, String unitname, String img, String shopNumber) {
        this.price = price;
        this.name = name;
        this.number = number;
        this.size = size;
        this.unitname = unitname;
        this.img = img;
        this.shopNumber = shopNumber;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getSize() {
        return size;
    }

    public String getUnitname() {
        return unitname;
    }

    public String getImg() {
        return img;
    }

    public String getShopNumber() {
        return shopNumber;
    }

    public void setShopNumber(String shopNumber) {
        this.shopNumber = shopNumber;
    }
}
