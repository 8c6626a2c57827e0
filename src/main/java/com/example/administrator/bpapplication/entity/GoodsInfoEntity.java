/*
 * Models a result made of an integer status, a text message and a nested payload; the payload
 * holds a list of detail records, and each record holds its own list of item records, all carried
 * as text. Each of the four levels implements Parcelable, so one writeToParcel call on the outer
 * object walks down the whole tree. A matching CREATOR and Parcel constructor at each level
 * rebuild it from the top down. Parcel stores values by position only, with no names, so every
 * writeToParcel must write its fields in exactly the order its Parcel constructor reads them.
 */
package com.example.administrator.bpapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoEntity implements Parcelable{

    /**
     * Android finds this public static field named CREATOR when unparceling; createFromParcel
     * hands the Parcel to the protected constructor, and newArray only allocates an empty array of
     * the requested size for typed-array reads.
     */
    public static final Creator<GoodsInfoEntity> CREATOR = new Creator<GoodsInfoEntity>() {
        @Override
        public GoodsInfoEntity createFromParcel(Parcel source) {
            return new GoodsInfoEntity(source);
        }

        @Override
        public GoodsInfoEntity[] newArray(int size) {
            return new GoodsInfoEntity[size];
        }
    };

    private int status;
    private String msg;
    /**
     * Nested payload, written with writeParcelable so its class name travels with it.
     */
    private DataBean data;

    /**
     * Stores the given references as they are; data is not copied, so later changes to that
     * DataBean or its lists show through this object.
     */
    public GoodsInfoEntity(int status, String msg, DataBean data) {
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
     * Returns 0 because no field at any level holds a file descriptor, which is the only case the
     * returned bit mask flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status, then msg, then data; the Parcel constructor reads them in this same order, so
     * adding or moving a field means changing both places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.msg);
        // Passes flags on to the payload and writes its class name ahead of its contents, which is
        // why the reading side needs a class loader.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Leaves status at 0 and msg and data at null, for callers that fill the object through
     * setters.
     */
    public GoodsInfoEntity() {
    }

    /**
     * Used only through CREATOR; each read consumes the next value in the Parcel, so the order
     * here must mirror writeToParcel step for step.
     */
    protected GoodsInfoEntity(Parcel in) {
        this.status = in.readInt();
        this.msg = in.readString();
        // The class name written by writeParcelable is resolved with the loader that loaded
        // DataBean, so app classes can be found when the Parcel is read in another component.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }


    /**
     * Payload level: its only state is the list of detail records, parceled as a typed list.
     */
    public static class DataBean implements Parcelable{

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
         * May be null if never set; the list reference is shared with whoever called the setter.
         */
        private List<RETDETAILSBean> RET_DETAILS;

        public List<RETDETAILSBean> getRET_DETAILS() {
            return RET_DETAILS;
        }

        public void setRET_DETAILS(List<RETDETAILSBean> RET_DETAILS) {
            this.RET_DETAILS = RET_DETAILS;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the element count and then each element's contents without a
            // class name, so the reader must already know the element type.
            dest.writeTypedList(this.RET_DETAILS);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Rebuilds the list by calling RETDETAILSBean.CREATOR once per written element; this
            // pairs with writeTypedList, and reading with any other creator or list method would
            // misalign every later value.
            this.RET_DETAILS = in.createTypedArrayList(RETDETAILSBean.CREATOR);
        }


        /**
         * One detail record: seventeen text fields plus a list of item records, parceled as a
         * generic list rather than a typed one.
         */
        public static class RETDETAILSBean implements Parcelable{

            public static final Creator<RETDETAILSBean> CREATOR = new Creator<RETDETAILSBean>() {
                @Override
                public RETDETAILSBean createFromParcel(Parcel source) {
                    return new RETDETAILSBean(source);
                }

                @Override
                public RETDETAILSBean[] newArray(int size) {
                    return new RETDETAILSBean[size];
                }
            };

            /**
             * Every field here is a String, including those named as times or numbers; nothing is
             * parsed or checked in this class, so callers that sort or compare by them must
             * convert the text themselves.
             */
            private String ENDTIME;
            private String OVERTYPE;
            private String STARTTIME;
            private String SCOPE;
            private String REMARK;
            private String SORTNUM;
            private String LOCATION;
            private String DISPLAY;
            private String CREATETIME;
            private String MODIFYTIME;
            private String GOODSNAME;
            private String GOODSCODE;
            private String NUM;
            private String IMGHREF;
            private String PROMID;
            private String ACTIVITYTYPE;
            private String STATIONCODE;
            private List<ITEMSBean> ITEMS;

            /**
             * Parameters follow the field declaration order; since seventeen of them are Strings,
             * swapping two adjacent arguments still compiles and silently stores values in the
             * wrong fields.
             */
            public RETDETAILSBean(String ENDTIME, String OVERTYPE, String STARTTIME, String SCOPE, String REMARK, String SORTNUM, String LOCATION, String DISPLAY, String CREATETIME, String MODIFYTIME, String GOODSNAME, String GOODSCODE, String NUM, String IMGHREF, String PROMID, String ACTIVITYTYPE, String STATIONCODE, List<ITEMSBean> ITEMS) {
                this.ENDTIME = ENDTIME;
                this.OVERTYPE = OVERTYPE;
                this.STARTTIME = STARTTIME;
                this.SCOPE = SCOPE;
                this.REMARK = REMARK;
                this.SORTNUM = SORTNUM;
                this.LOCATION = LOCATION;
                this.DISPLAY = DISPLAY;
                this.CREATETIME = CREATETIME;
                this.MODIFYTIME = MODIFYTIME;
                this.GOODSNAME = GOODSNAME;
                this.GOODSCODE = GOODSCODE;
                this.NUM = NUM;
                this.IMGHREF = IMGHREF;
                this.PROMID = PROMID;
                this.ACTIVITYTYPE = ACTIVITYTYPE;
                this.STATIONCODE = STATIONCODE;
                this.ITEMS = ITEMS;
            }

            public String getENDTIME() {
                return ENDTIME;
            }

            public void setENDTIME(String ENDTIME) {
                this.ENDTIME = ENDTIME;
            }

            public String getOVERTYPE() {
                return OVERTYPE;
            }

            public void setOVERTYPE(String OVERTYPE) {
                this.OVERTYPE = OVERTYPE;
            }

            public String getSTARTTIME() {
                return STARTTIME;
            }

            public void setSTARTTIME(String STARTTIME) {
                this.STARTTIME = STARTTIME;
            }

            public String getSCOPE() {
                return SCOPE;
            }

            public void setSCOPE(String SCOPE) {
                this.SCOPE = SCOPE;
            }

            public String getREMARK() {
                return REMARK;
            }

            public void setREMARK(String REMARK) {
                this.REMARK = REMARK;
            }

            public String getSORTNUM() {
                return SORTNUM;
            }

            public void setSORTNUM(String SORTNUM) {
                this.SORTNUM = SORTNUM;
            }

            public String getLOCATION() {
                return LOCATION;
            }

            public void setLOCATION(String LOCATION) {
                this.LOCATION = LOCATION;
            }

            public String getDISPLAY() {
                return DISPLAY;
            }

            public void setDISPLAY(String DISPLAY) {
                this.DISPLAY = DISPLAY;
            }

            public String getCREATETIME() {
                return CREATETIME;
            }

            public void setCREATETIME(String CREATETIME) {
                this.CREATETIME = CREATETIME;
            }

            public String getMODIFYTIME() {
                return MODIFYTIME;
            }

            public void setMODIFYTIME(String MODIFYTIME) {
                this.MODIFYTIME = MODIFYTIME;
            }

            public String getGOODSNAME() {
                return GOODSNAME;
            }

            public void setGOODSNAME(String GOODSNAME) {
                this.GOODSNAME = GOODSNAME;
            }

            public String getGOODSCODE() {
                return GOODSCODE;
            }

            public void setGOODSCODE(String GOODSCODE) {
                this.GOODSCODE = GOODSCODE;
            }

            public String getNUM() {
                return NUM;
            }

            public void setNUM(String NUM) {
                this.NUM = NUM;
            }

            public String getIMGHREF() {
                return IMGHREF;
            }

            public void setIMGHREF(String IMGHREF) {
                this.IMGHREF = IMGHREF;
            }

            public String getPROMID() {
                return PROMID;
            }

            public void setPROMID(String PROMID) {
                this.PROMID = PROMID;
            }

            public String getACTIVITYTYPE() {
                return ACTIVITYTYPE;
            }

            public void setACTIVITYTYPE(String ACTIVITYTYPE) {
                this.ACTIVITYTYPE = ACTIVITYTYPE;
            }

            public String getSTATIONCODE() {
                return STATIONCODE;
            }

            public void setSTATIONCODE(String STATIONCODE) {
                this.STATIONCODE = STATIONCODE;
            }

            public List<ITEMSBean> getITEMS() {
                return ITEMS;
            }

            public void setITEMS(List<ITEMSBean> ITEMS) {
                this.ITEMS = ITEMS;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the seventeen strings in declaration order and the item list last; the Parcel
             * constructor reads the same sequence, so a field added here must be added there at
             * the same position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.ENDTIME);
                dest.writeString(this.OVERTYPE);
                dest.writeString(this.STARTTIME);
                dest.writeString(this.SCOPE);
                dest.writeString(this.REMARK);
                dest.writeString(this.SORTNUM);
                dest.writeString(this.LOCATION);
                dest.writeString(this.DISPLAY);
                dest.writeString(this.CREATETIME);
                dest.writeString(this.MODIFYTIME);
                dest.writeString(this.GOODSNAME);
                dest.writeString(this.GOODSCODE);
                dest.writeString(this.NUM);
                dest.writeString(this.IMGHREF);
                dest.writeString(this.PROMID);
                dest.writeString(this.ACTIVITYTYPE);
                dest.writeString(this.STATIONCODE);
                // Unlike writeTypedList, writeList tags each element with its type and, for
                // Parcelable elements, its class name, so readList can rebuild them with a class
                // loader at the cost of a larger Parcel.
                dest.writeList(this.ITEMS);
            }

            /**
             * Leaves every field, including ITEMS, at null.
             */
            public RETDETAILSBean() {
            }

            protected RETDETAILSBean(Parcel in) {
                this.ENDTIME = in.readString();
                this.OVERTYPE = in.readString();
                this.STARTTIME = in.readString();
                this.SCOPE = in.readString();
                this.REMARK = in.readString();
                this.SORTNUM = in.readString();
                this.LOCATION = in.readString();
                this.DISPLAY = in.readString();
                this.CREATETIME = in.readString();
                this.MODIFYTIME = in.readString();
                this.GOODSNAME = in.readString();
                this.GOODSCODE = in.readString();
                this.NUM = in.readString();
                this.IMGHREF = in.readString();
                this.PROMID = in.readString();
                this.ACTIVITYTYPE = in.readString();
                this.STATIONCODE = in.readString();
                // ITEMS is always replaced by a fresh ArrayList here, so after unparceling it is
                // never null, whatever the caller later does with it.
                this.ITEMS = new ArrayList<ITEMSBean>();
                // readList appends into the list just created and resolves the class names written
                // by writeList with ITEMSBean's loader.
                in.readList(this.ITEMS, ITEMSBean.class.getClassLoader());
            }

            /**
             * One item line: sixteen core text fields plus IMGURL and shopNumber, which only some
             * constructors set but which are always parceled.
             */
            public static class ITEMSBean implements Parcelable{

                public static final Creator<ITEMSBean> CREATOR = new Creator<ITEMSBean>() {
                    @Override
                    public ITEMSBean createFromParcel(Parcel source) {
                        return new ITEMSBean(source);
                    }

                    @Override
                    public ITEMSBean[] newArray(int size) {
                        return new ITEMSBean[size];
                    }
                };

                private String SPEC;
                private String UNITNAME;
                private String NORMALPRICE;
                private String SALETAXRATE;
                private String BARCODEID;
                private String PID;
                private String DISPLAY;
                private String ITEMID;
                private String DEPTID;
                private String PRICE;
                private String RMS_GOODS_ID;
                private String GOODSID;
                private String PRICERATE;
                private String NAME;
                private String ITEMGROUP;
                private String ITEMNUM;

                /**
                 * Left null by the 16-argument and no-argument constructors; filled by the 17- and
                 * 18-argument constructors, the setter or unparceling.
                 */
                private String IMGURL;

                /**
                 * Set through the 18-argument constructor, setShopNumber or the Parcel constructor.
                 */
                private String shopNumber;

                public String getShopNumber() {
                    return shopNumber;
                }

                public void setShopNumber(String shopNumber) {
                    this.shopNumber = shopNumber;
                }

                /**
                 * Sets all eighteen fields, the only constructor besides the Parcel one that fills
                 * shopNumber.
                 */
                public ITEMSBean(String SPEC, String UNITNAME, String NORMALPRICE, String SALETAXRATE, String BARCODEID, String PID, String DISPLAY, String ITEMID, String DEPTID, String PRICE, String RMS_GOODS_ID, String GOODSID, String PRICERATE, String NAME, String ITEMGROUP, String ITEMNUM, String IMGURL, String shopNumber) {
                    this.SPEC = SPEC;
                    this.UNITNAME = UNITNAME;
                    this.NORMALPRICE = NORMALPRICE;
                    this.SALETAXRATE = SALETAXRATE;
                    this.BARCODEID = BARCODEID;
                    this.PID = PID;
                    this.DISPLAY = DISPLAY;
                    this.ITEMID = ITEMID;
                    this.DEPTID = DEPTID;
                    this.PRICE = PRICE;
                    this.RMS_GOODS_ID = RMS_GOODS_ID;
                    this.GOODSID = GOODSID;
                    this.PRICERATE = PRICERATE;
                    this.NAME = NAME;
                    this.ITEMGROUP = ITEMGROUP;
                    this.ITEMNUM = ITEMNUM;
                    this.IMGURL = IMGURL;
                    this.shopNumber = shopNumber;
                }

                public String getIMGURL() {
                    return IMGURL;
                }

                public void setIMGURL(String IMGURL) {
                    this.IMGURL = IMGURL;
                }

                /**
                 * Static accessor that returns the same CREATOR instance as the public field, not
                 * a new one.
                 */
                public static Creator<ITEMSBean> getCREATOR() {
                    return CREATOR;
                }

                /**
                 * Same as the 18-argument constructor minus shopNumber, which stays null until
                 * setShopNumber is called.
                 */
                public ITEMSBean(String SPEC, String UNITNAME, String NORMALPRICE, String SALETAXRATE, String BARCODEID, String PID, String DISPLAY, String ITEMID, String DEPTID, String PRICE, String RMS_GOODS_ID, String GOODSID, String PRICERATE, String NAME, String ITEMGROUP, String ITEMNUM, String IMGURL) {
                    this.SPEC = SPEC;
                    this.UNITNAME = UNITNAME;
                    this.NORMALPRICE = NORMALPRICE;
                    this.SALETAXRATE = SALETAXRATE;
                    this.BARCODEID = BARCODEID;
                    this.PID = PID;
                    this.DISPLAY = DISPLAY;
                    this.ITEMID = ITEMID;
                    this.DEPTID = DEPTID;
                    this.PRICE = PRICE;
                    this.RMS_GOODS_ID = RMS_GOODS_ID;
                    this.GOODSID = GOODSID;
                    this.PRICERATE = PRICERATE;
                    this.NAME = NAME;
                    this.ITEMGROUP = ITEMGROUP;
                    this.ITEMNUM = ITEMNUM;
                    this.IMGURL = IMGURL;
                }

                /**
                 * Sets only the sixteen core fields; IMGURL and shopNumber stay null, and
                 * writeToParcel still writes those nulls in their slots.
                 */
                public ITEMSBean(String SPEC, String UNITNAME, String NORMALPRICE, String SALETAXRATE, String BARCODEID, String PID, String DISPLAY, String ITEMID, String DEPTID, String PRICE, String RMS_GOODS_ID, String GOODSID, String PRICERATE, String NAME, String ITEMGROUP, String ITEMNUM) {
                    this.SPEC = SPEC;
                    this.UNITNAME = UNITNAME;
                    this.NORMALPRICE = NORMALPRICE;
                    this.SALETAXRATE = SALETAXRATE;
                    this.BARCODEID = BARCODEID;
                    this.PID = PID;
                    this.DISPLAY = DISPLAY;
                    this.ITEMID = ITEMID;
                    this.DEPTID = DEPTID;
                    this.PRICE = PRICE;
                    this.RMS_GOODS_ID = RMS_GOODS_ID;
                    this.GOODSID = GOODSID;
                    this.PRICERATE = PRICERATE;
                    this.NAME = NAME;
                    this.ITEMGROUP = ITEMGROUP;
                    this.ITEMNUM = ITEMNUM;
                }

                public String getSPEC() {
                    return SPEC;
                }

                public void setSPEC(String SPEC) {
                    this.SPEC = SPEC;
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

                public String getBARCODEID() {
                    return BARCODEID;
                }

                public void setBARCODEID(String BARCODEID) {
                    this.BARCODEID = BARCODEID;
                }

                public String getPID() {
                    return PID;
                }

                public void setPID(String PID) {
                    this.PID = PID;
                }

                public String getDISPLAY() {
                    return DISPLAY;
                }

                public void setDISPLAY(String DISPLAY) {
                    this.DISPLAY = DISPLAY;
                }

                public String getITEMID() {
                    return ITEMID;
                }

                public void setITEMID(String ITEMID) {
                    this.ITEMID = ITEMID;
                }

                public String getDEPTID() {
                    return DEPTID;
                }

                public void setDEPTID(String DEPTID) {
                    this.DEPTID = DEPTID;
                }

                public String getPRICE() {
                    return PRICE;
                }

                public void setPRICE(String PRICE) {
                    this.PRICE = PRICE;
                }

                public String getRMS_GOODS_ID() {
                    return RMS_GOODS_ID;
                }

                public void setRMS_GOODS_ID(String RMS_GOODS_ID) {
                    this.RMS_GOODS_ID = RMS_GOODS_ID;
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

                public String getNAME() {
                    return NAME;
                }

                public void setNAME(String NAME) {
                    this.NAME = NAME;
                }

                public String getITEMGROUP() {
                    return ITEMGROUP;
                }

                public void setITEMGROUP(String ITEMGROUP) {
                    this.ITEMGROUP = ITEMGROUP;
                }

                public String getITEMNUM() {
                    return ITEMNUM;
                }

                public void setITEMNUM(String ITEMNUM) {
                    this.ITEMNUM = ITEMNUM;
                }

                /**
                 * Leaves all eighteen fields at null, for callers that fill the object through
                 * setters.
                 */
                public ITEMSBean() {
                }

                /**
                 * Lists the sixteen fields from SPEC to ITEMNUM but not IMGURL or shopNumber, so
                 * two items that differ only in those print the same; a null field prints inside
                 * the quotes, e.g. NAME null gives NAME='null'.
                 */
                @Override
                public String toString() {
                    return "ITEMSBean{" +
                            "SPEC='" + SPEC + '\'' +
                            ", UNITNAME='" + UNITNAME + '\'' +
                            ", NORMALPRICE='" + NORMALPRICE + '\'' +
                            ", SALETAXRATE='" + SALETAXRATE + '\'' +
                            ", BARCODEID='" + BARCODEID + '\'' +
                            ", PID='" + PID + '\'' +
                            ", DISPLAY='" + DISPLAY + '\'' +
                            ", ITEMID='" + ITEMID + '\'' +
                            ", DEPTID='" + DEPTID + '\'' +
                            ", PRICE='" + PRICE + '\'' +
                            ", RMS_GOODS_ID='" + RMS_GOODS_ID + '\'' +
                            ", GOODSID='" + GOODSID + '\'' +
                            ", PRICERATE='" + PRICERATE + '\'' +
                            ", NAME='" + NAME + '\'' +
                            ", ITEMGROUP='" + ITEMGROUP + '\'' +
                            ", ITEMNUM='" + ITEMNUM + '\'' +
                            '}';
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes all eighteen strings in declaration order with IMGURL and shopNumber
                 * last; writing one field fewer or out of order would shift every later value read
                 * by the Parcel constructor.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.SPEC);
                    dest.writeString(this.UNITNAME);
                    dest.writeString(this.NORMALPRICE);
                    dest.writeString(this.SALETAXRATE);
                    dest.writeString(this.BARCODEID);
                    dest.writeString(this.PID);
                    dest.writeString(this.DISPLAY);
                    dest.writeString(this.ITEMID);
                    dest.writeString(this.DEPTID);
                    dest.writeString(this.PRICE);
                    dest.writeString(this.RMS_GOODS_ID);
                    dest.writeString(this.GOODSID);
                    dest.writeString(this.PRICERATE);
                    dest.writeString(this.NAME);
                    dest.writeString(this.ITEMGROUP);
                    dest.writeString(this.ITEMNUM);
                    dest.writeString(this.IMGURL);
                    dest.writeString(this.shopNumber);
                }

                /**
                 * Reads the eighteen strings in the order writeToParcel wrote them, so shopNumber,
                 * the last value, is restored together with IMGURL.
                 */
                protected ITEMSBean(Parcel in) {
                    this.SPEC = in.readString();
                    this.UNITNAME = in.readString();
                    this.NORMALPRICE = in.readString();
                    this.SALETAXRATE = in.readString();
                    this.BARCODEID = in.readString();
                    this.PID = in.readString();
                    this.DISPLAY = in.readString();
                    this.ITEMID = in.readString();
                    this.DEPTID = in.readString();
                    this.PRICE = in.readString();
                    this.RMS_GOODS_ID = in.readString();
                    this.GOODSID = in.readString();
                    this.PRICERATE = in.readString();
                    this.NAME = in.readString();
                    this.ITEMGROUP = in.readString();
                    this.ITEMNUM = in.readString();
                    this.IMGURL = in.readString();
                    this.shopNumber = in.readString();
                }
            }
        }
    }
}
