/*
 * Holds a priced entry with an optional image location and name, plus a nested product record that
 * can be passed between Android components through a Parcel. The outer constructors set either
 * price alone, price and name, or all three, leaving the rest null; the outer class is not itself
 * Parcelable. ITEMSBean writes its 16 string fields in writeToParcel and reads them back in the
 * same order in its Parcel constructor, which CREATOR calls. The two orders must stay identical or
 * values land in the wrong fields.
 */
package com.example.administrator.bpapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The price is kept as a string, so no numeric format is enforced.
 */
public class PayBySelfEntity {

    /**
     * The three-argument form takes price, then image location, then name, while the two-argument
     * form takes price, then name; all are strings, so a swapped argument is not caught.
     */
    public PayBySelfEntity(String price, String imageUrl, String name) {
        this.price = price;
        this.imageUrl = imageUrl;
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Declared after the accessors that use them, which Java allows; both stay null unless a
     * constructor or setter supplies them.
     */
    private String imageUrl;
    private String name;

    public PayBySelfEntity(String price, String name) {
        this.price = price;
        this.name = name;
    }

    public PayBySelfEntity(String price) {
        this.price = price;
    }

    public PayBySelfEntity() {
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Set by every constructor except the no-argument one.
     */
    private String price;

    /**
     * Static nested, so it holds no reference to a PayBySelfEntity and can be parceled on its own.
     */
    public static class ITEMSBean implements Parcelable {
        private String SPEC;                 //规格
        private String UNITNAME;             //单位
        private String NORMALPRICE;          //原价
        private String SALETAXRATE;          //税率
        private String BARCODEID;            //条形码
        private String PID;                  //商品ID，在当前门店唯一
        private String DISPLAY;              //商品名称
        private String ITEMID;               //商品ID，跨门店唯一
        private String DEPTID;               //部门代码
        private String PRICE;                //现价
        private String RMS_GOODS_ID;         //网上商品号
        private String GOODSID;              //商品号，母码
        private String PRICERATE;            //有效数字位数
        private String NAME;                 //商品备注
        private String ITEMGROUP;            //商品分组
        private String ITEMNUM;              //商品序号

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
         * Returns 0 because only strings are written and no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each field with writeString in declaration order. Parcel.writeString accepts
         * null, so unset fields come back as null. A new field needs a write here and a read at
         * the same position in the Parcel constructor.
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
        }

        /**
         * Leaves all 16 fields null.
         */
        public ITEMSBean() {
        }

        /**
         * Reads the strings back in exactly the order writeToParcel wrote them; a Parcel stores no
         * field names, so reading NAME before PRICERATE, for example, would swap their values.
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
        }

        /**
         * Android looks up this public static final field by the name CREATOR when unparceling, so
         * its name and modifiers must stay as they are.
         */
        public static final Parcelable.Creator<ITEMSBean> CREATOR = new Parcelable.Creator<ITEMSBean>() {
            @Override
            public ITEMSBean createFromParcel(Parcel source) {
                return new ITEMSBean(source);
            }

            // Returns an array of the requested size with every slot null.
            @Override
            public ITEMSBean[] newArray(int size) {
                return new ITEMSBean[size];
            }
        };
    }
}
