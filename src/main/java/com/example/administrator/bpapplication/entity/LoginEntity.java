/*
 * Holds a login result as an integer status, a message and a nested DataBean of thirteen account
 * and bonus fields. Both classes only store and return values: there is no parsing, no checking
 * and, unlike the goods entity, no Parcelable support.
 */
package com.example.administrator.bpapplication.entity;

/**
 * 登录返回的数据实体
 *
 */

public class LoginEntity {

    private int status;
    private String msg;
    private DataBean data;

    /**
     * Stores the given references as they are; the DataBean is shared with the caller, not copied.
     */
    public LoginEntity(int status, String msg, DataBean data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Leaves status at 0 and msg and data at null, so an empty object can be created first and
     * filled through the setters.
     */
    public LoginEntity() {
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
     * All thirteen fields are Strings, including the count and the bonus amounts; no arithmetic
     * happens here, so a caller that compares or totals values such as totalBonus and validBonus
     * must parse the text first.
     */
    public static class DataBean {

        private String mobilePhone;
        private String acctType;
        private String acctId;
        private String txnAllCouont;
        private String custName;
        private String custInvoice;
        private String mainAcctId;
        private String totalBonus;
        private String applyBonus;
        private String expiredBonus;
        private String validBonus;
        private String expiredBonusThisYear;
        private String carlicence;

        /**
         * Parameters follow the field declaration order; since every one is a String, swapping two
         * adjacent arguments still compiles and silently fills the wrong fields.
         */
        public DataBean(String mobilePhone, String acctType, String acctId, String txnAllCouont, String custName, String custInvoice, String mainAcctId, String totalBonus, String applyBonus, String expiredBonus, String validBonus, String expiredBonusThisYear, String carlicence) {
            this.mobilePhone = mobilePhone;
            this.acctType = acctType;
            this.acctId = acctId;
            this.txnAllCouont = txnAllCouont;
            this.custName = custName;
            this.custInvoice = custInvoice;
            this.mainAcctId = mainAcctId;
            this.totalBonus = totalBonus;
            this.applyBonus = applyBonus;
            this.expiredBonus = expiredBonus;
            this.validBonus = validBonus;
            this.expiredBonusThisYear = expiredBonusThisYear;
            this.carlicence = carlicence;
        }

        /**
         * Leaves all thirteen fields at null until set.
         */
        public DataBean() {
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getAcctType() {
            return acctType;
        }

        public void setAcctType(String acctType) {
            this.acctType = acctType;
        }

        public String getAcctId() {
            return acctId;
        }

        public void setAcctId(String acctId) {
            this.acctId = acctId;
        }

        public String getTxnAllCouont() {
            return txnAllCouont;
        }

        public void setTxnAllCouont(String txnAllCouont) {
            this.txnAllCouont = txnAllCouont;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustInvoice() {
            return custInvoice;
        }

        public void setCustInvoice(String custInvoice) {
            this.custInvoice = custInvoice;
        }

        public String getMainAcctId() {
            return mainAcctId;
        }

        public void setMainAcctId(String mainAcctId) {
            this.mainAcctId = mainAcctId;
        }

        public String getTotalBonus() {
            return totalBonus;
        }

        public void setTotalBonus(String totalBonus) {
            this.totalBonus = totalBonus;
        }

        public String getApplyBonus() {
            return applyBonus;
        }

        public void setApplyBonus(String applyBonus) {
            this.applyBonus = applyBonus;
        }

        public String getExpiredBonus() {
            return expiredBonus;
        }

        public void setExpiredBonus(String expiredBonus) {
            this.expiredBonus = expiredBonus;
        }

        public String getValidBonus() {
            return validBonus;
        }

        public void setValidBonus(String validBonus) {
            this.validBonus = validBonus;
        }

        public String getExpiredBonusThisYear() {
            return expiredBonusThisYear;
        }

        public void setExpiredBonusThisYear(String expiredBonusThisYear) {
            this.expiredBonusThisYear = expiredBonusThisYear;
        }

        public String getCarlicence() {
            return carlicence;
        }

        public void setCarlicence(String carlicence) {
            this.carlicence = carlicence;
        }
    }
}
