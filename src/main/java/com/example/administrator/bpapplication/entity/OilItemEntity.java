/*
 * A smaller string-only record with product name, unit price, volume, amount, nozzle number, FPNUM
 * and the FDCSSEQ and FDCS_ADDOIL_LOG_ID identifiers. No constructor sets FDCSSEQ, so it stays
 * null unless setFDCSSEQ is called.
 */
package com.example.administrator.bpapplication.entity;

public class OilItemEntity {

    private String PRODNAME;
    private String UNITPRICE;
    private String VOLCOUNT;
    private String AMOUNT;
    private String NOZZLENUM;
    private String FPNUM;

    private String FDCSSEQ;
    private String FDCS_ADDOIL_LOG_ID;

    public String getFDCSSEQ() {
        return FDCSSEQ;
    }

    public void setFDCSSEQ(String FDCSSEQ) {
        this.FDCSSEQ = FDCSSEQ;
    }

    public String getFDCS_ADDOIL_LOG_ID() {
        return FDCS_ADDOIL_LOG_ID;
    }

    public void setFDCS_ADDOIL_LOG_ID(String FDCS_ADDOIL_LOG_ID) {
        this.FDCS_ADDOIL_LOG_ID = FDCS_ADDOIL_LOG_ID;
    }

    /**
     * Takes the same six values as the shorter constructor plus FDCS_ADDOIL_LOG_ID as the seventh
     * argument. The order (name, unit price, volume, amount, nozzle, FPNUM) differs from the field
     * order of NoPayListEntity's detail records, so positional copies must follow this list.
     */
    public OilItemEntity(String PRODNAME, String UNITPRICE, String VOLCOUNT, String AMOUNT, String NOZZLENUM, String FPNUM, String FDCS_ADDOIL_LOG_ID) {
        this.PRODNAME = PRODNAME;
        this.UNITPRICE = UNITPRICE;
        this.VOLCOUNT = VOLCOUNT;
        this.AMOUNT = AMOUNT;
        this.NOZZLENUM = NOZZLENUM;
        this.FPNUM = FPNUM;
        this.FDCS_ADDOIL_LOG_ID = FDCS_ADDOIL_LOG_ID;
    }

    public String getPRODNAME() {
        return PRODNAME;
    }

    public void setPRODNAME(String PRODNAME) {
        this.PRODNAME = PRODNAME;
    }

    public String getUNITPRICE() {
        return UNITPRICE;
    }

    public void setUNITPRICE(String UNITPRICE) {
        this.UNITPRICE = UNITPRICE;
    }

    public String getVOLCOUNT() {
        return VOLCOUNT;
    }

    public void setVOLCOUNT(String VOLCOUNT) {
        this.VOLCOUNT = VOLCOUNT;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getNOZZLENUM() {
        return NOZZLENUM;
    }

    public void setNOZZLENUM(String NOZZLENUM) {
        this.NOZZLENUM = NOZZLENUM;
    }

    public String getFPNUM() {
        return FPNUM;
    }

    public void setFPNUM(String FPNUM) {
        this.FPNUM = FPNUM;
    }

    /**
     * All eight fields stay null.
     */
    public OilItemEntity() {
    }

    /**
     * Leaves FDCS_ADDOIL_LOG_ID null, so code reading it must handle objects built this way.
     */
    public OilItemEntity(String PRODNAME, String UNITPRICE, String VOLCOUNT, String AMOUNT, String NOZZLENUM, String FPNUM) {
        this.PRODNAME = PRODNAME;
        this.UNITPRICE = UNITPRICE;
        this.VOLCOUNT = VOLCOUNT;
        this.AMOUNT = AMOUNT;
        this.NOZZLENUM = NOZZLENUM;
        this.FPNUM = FPNUM;
    }

}
