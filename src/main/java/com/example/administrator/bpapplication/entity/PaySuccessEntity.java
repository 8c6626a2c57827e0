/*
 * Holds a result made of a status code, a message and a nested data record, and moves it between
 * Android components through a Parcel. writeToParcel writes the status and message, then hands the
 * DataBean to the Parcel. DataBean in turn writes its own fields, its GoodsBean items as a typed
 * list, and three trailing strings. Reading goes back through each class's CREATOR, which calls
 * the protected Parcel constructor, so every constructor must read values in exactly the order the
 * matching writeToParcel wrote them. Most values, including totals, dates and item counts, are
 * kept as strings, so any arithmetic on them must parse them first.
 */
package com.example.administrator.bpapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope that carries a status, a message and one DataBean. It implements both Parcelable
 * and Serializable, but only the Parcelable path is written out by hand here.
 */
public class PaySuccessEntity implements Parcelable, Serializable {
    private int status;
    private String msg;
    /**
     * May be null. writeParcelable then writes a null marker, and readParcelable gives null back,
     * so a receiver must check getData before using it.
     */
    private DataBean data;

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
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is status, msg, data. The Parcel constructor must read in the same order,
     * because a Parcel holds values with no names and a mismatch reads one field's bytes as
     * another's.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        // writeParcelable records the DataBean class name before its contents, and that name is
        // what lets readParcelable find DataBean.CREATOR on the other side. flags is passed down
        // unchanged.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * No-argument constructor for code that builds the object with setters. The Parcel constructor
     * is separate so that creating a plain instance reads nothing.
     */
    public PaySuccessEntity() {
    }

