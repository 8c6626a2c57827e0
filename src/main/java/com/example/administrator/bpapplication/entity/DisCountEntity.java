/*
 * Holds a status code, a message and a DataBean payload, and moves the whole tree through an
 * Android Parcel. The DataBean payload is three amount strings plus a list of GOODSBean line
 * items. Each level writes its fields in writeToParcel and reads them back, in the same order, in
 * a protected Parcel constructor that its CREATOR calls. The outer object passes its DataBean
 * through writeParcelable/readParcelable, and DataBean passes its goods through
 * writeList/readList. No field is checked or converted: every amount, price and count stays the
 * String it was given, so any arithmetic happens in callers.
 */
package com.example.administrator.bpapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DisCountEntity  implements Parcelable{

    /**
     * Stays 0 when the object is built with the no-arg constructor and setStatus is never called.
     */
    private int status;
    private String msg;
    private DataBean data;

    /**
     * The no-arg constructor plus setters let a caller fill the object field by field.
     */
    public DisCountEntity() {
    }

    /**
     * Stores the given references as they are, with no copying and no null checks.
     */
    public DisCountEntity(int status, String msg, DataBean data) {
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
     * Returns 0 because no level of this tree holds a file descriptor, which is the only case the
     * CONTENTS_FILE_DESCRIPTOR bit flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order status, msg, data is a contract with the Parcel constructor below. Parcel stores
     * bare values without names, so reordering or adding a field on one side only makes every
     * later read pick up the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        // writeParcelable records the class name before the contents, which is how the reader
        // later finds DataBean's CREATOR; flags are passed down unchanged.
        dest.writeParcelable(this.data, flags);
    }

    protected DisCountEntity(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        // The DataBean class loader is passed so the class name written by writeParcelable can be
        // resolved to this app's nested class.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Parcel finds a Parcelable's factory through a public static field named exactly CREATOR, so
     * renaming it or changing its modifiers breaks unparceling; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<DisCountEntity> CREATOR = new Creator<DisCountEntity>() {
        @Override
        public DisCountEntity createFromParcel(Parcel source) {
            return new DisCountEntity(source);
        }

        @Override
        public DisCountEntity[] newArray(int size) {
            return new DisCountEntity[size];
        }
    };

    /**
     * Payload with three amount strings and the goods list; its nested CREATOR is what
     * readParcelable uses when rebuilding the outer entity.
     */
    public static class DataBean implements Parcelable {

        private String AMOUNT;
        private String AMOUNTPAYABLE;
        private String TOTALDISCOUNT;
        private List<GOODSBean> GOODS;

        public DataBean() {
        }

        public DataBean(String AMOUNT, String AMOUNTPAYABLE, String TOTALDISCOUNT, List<GOODSBean> GOODS) {
            this.AMOUNT = AMOUNT;
            this.AMOUNTPAYABLE = AMOUNTPAYABLE;
            this.TOTALDISCOUNT = TOTALDISCOUNT;
            this.GOODS = GOODS;
        }

        public String getAMOUNT() {
            return AMOUNT;
        }

        public void setAMOUNT(String AMOUNT) {
            this.AMOUNT = AMOUNT;
        }

        public String getAMOUNTPAYABLE() {
            return AMOUNTPAYABLE;
        }

        public void setAMOUNTPAYABLE(String AMOUNTPAYABLE) {
            this.AMOUNTPAYABLE = AMOUNTPAYABLE;
        }

        public String getTOTALDISCOUNT() {
            return TOTALDISCOUNT;
        }

        public void setTOTALDISCOUNT(String TOTALDISCOUNT) {
            this.TOTALDISCOUNT = TOTALDISCOUNT;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes items
         * changes this object; setGOODS likewise keeps the caller's reference.
         */
        public List<GOODSBean> getGOODS() {
            return GOODS;
        }

        public void setGOODS(List<GOODSBean> GOODS) {
            this.GOODS = GOODS;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * AMOUNT, AMOUNTPAYABLE and TOTALDISCOUNT are written first and the goods list last; the
         * Parcel constructor below relies on this exact order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.AMOUNT);
            dest.writeString(this.AMOUNTPAYABLE);
            dest.writeString(this.TOTALDISCOUNT);
            // writeList writes the size and then each element through writeValue, which tags a
            // Parcelable element and writes its class name, so each item is serialized by
            // GOODSBean's own writeToParcel.
            dest.writeList(this.GOODS);
        }

        protected DataBean(Parcel in) {
            this.AMOUNT = in.readString();
            this.AMOUNTPAYABLE = in.readString();
            this.TOTALDISCOUNT = in.readString();
            // readList appends into an existing list rather than returning one, so a fresh
            // ArrayList is created first; after unparceling GOODS is always an ArrayList, whatever
            // list type was set before writing.
            this.GOODS = new ArrayList<GOODSBean>();
            in.readList(this.GOODS, GOODSBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One line item with fifteen String fields and no derived values. Even PROMLIST is a
         * single String rather than a list, and NUM is a String, so nothing here parses or
         * validates quantities or prices.
         */
        public static class GOODSBean implements Parcelable {

            private String UNITNAME;
            private String PRICE;
            private String SALETAXRATE;
            private String NAME;
            private String BARCODEID;
            private String DISC_VALUE;
            private String ITEMAMOUNT;
            private String PRICERATE;
            private String SPEC;
            private String NORMALPRICE;
            private String PROMLIST;
            private String GOODSID;
            private String DEPTID;
            private String NUM;
            private String OILBS;

            public GOODSBean() {
            }

            /**
             * Takes fifteen String arguments by position. Because every parameter has the same
             * type, swapping two arguments still compiles and silently stores values under the
             * wrong fields.
             */
            public GOODSBean(String UNITNAME, String PRICE, String SALETAXRATE, String NAME, String BARCODEID, String DISC_VALUE, String ITEMAMOUNT, String PRICERATE, String SPEC, String NORMALPRICE, String PROMLIST, String GOODSID, String DEPTID, String NUM, String OILBS) {
                this.UNITNAME = UNITNAME;
                this.PRICE = PRICE;
                this.SALETAXRATE = SALETAXRATE;
                this.NAME = NAME;
                this.BARCODEID = BARCODEID;
                this.DISC_VALUE = DISC_VALUE;
                this.ITEMAMOUNT = ITEMAMOUNT;
                this.PRICERATE = PRICERATE;
                this.SPEC = SPEC;
                this.NORMALPRICE = NORMALPRICE;
                this.PROMLIST = PROMLIST;
                this.GOODSID = GOODSID;
                this.DEPTID = DEPTID;
                this.NUM = NUM;
                this.OILBS = OILBS;
            }

            public String getUNITNAME() {
                return UNITNAME;
            }

            public void setUNITNAME(String UNITNAME) {
                this.UNITNAME = UNITNAME;
            }

            public String getPRICE() {
                return PRICE;
            }

            public void setPRICE(String PRICE) {
                this.PRICE = PRICE;
            }

            public String getSALETAXRATE() {
                return SALETAXRATE;
            }

            public void setSALETAXRATE(String SALETAXRATE) {
                this.SALETAXRATE = SALETAXRATE;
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

            public String getDISC_VALUE() {
                return DISC_VALUE;
            }

            public void setDISC_VALUE(String DISC_VALUE) {
                this.DISC_VALUE = DISC_VALUE;
            }

            public String getITEMAMOUNT() {
                return ITEMAMOUNT;
            }

            public void setITEMAMOUNT(String ITEMAMOUNT) {
                this.ITEMAMOUNT = ITEMAMOUNT;
            }

            public String getPRICERATE() {
                return PRICERATE;
            }

            public void setPRICERATE(String PRICERATE) {
                this.PRICERATE = PRICERATE;
            }

            public String getSPEC() {
                return SPEC;
            }

            public void setSPEC(String SPEC) {
                this.SPEC = SPEC;
            }

            public String getNORMALPRICE() {
                return NORMALPRICE;
            }

            public void setNORMALPRICE(String NORMALPRICE) {
                this.NORMALPRICE = NORMALPRICE;
            }

            public String getPROMLIST() {
                return PROMLIST;
            }

            public void setPROMLIST(String PROMLIST) {
                this.PROMLIST = PROMLIST;
            }

            public String getGOODSID() {
                return GOODSID;
            }

            public void setGOODSID(String GOODSID) {
                this.GOODSID = GOODSID;
            }

            public String getDEPTID() {
                return DEPTID;
            }

            public void setDEPTID(String DEPTID) {
                this.DEPTID = DEPTID;
            }

            public String getNUM() {
                return NUM;
            }

            public void setNUM(String NUM) {
                this.NUM = NUM;
            }

            public String getOILBS() {
                return OILBS;
            }

            public void setOILBS(String OILBS) {
                this.OILBS = OILBS;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the fields in declaration order, and the Parcel constructor must read them in
             * exactly this sequence. writeString accepts null, so a field that was never set comes
             * back as null rather than an empty string.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.UNITNAME);
                dest.writeString(this.PRICE);
                dest.writeString(this.SALETAXRATE);
                dest.writeString(this.NAME);
                dest.writeString(this.BARCODEID);
                dest.writeString(this.DISC_VALUE);
                dest.writeString(this.ITEMAMOUNT);
                dest.writeString(this.PRICERATE);
                dest.writeString(this.SPEC);
                dest.writeString(this.NORMALPRICE);
                dest.writeString(this.PROMLIST);
                dest.writeString(this.GOODSID);
                dest.writeString(this.DEPTID);
                dest.writeString(this.NUM);
                dest.writeString(this.OILBS);
            }

            /**
             * Mirrors writeToParcel field for field; inserting a new field means adding it at the
             * same position in both methods.
             */
            protected GOODSBean(Parcel in) {
                this.UNITNAME = in.readString();
                this.PRICE = in.readString();
                this.SALETAXRATE = in.readString();
                this.NAME = in.readString();
                this.BARCODEID = in.readString();
                this.DISC_VALUE = in.readString();
                this.ITEMAMOUNT = in.readString();
                this.PRICERATE = in.readString();
                this.SPEC = in.readString();
                this.NORMALPRICE = in.readString();
                this.PROMLIST = in.readString();
                this.GOODSID = in.readString();
                this.DEPTID = in.readString();
                this.NUM = in.readString();
                this.OILBS = in.readString();
            }

            /**
             * Used by readList through the class name that writeValue recorded for each item, so
             * it must stay public, static and named CREATOR.
             */
            public static final Creator<GOODSBean> CREATOR = new Creator<GOODSBean>() {
                @Override
                public GOODSBean createFromParcel(Parcel source) {
                    return new GOODSBean(source);
                }

                @Override
                public GOODSBean[] newArray(int size) {
                    return new GOODSBean[size];
                }
            };
        }
    }
}
