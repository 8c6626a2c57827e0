/*
 * Holds one shopping-cart line as a mutable set of strings and ints, and lets it travel between
 * Android components as a Parcelable. Each constructor fills a different subset of fields and
 * leaves the rest null for strings or 0 for type and number. No constructor sets youDaoHao or
 * DISCOUNT_VALUE; only their setters and the Parcel constructor do. writeToParcel and the
 * protected Parcel constructor share one fixed field order, and CREATOR rebuilds instances through
 * that constructor, so the two must always be changed together.
 */
package com.example.administrator.bpapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Prices, amounts and discount figures are stored as String, so this class does no parsing,
 * rounding or range checking on them.
 */
public class ShoppingCarEntity implements Parcelable {
    private String fdcs_addoil_log_id;
    private String discountNum;
    private String amout;
    /**
     * Stays 0 when a constructor without a type parameter is used.
     */
    private int type;
    private String price;
    private String name;
    /**
     * Stays 0 when built by a constructor that does not take number, such as the one-argument or
     * two-argument forms.
     */
    private int number;
    private String imageUrl;
    private String size;
    private String unitname;
    private String discout;
    private String discountValue;
    /**
     * DISCOUNT_VALUE is separate from discountValue. It is written to the Parcel last, so it
     * survives being passed through an Intent or Bundle.
     */
    private String DISCOUNT_VALUE;

    public String getDISCOUNT_VALUE() {
        return DISCOUNT_VALUE;
    }

    public void setDISCOUNT_VALUE(String DISCOUNT_VALUE) {
        this.DISCOUNT_VALUE = DISCOUNT_VALUE;
    }

    public String getFdcs_addoil_log_id() {
        return fdcs_addoil_log_id;
    }

    public void setFdcs_addoil_log_id(String fdcs_addoil_log_id) {
        this.fdcs_addoil_log_id = fdcs_addoil_log_id;
    }

    /**
     * This is the widest constructor: it sets every field except youDaoHao and DISCOUNT_VALUE,
     * which stay null until a setter or a Parcel read fills them.
     */
    public ShoppingCarEntity(String fdcs_addoil_log_id, String discountNum, String amout, int type, String price, String name, int number, String imageUrl, String size, String unitname, String discout, String discountValue) {
        this.fdcs_addoil_log_id = fdcs_addoil_log_id;
        this.discountNum = discountNum;
        this.amout = amout;
        this.type = type;
        this.price = price;
        this.name = name;
        this.number = number;
        this.imageUrl = imageUrl;
        this.size = size;
        this.unitname = unitname;
        this.discout = discout;
        this.discountValue = discountValue;
    }

    public String getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(String discountNum) {
        this.discountNum = discountNum;
    }

    public String getAmout() {
        return amout;
    }

    public void setAmout(String amout) {
        this.amout = amout;
    }

