/*
 * Holds a result made of a status code, a message and a data record whose single member is a list
 * of item entries. It is a plain holder with constructors, getters and setters and no other logic.
 * Unlike the payment classes it is neither Parcelable nor Serializable, so it cannot be placed in
 * an Intent extra as it stands.
 */
package com.example.administrator.bpapplication.entity;

import java.util.List;

public class ScanEntity {
    private int status;
    private String msg;
    private DataBean data;

    public ScanEntity() {
    }

    /**
     * Stores the three references as given. data and its list are not copied, so later changes
     * made through the caller's references show through getData.
     */
    public ScanEntity(int status, String msg, DataBean data) {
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

    public static class DataBean {
        /**
         * May be null if it was never set. Callers iterating the entries must check for that.
         */
        private List<RETDETAILSBean> RET_DETAILS;

        public List<RETDETAILSBean> getRET_DETAILS() {
            return RET_DETAILS;
        }

        public void setRET_DETAILS(List<RETDETAILSBean> RET_DETAILS) {
            this.RET_DETAILS = RET_DETAILS;
        }

        /**
         * One entry whose ten String fields all have a field of the same name in
         * PaySuccessEntity.DataBean.GoodsBean. No conversion between the two classes exists here,
         * so moving an entry into a GoodsBean means copying each field by hand.
         */
        public static class RETDETAILSBean {
            private String SPEC;
            private String PRICE;
            private String DEPTID;
            private String GOODSID;
            private String UNITNAME;
            private String NORMALPRICE;
            private String SALETAXRATE;
            private String PRICERATE;
            private String NAME;
            private String BARCODEID;

            public RETDETAILSBean() {
            }

            /**
             * Takes all ten values as Strings in field order, from SPEC to BARCODEID. Swapping two
             * arguments still compiles, so calls must follow this exact order.
             */
            public RETDETAILSBean(String SPEC, String PRICE, String DEPTID, String GOODSID, String UNITNAME, String NORMALPRICE, String SALETAXRATE, String PRICERATE, String NAME, String BARCODEID) {
                this.SPEC = SPEC;
                this.PRICE = PRICE;
                this.DEPTID = DEPTID;
                this.GOODSID = GOODSID;
                this.UNITNAME = UNITNAME;
                this.NORMALPRICE = NORMALPRICE;
                this.SALETAXRATE = SALETAXRATE;
                this.PRICERATE = PRICERATE;
                this.NAME = NAME;
                this.BARCODEID = BARCODEID;
            }

            public String getSPEC() {
                return SPEC;
            }

            public void setSPEC(String SPEC) {
                this.SPEC = SPEC;
            }

            public String getPRICE() {
                return PRICE;
            }

            public void setPRICE(String PRICE) {
                this.PRICE = PRICE;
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

            public String getUNITNAME() {
                return UNITNAME;
            }

            public void setUNITNAME(String UNITNAME) {
                this.UNITNAME = UNITNAME;
            }

            public String getNORMALPRICE() {
                return NORMALPRICE;
            }

            public void setNORMALPRICE(String NORMALPRICE) {
                this.NORMALPRICE = NORMALPRICE;
            }

            public String getSALETAXRATE() {
                return SALETAXRATE;
            }

            public void setSALETAXRATE(String SALETAXRATE) {
                this.SALETAXRATE = SALETAXRATE;
            }

            public String getPRICERATE() {
                return PRICERATE;
            }

            public void setPRICERATE(String PRICERATE) {
                this.PRICERATE = PRICERATE;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getBARCODEID() {
                return BARCODEID;
            }

            public void setBARCODEID(String BARCODEID) {
                this.BARCODEID = BARCODEID;
            }
        }
    }
}
