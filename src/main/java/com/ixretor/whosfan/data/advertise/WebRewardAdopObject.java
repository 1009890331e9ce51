/*
 * Mutable holder of four string values (user number, product index, hour and count) set through
 * the constructor or setters and read back by getters. It does no parsing or checking, so any of
 * them may be null.
 */
package com.ixretor.whosfan.data.advertise;

public class WebRewardAdopObject {
    private String userNum;
    private String productIdx;
    /**
     * Kept as text; the class never converts hour or count to numbers.
     */
    private String hour;
    private String count;

    public WebRewardAdopObject(String userNum, String productIdx, String hour, String count) {
        this.userNum = userNum;
        this.productIdx = productIdx;
        this.hour = hour;
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public String getHour() {
        return hour;
    }

    public String getProductIdx() {
        return productIdx;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setProductIdx(String productIdx) {
        this.productIdx = productIdx;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