    /**
     * Used only through CREATOR. Each read consumes the next value in the Parcel, so the order
     * here mirrors writeToParcel one for one.
     */
    protected PaySuccessEntity(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        // DataBean's own class loader is used to resolve the class name written by
        // writeParcelable. This needs DataBean to be visible from the loader that loaded this
        // class.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when it unparcels the
     * class. Renaming it or making it non-static breaks reading. newArray exists so typed arrays
     * of this class can be rebuilt.
     */
    public static final Creator<PaySuccessEntity> CREATOR = new Creator<PaySuccessEntity>() {
        @Override
        public PaySuccessEntity createFromParcel(Parcel source) {
            return new PaySuccessEntity(source);
        }

        @Override
        public PaySuccessEntity[] newArray(int size) {
            return new PaySuccessEntity[size];
        }
    };

    /**
     * The payload record: six int fields, eighteen String fields and a list of GoodsBean items, 25
     * values in all, each sent through the Parcel in a fixed order.
     */
    public static class DataBean implements Parcelable {
        private int isMember;
        private String custId;
        private int validBonus;
        private int txnBonus;
        private int beforeBonus;
        private int expbonus;
        private String invoice;
        private int isAcceptEInvoice;
        private String stationCode;
        private String posId;
        private String cashierId;
        private String workdate;
        private String payParam;
        private String moneyCode;
        private String trSumMoney;
        private String discSumMoney;
        private String realSumMoney;
        private String transDate;
        private String transTime;
        private String listno;
        private String CAR_LICENCE;
        /**
         * Can be null or empty, and the Parcel keeps the two apart. writeTypedList writes -1 for
         * null and 0 for an empty list, and createTypedArrayList turns these back into null and an
         * empty ArrayList.
         */
        private List<GoodsBean> goods;
        /**
         * This field and couponId and youDaoHao below are written last, after goods. Reading them
         * in that same last position is what keeps the Parcel layout in step.
         */
        private String couponDisMoney;

        public String getYouDaoHao() {
            return youDaoHao;
        }

        public void setYouDaoHao(String youDaoHao) {
            this.youDaoHao = youDaoHao;
        }

        /**
         * Declared among the accessors rather than with the other fields, but still included in
         * the Parcel as the final value.
         */
        private String youDaoHao;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        private String couponId;

        public String getCouponDisMoney() {
            return couponDisMoney;
        }

        public void setCouponDisMoney(String couponDisMoney) {
            this.couponDisMoney = couponDisMoney;
        }

        /**
         * Static accessor for CREATOR. It is not needed by the Parcel mechanism, which reads the
         * field directly.
         */
        public static Creator<DataBean> getCREATOR() {
            return CREATOR;
        }

        public int getIsMember() {
            return isMember;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public int getValidBonus() {
            return validBonus;
        }

        public void setValidBonus(int validBonus) {
            this.validBonus = validBonus;
        }

        public int getTxnBonus() {
            return txnBonus;
        }

        public void setTxnBonus(int txnBonus) {
            this.txnBonus = txnBonus;
        }

        public int getBeforeBonus() {
            return beforeBonus;
        }

        public void setBeforeBonus(int beforeBonus) {
            this.beforeBonus = beforeBonus;
        }

        public int getExpbonus() {
            return expbonus;
        }

        public void setExpbonus(int expbonus) {
            this.expbonus = expbonus;
        }

        public String getInvoice() {
            return invoice;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public int getIsAcceptEInvoice() {
            return isAcceptEInvoice;
        }

        public void setIsAcceptEInvoice(int isAcceptEInvoice) {
            this.isAcceptEInvoice = isAcceptEInvoice;
        }

        public String getStationCode() {
            return stationCode;
        }

        public void setStationCode(String stationCode) {
            this.stationCode = stationCode;
        }

        public String getPosId() {
            return posId;
        }

        public void setPosId(String posId) {
            this.posId = posId;
        }

        public String getCashierId() {
            return cashierId;
        }

        public void setCashierId(String cashierId) {
            this.cashierId = cashierId;
        }

        public String getWorkdate() {
            return workdate;
        }

        public void setWorkdate(String workdate) {
            this.workdate = workdate;
        }

        public String getPayParam() {
            return payParam;
        }

        public void setPayParam(String payParam) {
            this.payParam = payParam;
        }

        public String getMoneyCode() {
            return moneyCode;
        }

        public void setMoneyCode(String moneyCode) {
            this.moneyCode = moneyCode;
        }

        public String getTrSumMoney() {
            return trSumMoney;
        }

        public void setTrSumMoney(String trSumMoney) {
            this.trSumMoney = trSumMoney;
        }

        public String getDiscSumMoney() {
            return discSumMoney;
        }

        public void setDiscSumMoney(String discSumMoney) {
            this.discSumMoney = discSumMoney;
        }

        public String getRealSumMoney() {
            return realSumMoney;
        }

        public void setRealSumMoney(String realSumMoney) {
            this.realSumMoney = realSumMoney;
        }

        public String getTransDate() {
            return transDate;
        }

        public void setTransDate(String transDate) {
            this.transDate = transDate;
        }

        public String getTransTime() {
            return transTime;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }

        public String getListno() {
            return listno;
        }

        public void setListno(String listno) {
            this.listno = listno;
        }

        public String getCAR_LICENCE() {
            return CAR_LICENCE;
        }

        public void setCAR_LICENCE(String CAR_LICENCE) {
            this.CAR_LICENCE = CAR_LICENCE;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * No-argument constructor. Without it the class would only have the protected Parcel
         * constructor, and callers outside the package could not create an empty instance.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 25 values in the order isMember through CAR_LICENCE, then goods, then
         * couponDisMoney, couponId and youDaoHao. A new field has to be added at the same position
         * here and in the Parcel constructor, or every value after it is read into the wrong
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isMember);
            dest.writeString(this.custId);
            dest.writeInt(this.validBonus);
            dest.writeInt(this.txnBonus);
            dest.writeInt(this.beforeBonus);
            dest.writeInt(this.expbonus);
            dest.writeString(this.invoice);
            dest.writeInt(this.isAcceptEInvoice);
            dest.writeString(this.stationCode);
            dest.writeString(this.posId);
            dest.writeString(this.cashierId);
            dest.writeString(this.workdate);
            dest.writeString(this.payParam);
            dest.writeString(this.moneyCode);
            dest.writeString(this.trSumMoney);
            dest.writeString(this.discSumMoney);
            dest.writeString(this.realSumMoney);
            dest.writeString(this.transDate);
            dest.writeString(this.transTime);
            dest.writeString(this.listno);
            dest.writeString(this.CAR_LICENCE);
            // Writes the item count and then, for each item, a presence marker followed by the
            // item's own writeToParcel output. For example, two items give a count of 2, then 1
            // plus 19 strings, twice.
            dest.writeTypedList(this.goods);
            dest.writeString(this.couponDisMoney);
            dest.writeString(this.couponId);
            dest.writeString(this.youDaoHao);
        }

        /**
         * Reads the 25 values back in writeToParcel order. The six ints come from readInt and must
         * line up with writeInt positions, because reading an int where a string was written
         * silently gives wrong values.
         */
        protected DataBean(Parcel in) {
            this.isMember = in.readInt();
            this.custId = in.readString();
            this.validBonus = in.readInt();
            this.txnBonus = in.readInt();
            this.beforeBonus = in.readInt();
            this.expbonus = in.readInt();
            this.invoice = in.readString();
            this.isAcceptEInvoice = in.readInt();
            this.stationCode = in.readString();
            this.posId = in.readString();
            this.cashierId = in.readString();
            this.workdate = in.readString();
            this.payParam = in.readString();
            this.moneyCode = in.readString();
            this.trSumMoney = in.readString();
            this.discSumMoney = in.readString();
            this.realSumMoney = in.readString();
            this.transDate = in.readString();
            this.transTime = in.readString();
            this.listno = in.readString();
            this.CAR_LICENCE = in.readString();
            // Rebuilds the goods list through GoodsBean.CREATOR, so GoodsBean's own read order
            // also has to match its write order for this list to come back intact.
            this.goods = in.createTypedArrayList(GoodsBean.CREATOR);
            this.couponDisMoney = in.readString();
            this.couponId = in.readString();
            this.youDaoHao = in.readString();
        }

        /**
         * Used both by readParcelable in the outer class and by any code that unparcels a DataBean
         * directly.
         */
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
         * One item in the goods list: nineteen String fields, written and read in declaration
         * order. Its CAR_LICENCE is its own field and is not linked to DataBean's field of the
         * same name.
         */
        public static class GoodsBean implements Parcelable {
            private String FPNUM;
            private String FDCS_ADDOIL_LOG_ID;
            private String PRICE;
            private String FDCSSEQ;
            private String BARCODEID;
            private String SALETAXRATE;
            private String NUM;
            private String ITEMAMOUNT;
            private String NAME;
            private String UNITNAME;
            private String CAR_LICENCE;
            private String PROMLIST;
            private String GOODSID;
            private String NORMALPRICE;
            private String DISC_VALUE;
            private String OILBS;
            private String PRICERATE;
            private String DEPTID;
            private String SPEC;

            public String getFPNUM() {
                return FPNUM;
            }

            public void setFPNUM(String FPNUM) {
                this.FPNUM = FPNUM;
            }

            public String getFDCS_ADDOIL_LOG_ID() {
                return FDCS_ADDOIL_LOG_ID;
            }

            public void setFDCS_ADDOIL_LOG_ID(String FDCS_ADDOIL_LOG_ID) {
                this.FDCS_ADDOIL_LOG_ID = FDCS_ADDOIL_LOG_ID;
            }

            public String getPRICE() {
                return PRICE;
            }

            public void setPRICE(String PRICE) {
                this.PRICE = PRICE;
            }

            public String getFDCSSEQ() {
                return FDCSSEQ;
            }

            public void setFDCSSEQ(String FDCSSEQ) {
                this.FDCSSEQ = FDCSSEQ;
            }

            public String getBARCODEID() {
                return BARCODEID;
            }

            public void setBARCODEID(String BARCODEID) {
                this.BARCODEID = BARCODEID;
            }

            public String getSALETAXRATE() {
                return SALETAXRATE;
            }

            public void setSALETAXRATE(String SALETAXRATE) {
                this.SALETAXRATE = SALETAXRATE;
            }

            public String getNUM() {
                return NUM;
            }

            public void setNUM(String NUM) {
                this.NUM = NUM;
            }

            public String getITEMAMOUNT() {
                return ITEMAMOUNT;
            }

            public void setITEMAMOUNT(String ITEMAMOUNT) {
                this.ITEMAMOUNT = ITEMAMOUNT;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getUNITNAME() {
                return UNITNAME;
            }

            public void setUNITNAME(String UNITNAME) {
                this.UNITNAME = UNITNAME;
            }

            public String getCAR_LICENCE() {
                return CAR_LICENCE;
            }

            public void setCAR_LICENCE(String CAR_LICENCE) {
                this.CAR_LICENCE = CAR_LICENCE;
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

            public String getNORMALPRICE() {
                return NORMALPRICE;
            }

            public void setNORMALPRICE(String NORMALPRICE) {
                this.NORMALPRICE = NORMALPRICE;
            }

            public String getDISC_VALUE() {
                return DISC_VALUE;
            }

            public void setDISC_VALUE(String DISC_VALUE) {
                this.DISC_VALUE = DISC_VALUE;
            }

            public String getOILBS() {
                return OILBS;
            }

            public void setOILBS(String OILBS) {
                this.OILBS = OILBS;
            }

            public String getPRICERATE() {
                return PRICERATE;
            }

            public void setPRICERATE(String PRICERATE) {
                this.PRICERATE = PRICERATE;
            }

            public String getDEPTID() {
                return DEPTID;
            }

            public void setDEPTID(String DEPTID) {
                this.DEPTID = DEPTID;
            }

            public String getSPEC() {
                return SPEC;
            }

            public void setSPEC(String SPEC) {
                this.SPEC = SPEC;
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all nineteen strings in declaration order. writeString accepts null, and
             * readString gives null back, so missing values survive a round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.FPNUM);
                dest.writeString(this.FDCS_ADDOIL_LOG_ID);
                dest.writeString(this.PRICE);
                dest.writeString(this.FDCSSEQ);
                dest.writeString(this.BARCODEID);
                dest.writeString(this.SALETAXRATE);
                dest.writeString(this.NUM);
                dest.writeString(this.ITEMAMOUNT);
                dest.writeString(this.NAME);
                dest.writeString(this.UNITNAME);
                dest.writeString(this.CAR_LICENCE);
                dest.writeString(this.PROMLIST);
                dest.writeString(this.GOODSID);
                dest.writeString(this.NORMALPRICE);
                dest.writeString(this.DISC_VALUE);
                dest.writeString(this.OILBS);
                dest.writeString(this.PRICERATE);
                dest.writeString(this.DEPTID);
                dest.writeString(this.SPEC);
            }

            public GoodsBean() {
            }

            /**
             * Reads the nineteen strings in the same order writeToParcel wrote them. Inserting a
             * field in only one of the two methods shifts every later value.
             */
            protected GoodsBean(Parcel in) {
                this.FPNUM = in.readString();
                this.FDCS_ADDOIL_LOG_ID = in.readString();
                this.PRICE = in.readString();
                this.FDCSSEQ = in.readString();
                this.BARCODEID = in.readString();
                this.SALETAXRATE = in.readString();
                this.NUM = in.readString();
                this.ITEMAMOUNT = in.readString();
                this.NAME = in.readString();
                this.UNITNAME = in.readString();
                this.CAR_LICENCE = in.readString();
                this.PROMLIST = in.readString();
                this.GOODSID = in.readString();
                this.NORMALPRICE = in.readString();
                this.DISC_VALUE = in.readString();
                this.OILBS = in.readString();
                this.PRICERATE = in.readString();
                this.DEPTID = in.readString();
                this.SPEC = in.readString();
            }

            /**
             * DataBean passes this to createTypedArrayList, which calls createFromParcel once for
             * each item whose presence marker is set.
             */
            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };
        }
    }
}
