/*
 * A selectable list entry holding a number string and two boolean flags, one for selection and one
 * named for FPNUM presence; the no-argument constructor leaves the number null.
 */
package com.example.administrator.bpapplication.entity;

public class OilGunEntity {


    private boolean isSelected;

    private boolean gasHasFpnum;            //是否有FPNUM

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public OilGunEntity() {
    }

    public boolean isGasHasFpnum() {
        return gasHasFpnum;
    }

    public void setGasHasFpnum(boolean gasHasFpnum) {
        this.gasHasFpnum = gasHasFpnum;
    }

    private String number;

    /**
     * Both flags start false here.
     */
    public OilGunEntity(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
