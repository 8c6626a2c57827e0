/*
 * Models a response holding an integer status, a message string and a data object whose only
 * content is a list of detail records. Each detail record stores every value, including price,
 * total and volume, as a string, so callers must parse them and handle null or non-numeric text
 * themselves. The types carry no logic: each getter returns exactly what the constructor or setter
 * last stored, and any field never set stays null, or 0 for status. Nothing here ties the status
 * value to whether data or its list is present.
 */
package com.example.administrator.bpapplication.entity;

import java.util.List;

public class NoPayListEntity {

    /**
     * Set only through the constructor or setStatus; the class gives no meaning to particular
     * values and checks none of them.
     */
    private int status;
    private String msg;
    /**
     * Null after the no-argument constructor until setData runs, so a chained call such as
     * getData().getRET_DETAILS() needs a null check first.
     */
    private DataBean data;

    public NoPayListEntity() {
    }

    public NoPayListEntity(int status, String msg, DataBean data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so instances exist without an outer object and can be built or replaced on
     * their own.
     */
    public static class DataBean {
        /**
         * Null until set. The setter stores the list reference as passed, so changes made through
         * the list returned by the getter are seen by every holder of this object.
         */
        private List<RETDETAILSBean> RET_DETAILS;

        public List<RETDETAILSBean> getRET_DETAILS() {
            return RET_DETAILS;
        }

        public void setRET_DETAILS(List<RETDETAILSBean> RET_DETAILS) {
            this.RET_DETAILS = RET_DETAILS;
        }

        /**
         * One detail row with only a constructor and accessors; no field is validated or computed
         * from another.
         */
        public static class RETDETAILSBean {

            private String SPEC;
            private String CARNUB;
            private String STATIONCODE;
            private String TURNNUM;
            private String FDCSSEQ;
            private String UNITNAME;
            private String WORKDATE;
            private String FPNUM;
            private String BARCODEID;
            /**
             * The total below is stored independently of unit price and volume, so nothing here
             * checks that, for example, a unit price of "7.50" and a volume of "20.00" come with a
             * total of "150.00".
             */
            private String UNITPRICE;       //单价
            private String PRODNAME;
            private String AMOUNT;          //总价
            private String VOLCOUNT;        //体积
            private String DEPTID;
            private String GOODSID;         //油的商品号
            private String PRICERATE;
            private String FDCS_ADDOIL_LOG_ID;
            private String TRSTATUE;
            private String POSID;
            private String STATIONNAME;
            private String NOZZLENUM;       //加油枪号

            /**
             * Leaves all 21 fields null, so any getter may return null until its setter runs.
             */
            public RETDETAILSBean() {
            }

            /**
             * Takes all 21 values in field declaration order, SPEC first and NOZZLENUM last; every
             * parameter is a String, so two swapped arguments still compile and the values are
             * stored under the wrong names.
             */
            public RETDETAILSBean(String SPEC, String CARNUB, String STATIONCODE, String TURNNUM, String FDCSSEQ, String UNITNAME, String WORKDATE, String FPNUM, String BARCODEID, String UNITPRICE, String PRODNAME, String AMOUNT, String VOLCOUNT, String DEPTID, String GOODSID, String PRICERATE, String FDCS_ADDOIL_LOG_ID, String TRSTATUE, String POSID, String STATIONNAME, String NOZZLENUM) {
                this.SPEC = SPEC;
                this.CARNUB = CARNUB;
                this.STATIONCODE = STATIONCODE;
                this.TURNNUM = TURNNUM;
                this.FDCSSEQ = FDCSSEQ;
                this.UNITNAME = UNITNAME;
                this.WORKDATE = WORKDATE;
                this.FPNUM = FPNUM;
                this.BARCODEID = BARCODEID;
                this.UNITPRICE = UNITPRICE;
                this.PRODNAME = PRODNAME;
                this.AMOUNT = AMOUNT;
                this.VOLCOUNT = VOLCOUNT;
                this.DEPTID = DEPTID;
                this.GOODSID = GOODSID;
                this.PRICERATE = PRICERATE;
                // This name keeps its underscores while most others are run together, and its
                // accessors use the same spelling, so any code matching on names must use it
                // exactly as written.
                this.FDCS_ADDOIL_LOG_ID = FDCS_ADDOIL_LOG_ID;
                this.TRSTATUE = TRSTATUE;
                this.POSID = POSID;
                this.STATIONNAME = STATIONNAME;
                this.NOZZLENUM = NOZZLENUM;
            }

            public String getSPEC() {
                return SPEC;
            }

            public void setSPEC(String SPEC) {
                this.SPEC = SPEC;
            }

            public String getCARNUB() {
                return CARNUB;
            }

            public void setCARNUB(String CARNUB) {
                this.CARNUB = CARNUB;
            }

            public String getSTATIONCODE() {
                return STATIONCODE;
            }

            public void setSTATIONCODE(String STATIONCODE) {
                this.STATIONCODE = STATIONCODE;
            }

            public String getTURNNUM() {
                return TURNNUM;
            }

            public void setTURNNUM(String TURNNUM) {
                this.TURNNUM = TURNNUM;
            }

            public String getFDCSSEQ() {
                return FDCSSEQ;
            }

            public void setFDCSSEQ(String FDCSSEQ) {
                this.FDCSSEQ = FDCSSEQ;
            }

            public String getUNITNAME() {
                return UNITNAME;
            }

            public void setUNITNAME(String UNITNAME) {
                this.UNITNAME = UNITNAME;
            }

            public String getWORKDATE() {
                return WORKDATE;
            }

            public void setWORKDATE(String WORKDATE) {
                this.WORKDATE = WORKDATE;
            }

            public String getFPNUM() {
                return FPNUM;
            }

            public void setFPNUM(String FPNUM) {
                this.FPNUM = FPNUM;
            }

            public String getBARCODEID() {
                return BARCODEID;
            }

            public void setBARCODEID(String BARCODEID) {
                this.BARCODEID = BARCODEID;
            }

            public String getUNITPRICE() {
                return UNITPRICE;
            }

            public void setUNITPRICE(String UNITPRICE) {
                this.UNITPRICE = UNITPRICE;
            }

            public String getPRODNAME() {
                return PRODNAME;
            }

            public void setPRODNAME(String PRODNAME) {
                this.PRODNAME = PRODNAME;
            }

            public String getAMOUNT() {
                return AMOUNT;
            }

            public void setAMOUNT(String AMOUNT) {
                this.AMOUNT = AMOUNT;
            }

            public String getVOLCOUNT() {
                return VOLCOUNT;
            }

            public void setVOLCOUNT(String VOLCOUNT) {
                this.VOLCOUNT = VOLCOUNT;
            }

            public String getDEPTID() {
                return DEPTID;
            }

            public void setDEPTID(String DEPTID) {
                this.DEPTID = DEPTID;
            }

            public String getGOODSID() {
                return GOODSID;
            }

            public void setGOODSID(String GOODSID) {
                this.GOODSID = GOODSID;
            }

            public String getPRICERATE() {
                return PRICERATE;
            }

            public void setPRICERATE(String PRICERATE) {
                this.PRICERATE = PRICERATE;
            }

            public String getFDCS_ADDOIL_LOG_ID() {
                return FDCS_ADDOIL_LOG_ID;
            }

            public void setFDCS_ADDOIL_LOG_ID(String FDCS_ADDOIL_LOG_ID) {
                this.FDCS_ADDOIL_LOG_ID = FDCS_ADDOIL_LOG_ID;
            }

            public String getTRSTATUE() {
                return TRSTATUE;
            }

            public void setTRSTATUE(String TRSTATUE) {
                this.TRSTATUE = TRSTATUE;
            }

            public String getPOSID() {
                return POSID;
            }

            public void setPOSID(String POSID) {
                this.POSID = POSID;
            }

            public String getSTATIONNAME() {
                return STATIONNAME;
            }

            public void setSTATIONNAME(String STATIONNAME) {
                this.STATIONNAME = STATIONNAME;
            }

            public String getNOZZLENUM() {
                return NOZZLENUM;
            }

            public void setNOZZLENUM(String NOZZLENUM) {
                this.NOZZLENUM = NOZZLENUM;
            }
        }
    }
}
