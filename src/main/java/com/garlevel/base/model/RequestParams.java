/*
 * Holds one snapshot of device and app attributes, stored as plain fields behind getters and
 * setters. BaseUtil.fillRequestParams builds a fresh object and publishes it through the static
 * setInstance. Any code can then read the current snapshot with getInstance. Most string fields
 * start as empty strings, so reading an unfilled object gives "" rather than null. The exceptions
 * are networkType and sdkVersion.
 */
package com.garlevel.base.model;

public class RequestParams {

    /**
     * Public and static: this is null until setInstance is first called, and every reader shares
     * whichever object was set last.
     */
    public static RequestParams instance;
    private String mac = "";
    private String imei = "";
    private String imsi = "";
    private String machineId = "";
    private String ipAddress = "";
    private String latitude = "";
    private String longitude = "";
    private String stationInfo = "";
    private String softwareVersion = "";
    private String networkOperator = "";

    /**
     * No default value, unlike its neighbours, so this stays null until setNetworkType is called.
     */
    private String networkType;
    private String appName = "";
    private String packageName = "";
    private String deviceModel = "";

    /**
     * Defaults to 0 until setSdkVersion is called.
     */
    private int sdkVersion;
    private String manufacturer = "";
    private String screen = "";
    private String appVersion = "";

    /**
     * Replaces the whole shared snapshot. Earlier objects are not updated, so anyone holding an
     * old reference keeps the old values.
     */
    public static void setInstance(RequestParams instance) {
        RequestParams.instance = instance;
    }

    /**
     * Returns null if fillRequestParams (or another setInstance caller) has not run yet.
     */
    public static RequestParams getInstance(){
        return instance;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public String getNetworkOperator() {
        return networkOperator;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setStationInfo(String stationInfo) {
        this.stationInfo = stationInfo;
    }

    public String getStationInfo() {
        return stationInfo;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImei() {
        return imei;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getImsi() {
        return imsi;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getMachineId() {
        return machineId;
    }
}
