/*
 * Mutable bundle of a Play Billing result and purchase with the app's product, option, credit
 * type, value and user identifiers, all settable after construction. toString renders the whole
 * bundle as one JSON-shaped string, embedding the billing result through getBillingResultToJson
 * and the purchase through its original JSON, so it can be logged or sent as text.
 */
package com.ixretor.whosfan.data.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public class PurchaseObject {
    /**
     * Read only for its response code and debug message when toString serializes it.
     */
    private BillingResult billingResult;
    private Purchase purchase;
    private String productId;
    private String userNum;
    private String productIdx;
    private String productOptionIdx;
    private String creditType;
    private String value;

    public PurchaseObject(BillingResult billingResult, Purchase purchase, String productId, String userNum, String productIdx, String productOptionIdx, String creditType, String value) {
        this.billingResult = billingResult;
        this.purchase = purchase;
        this.productId = productId;
        this.userNum = userNum;
        this.productIdx = productIdx;
        this.productOptionIdx = productOptionIdx;
        this.creditType = creditType;
        this.value = value;
    }

    /**
     * Builds a small JSON object from the response code and debug message, or the bare literal
     * null when no billing result is set, so the caller can splice the result in unquoted.
     */
    private String getBillingResultToJson() {
        String result = null;

        if (billingResult != null){
            // The response code is placed inside quotes, so it comes out as a JSON string such as
            // "0" rather than a number.
            result = "{\"responseCode\": \"" + billingResult.getResponseCode() + "\", " +
                    "\"debugMessage\":\"" + billingResult.getDebugMessage() + "\"}";
        } else {
            result = "null";
        }

        return result;
    }

    public BillingResult getBillingResult() {
        return billingResult;
    }

    public String getCreditType() {
        return creditType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductIdx() {
        return productIdx;
    }

    public String getProductOptionIdx() {
        return productOptionIdx;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public String getUserNum() {
        return userNum;
    }

    public String getValue() {
        return value;
    }

    public void setBillingResult(BillingResult billingResult) {
        this.billingResult = billingResult;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductIdx(String productIdx) {
        this.productIdx = productIdx;
    }

    public void setProductOptionIdx(String productOptionIdx) {
        this.productOptionIdx = productOptionIdx;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        String result = null;

        // Each string field is wrapped in quotes, so a null field prints as the quoted text
        // "null", while billingResult and purchase are inserted raw and print a bare null when
        // absent.
        result = "{\"productId\":\"" + productId + "\", " +
                "\"userNum\":\"" + userNum + "\", " +
                "\"productIdx\":\"" + productIdx + "\", " +
                "\"productOptionIdx\":\"" + productOptionIdx + "\", " +
                "\"creditType\":\"" + creditType + "\", " +
                "\"value\":\"" + value + "\", " +
                "\"billingResult\":" + getBillingResultToJson() + ", " +
                "\"purchase\":" + (purchase  != null ? purchase.getOriginalJson() : "null") + "}";

        return result;
    }
}
