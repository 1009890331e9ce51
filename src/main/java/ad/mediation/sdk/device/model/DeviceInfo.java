/*
 * Holds the device profile as eighteen String fields, each with a plain getter and setter that
 * store and return the value as given, with no checks or conversion. Every field is null until
 * set, so anything the collector did not fill reaches a serializer as null.
 */
package ad.mediation.sdk.device.model;

/**
 * The device profile DeviceInfoCollector posts to the mediation server.
 */
public class DeviceInfo {
    /**
     * One declaration with no initializers; unlike AdConfig, an unset value is null, not "".
     */
    private String adId, packageName, modelName, mccMnc, country, apiVersion, releaseVersion, networkType, wifiName,
            ipAddress, remainMemory, totalMemory, mobileData, totalData, latitude, longitude, address, deviceType;

    public String getAdId() { return adId; }
    public void setAdId(String v) { adId = v; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String v) { packageName = v; }
    public String getModelName() { return modelName; }
    public void setModelName(String v) { modelName = v; }
    /**
     * Kept as a single string; no split into country and network code is done here.
     */
    public String getMccMnc() { return mccMnc; }
    public void setMccMnc(String v) { mccMnc = v; }
    public String getCountry() { return country; }
    public void setCountry(String v) { country = v; }
    public String getApiVersion() { return apiVersion; }
    public void setApiVersion(String v) { apiVersion = v; }
    public String getReleaseVersion() { return releaseVersion; }
    public void setReleaseVersion(String v) { releaseVersion = v; }
    public String getNetworkType() { return networkType; }
    public void setNetworkType(String v) { networkType = v; }
    public String getWifiName() { return wifiName; }
    public void setWifiName(String v) { wifiName = v; }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String v) { ipAddress = v; }
    /**
     * Memory, data, API level and coordinates are all text, so whatever units and format the
     * collector writes are posted unchanged.
     */
    public String getRemainMemory() { return remainMemory; }
    public void setRemainMemory(String v) { remainMemory = v; }
    public String getTotalMemory() { return totalMemory; }
    public void setTotalMemory(String v) { totalMemory = v; }
    public String getMobileData() { return mobileData; }
    public void setMobileData(String v) { mobileData = v; }
    public String getTotalData() { return totalData; }
    public void setTotalData(String v) { totalData = v; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String v) { latitude = v; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String v) { longitude = v; }
    public String getAddress() { return address; }
    public void setAddress(String v) { address = v; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String v) { deviceType = v; }
}