    /**
     * Same as the widest constructor minus fdcs_addoil_log_id, which is left null.
     */
    public ShoppingCarEntity(String discountNum, String amout, int type, String price, String name, int number, String imageUrl, String size, String unitname, String discout, String discountValue) {
        this.discountNum = discountNum;
        this.amout = amout;
        this.type = type;
        this.price = price;
        this.name = name;
        this.number = number;
        this.imageUrl = imageUrl;
        this.size = size;
        this.unitname = unitname;
        this.discout = discout;
        this.discountValue = discountValue;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Starts at type, so fdcs_addoil_log_id, discountNum and amout stay null.
     */
    public ShoppingCarEntity(int type, String price, String name, int number, String imageUrl, String size, String unitname, String discout, String discountValue) {
        this.type = type;
        this.price = price;
        this.name = name;
        this.number = number;
        this.imageUrl = imageUrl;
        this.size = size;
        this.unitname = unitname;
        this.discout = discout;
        this.discountValue = discountValue;
    }

    /**
     * Same as the type-first constructor without type, so type stays 0.
     */
    public ShoppingCarEntity(String price, String name, int number, String imageUrl, String size, String unitname, String discout, String discountValue) {
        this.price = price;
        this.name = name;
        this.number = number;
        this.imageUrl = imageUrl;
        this.size = size;
        this.unitname = unitname;
        this.discout = discout;
        this.discountValue = discountValue;
    }

    public String getDiscout() {
        return discout;
    }

    public void setDiscout(String discout) {
        this.discout = discout;
    }

    /**
     * Sets seven fields and leaves discountValue null, along with the id, discountNum, amout and
     * type defaults.
     */
    public ShoppingCarEntity(String price, String name, int number, String imageUrl, String size, String unitname, String discout) {
        this.price = price;
        this.name = name;
        this.number = number;
        this.imageUrl = imageUrl;
        this.size = size;
        this.unitname = unitname;
        this.discout = discout;
    }

    public String getYouDaoHao() {
        return youDaoHao;
    }

    public void setYouDaoHao(String youDaoHao) {
        this.youDaoHao = youDaoHao;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public ShoppingCarEntity(String price, String name, int number, String imageUrl, String size, String unitname) {
        this.price = price;
        this.name = name;
        this.number = number;
        this.imageUrl = imageUrl;
        this.size = size;
        this.unitname = unitname;
    }

    /**
     * Differs from the six-argument form only by the leading int type, which Java uses to pick
     * between the two overloads.
     */
    public ShoppingCarEntity(int type, String price, String name, int number, String imageUrl, String size, String unitname) {
        this.type = type;
        this.price = price;
        this.name = name;
        this.number = number;
        this.imageUrl = imageUrl;
        this.size = size;
        this.unitname = unitname;
    }

    /**
     * Apart from the widest constructor, this is the only one taking fdcs_addoil_log_id; all
     * discount fields and amout stay null.
     */
    public ShoppingCarEntity(String fdcs_addoil_log_id ,int type, String price, String name, int number, String imageUrl, String size, String unitname) {
        this.fdcs_addoil_log_id=fdcs_addoil_log_id;
        this.type = type;
        this.price = price;
        this.name = name;
        this.number = number;
        this.imageUrl = imageUrl;
        this.size = size;
        this.unitname = unitname;
    }

    /**
     * No constructor assigns this field; it is filled only through setYouDaoHao or when read back
     * from a Parcel.
     */
    private String youDaoHao;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Returns the same static CREATOR object that the Parcelable machinery looks up by name.
     */
    public static Creator<ShoppingCarEntity> getCREATOR() {
        return CREATOR;
    }

    public ShoppingCarEntity(String price, String name, int number, String imageUrl, String size) {
        this.price = price;
        this.name = name;
        this.number = number;
        this.imageUrl = imageUrl;
        this.size = size;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ShoppingCarEntity(String price, String name, int number, String imageUrl) {
        this.price = price;
        this.name = name;
        this.number = number;
        this.imageUrl = imageUrl;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public ShoppingCarEntity(String price, String name, int number) {
        this.price = price;
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ShoppingCarEntity(String price, String name) {
        this.price = price;
        this.name = name;
    }

    /**
     * Leaves every string null and both ints 0, so callers are expected to populate it through the
     * setters.
     */
    public ShoppingCarEntity() {
    }

    public ShoppingCarEntity(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written, with no file descriptors that would
        // need a flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format that the Parcel constructor replays. youDaoHao
        // and DISCOUNT_VALUE go last even though they are declared elsewhere in the class.
        dest.writeString(this.fdcs_addoil_log_id);
        // writeString accepts null and readString then returns null, so fields that no constructor
        // set round-trip as null rather than failing.
        dest.writeString(this.discountNum);
        dest.writeString(this.amout);
        // type and number are written with writeInt, so the reader must use readInt at exactly
        // these positions; any mismatch shifts every later field.
        dest.writeInt(this.type);
        dest.writeString(this.price);
        dest.writeString(this.name);
        dest.writeInt(this.number);
        dest.writeString(this.imageUrl);
        dest.writeString(this.size);
        dest.writeString(this.unitname);
        dest.writeString(this.discout);
        dest.writeString(this.discountValue);
        dest.writeString(this.youDaoHao);
        dest.writeString(this.DISCOUNT_VALUE);
    }

    /**
     * Android finds this by reflection, so it must stay public, static, final and named CREATOR
     * for Parcel and Intent unpacking to work.
     */
    public static final Creator<ShoppingCarEntity> CREATOR = new Creator<ShoppingCarEntity>() {
        @Override
        public ShoppingCarEntity createFromParcel(Parcel source) {
            return new ShoppingCarEntity(source);
        }

        @Override
        public ShoppingCarEntity[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; elements are created
            // later through createFromParcel.
            return new ShoppingCarEntity[size];
        }
    };

    /**
     * Reads fourteen values in exactly the order writeToParcel wrote them; a field added to one
     * method must be added at the same position in the other.
     */
    protected ShoppingCarEntity(Parcel in) {
        this.fdcs_addoil_log_id = in.readString();
        this.discountNum = in.readString();
        this.amout = in.readString();
        this.type = in.readInt();
        this.price = in.readString();
        this.name = in.readString();
        this.number = in.readInt();
        this.imageUrl = in.readString();
        this.size = in.readString();
        this.unitname = in.readString();
        this.discout = in.readString();
        this.discountValue = in.readString();
        this.youDaoHao = in.readString();
        this.DISCOUNT_VALUE = in.readString();
    }
}
