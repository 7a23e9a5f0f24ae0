/*
 * Carries a set of request parameters that can be passed between Android components as a Parcel.
 * writeToParcel flattens the ten fields in a fixed order, the Parcel constructor reads them back
 * in the same order, and CREATOR is how the platform reaches that constructor. The only other code
 * is the getters and setters, plus a no-argument constructor for building an instance by hand.
 */
package com.beldalin.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleReqEntity implements Parcelable{
    /**
     * The fields have no access modifier, so code in the same package can read and write them
     * directly without going through the setters.
     */
    String articleid ;
    int iperlevel ;
    int nobflag ;
    String authorid ;

    String teacherId ;
    int price ;
    int amount ;
    String teacherName ;
    String teacherCover ;
    String isAttention ;

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public int getIperlevel() {
        return iperlevel;
    }

    public void setIperlevel(int iperlevel) {
        this.iperlevel = iperlevel;
    }

    public int getNobflag() {
        return nobflag;
    }

    public void setNobflag(int nobflag) {
        this.nobflag = nobflag;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherCover() {
        return teacherCover;
    }

    public void setTeacherCover(String teacherCover) {
        this.teacherCover = teacherCover;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form contains no file descriptors, which holds
        // because only Strings and ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleid);
        dest.writeInt(this.iperlevel);
        dest.writeInt(this.nobflag);
        dest.writeString(this.authorid);
        dest.writeString(this.teacherId);
        dest.writeInt(this.price);
        dest.writeInt(this.amount);
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherCover);
        dest.writeString(this.isAttention);
    }

    public ArticleReqEntity() {
    }

    /**
     * The reads must mirror writeToParcel exactly. For example, if the constructor read amount
     * before price, a sender with price 5 and amount 2 would rebuild with price 2 and amount 5. No
     * error is raised, because both values are ints.
     */
    protected ArticleReqEntity(Parcel in) {
        this.articleid = in.readString();
        this.iperlevel = in.readInt();
        this.nobflag = in.readInt();
        this.authorid = in.readString();
        this.teacherId = in.readString();
        this.price = in.readInt();
        this.amount = in.readInt();
        this.teacherName = in.readString();
        this.teacherCover = in.readString();
        this.isAttention = in.readString();
    }

    /**
     * The platform finds this static field by name when it rebuilds instances. It must stay
     * public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<ArticleReqEntity> CREATOR = new Parcelable.Creator<ArticleReqEntity>() {
        @Override
        public ArticleReqEntity createFromParcel(Parcel source) {
            return new ArticleReqEntity(source);
        }

        @Override
        public ArticleReqEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The platform fills
            // it when it unpacks arrays of this type.
            return new ArticleReqEntity[size];
        }
    };
}
