/*
 * Reads device, network, location and app attributes from Android system services and Build
 * constants. The results are returned as strings, with "" on missing data or failure in most
 * methods. One instance is cached statically and holds the telephony, connectivity and Wi-Fi
 * managers taken when it was first created. BaseUtil.fillRequestParams calls these getters in turn
 * to build the request snapshot. Identifier and location getters depend on runtime permissions,
 * and they fall back to "" or null when those are missing.
 */
package com.garlevel.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

/***
 * 采集请求所需的设备与应用信息
 */
public class DeviceInfo {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DeviceInfo instance;
    private Context context;
    private final TelephonyManager telephonyManager;
    private final ConnectivityManager connectivityManager;
    private final WifiManager wifiManager;

    /**
     * The system services come from the context passed in, but only the application context is
     * kept. This means the singleton does not hold on to an Activity.
     */
    private DeviceInfo(Context context) {
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls ignore their context argument and return the instance built from the first
     * caller's context.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getAppVersionName(Context context) {
        // Returns "" when the package cannot be found. Otherwise it returns versionName exactly as
        // the platform gives it.
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            String version = pi.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取IMEI ID
     *
     * @return IMEI 的字符串，不存在则返回空字符串
     */
    public String getDeviceId() {
        if (telephonyManager == null) {
            return "";
        }
        try {
            // Exceptions such as the SecurityException thrown without READ_PHONE_STATE are caught
            // below and turned into "".
            String deviceId = telephonyManager.getDeviceId();
            if (deviceId == null) {
                return "";
            }
            return deviceId;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取IMSI ID
     *
     * @return IMSI 的字符串，不存在则返回空字符串
     */
    public String getSubscriberId() {
        if (telephonyManager == null) {
            return "";
        }
        try {
            // Same pattern as getDeviceId: a null result or any exception gives "".
            String subscriberId = telephonyManager.getSubscriberId();
            if (subscriberId == null) {
                return "";
            }
            return subscriberId;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备软件版本
     */
    public String getDeviceSoftwareVersion() {
        // Any exception here yields "". A null version from the platform is passed through
        // unchanged.
        try {
            String softwareVersion = telephonyManager.getDeviceSoftwareVersion();
            return softwareVersion;

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 根据imsiId的不同，判断是移动，联通，电信
     *
     * @return 移动联通电信
     */
    public String getOperator() {
        // getSubscriberId never returns null, so startsWith is safe here. An unknown prefix or an
        // empty IMSI gives "".
        String imsiId = getSubscriberId();
        String operator;
        if (imsiId.startsWith("46000") || imsiId.startsWith("46002")) {
            operator = "YD";// 移动
        } else if (imsiId.startsWith("46001")) {
            operator = "LT";// 联通
        } else if (imsiId.startsWith("46003")) {
            operator = "DX";// 电信
        } else {
            return "";
        }
        return operator;
    }

    /**
     * 获得设备的唯一标识uuid
     * <p>
     * 由IMEI、IMSI与MAC地址的哈希值生成
     */
    public String getDeviceUuid() {
        // The most significant 64 bits come from the hash of IMEI followed by IMSI. The least
        // significant bits come from the MAC address hash placed in both 32-bit halves. The same
        // inputs therefore always give the same id.
        UUID uuid = null;
        String stringId = getDeviceId() + getSubscriberId();

        String macAdd = getMacAddress();
        if (stringId != null && macAdd != null) {
            uuid = new UUID(stringId.hashCode(),
                    ((long) macAdd.hashCode() << 32) | macAdd.hashCode());
        } else if (stringId == null && macAdd == null) {
            uuid = new UUID(0, 0);
        } else if (macAdd == null) {
            uuid = new UUID(stringId.hashCode(), (long) (0));
        } else {
            uuid = new UUID(0,
                    ((long) macAdd.hashCode() << 32) | macAdd.hashCode());
        }
        String uuidStr = uuid.toString();
        if (TextUtils.isEmpty(uuidStr)) {
            uuidStr = UUID.randomUUID().toString();
        }
        // Dashes are removed, leaving the 32 hex digits of the UUID.
        uuidStr = uuidStr.replace("-", "");
        return uuidStr;
    }

    /**
     * 获取网络类型
     *
     * @return UNKNOWN 未知 WIFI 2G 3G 4G
     */
    public String getNetworkType() {
        // The cellular type is read first but only used if the active network is not Wi-Fi.
        int netType = telephonyManager.getNetworkType();
        NetworkInfo info = connectivityManager
                .getActiveNetworkInfo();
        // An active Wi-Fi connection wins over whatever cellular type the radio reports.
        if (info != null && info.getTypeName().equalsIgnoreCase("WIFI")) {
            return "WIFI";
        }
        switch (netType) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                // 未知
                return "UNKNOWN";
            case TelephonyManager.NETWORK_TYPE_GPRS:
                // GPRS
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                // EDGE
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                // UMTS
                return "3G";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                // CDMA
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                // EVDO_0
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                // EVDO_A
                return "3G";
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                // 1xRTT
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                // LTE
                return "4G";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                // eHRPD
                return "4G";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                // HSUPA
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                // HSDPA
                return "4G";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                // HSPA
                return "4G";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                // IDEN
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                // EVDO_B
                return "3G";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                // HSPA+
                return "4G";
            case TelephonyManager.NETWORK_TYPE_GSM:
                // GSM
                return "2G";
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                // TD_SCDMA
                return "3G";
            // IWLAN is reported as "WIFI" as well.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                // IWLAN
                return "WIFI";
            // Any type not listed above, including ones added in later Android versions, is
            // reported as "UNKNOWN".
            default:
                return "UNKNOWN";
        }
    }

    /**
     * 获取mac地址
     *
     * @return 获取mac地址字符串
     */
    public String getMacAddress() {
        // Returns "" only when there is no connection info. Otherwise the platform's MAC string is
        // returned as is.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        } else {
            return wifiInfo.getMacAddress();
        }
    }

    /**
     * 获取第一个非回环的IP地址
     *
     * @return IP地址的字符串
     */
    public String getIpAddress() {
        // Walks every interface and each of its addresses in enumeration order and returns the
        // first one that is not loopback. That address may be IPv6 with a "%interface" suffix,
        // which BaseUtil strips.
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                    .getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces
                        .nextElement();
                Enumeration<InetAddress> address = networkInterface
                        .getInetAddresses();
                while (address.hasMoreElements()) {
                    InetAddress inetAddress = address.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no non-loopback address exists or enumeration throws.
        return "";
    }

    /**
     * 获取应用程序包名
     *
     * @return 返回包名
     */
    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * 获取应用程序名称
     *
     * @return 返回程序名字
     */
    public String getAppName() {
        // If the package lookup fails, the exception is swallowed and appInfo stays null when the
        // label is read.
        PackageManager packageManager = null;
        ApplicationInfo appInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            appInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageManager.getApplicationLabel(appInfo);
    }

    /**
     * 获取手机型号
     *
     * @return 返回手机型号
     */
    public String getDeviceModel() {
        String model = Build.MODEL;
        return model;
    }

    /**
     * 获取android系统版本
     *
     * @return 返回不带小数点的系统版本
     */
    public int getSdkVersion() {
        int sdkInt = Build.VERSION.SDK_INT;
        return sdkInt;
    }

    /**
     * 获取手机制造商
     *
     * @return 返回制造商
     */
    public String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer;
    }

    /**
     * 获取屏幕分辨率
     *
     * @return 返回分辨率的宽"*"高
     */
    public String getScreenResolution() {
        // Width comes first, so a 1080 by 2340 pixel display gives "1080*2340".
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        return screenWidth + "*" + screenHeight;
    }

    /**
     * 取得最后可知的Location对象。GPS无法取得时返回数据从网络位置服务取得
     *
     * @return 位置对象。没有任何数据时或是没有权限传回null。
     */
    private Location getLocation() {
        // 是否具有位置访问权限
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Coarse location permission is the only one checked, so null is returned without it.
            return null;
        }
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Passing true lists only providers that are currently enabled.
        List<String> providers = locationManager
                .getProviders(true);
        String bestProvider = null;

        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS--高精度
            bestProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是Network--低精度
            bestProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            // 没有可用的提供者
            return null;
        }
        // Only the cached last fix is read. No new location request is made, so this can be null
        // even when a provider is enabled.
        Location location = locationManager.getLastKnownLocation(bestProvider);
        if (location != null) {
            // 取得最后可知的Location对象
            return location;
        }
        return null;
    }

    public String getLatitude() {
        // Each getter calls getLocation on its own, so latitude and longitude come from two
        // separate lookups.
        Location location = getLocation();
        if (location != null) {
            // Formatted with String.valueOf as a decimal number; no location gives "".
            return String.valueOf(location.getLatitude());
        }
        return "";
    }

    public String getLongitude() {
        Location location = getLocation();
        if (location != null) {
            return String.valueOf(location.getLongitude());
        }
        return "";
    }

    /**
     * 取得基站信息
     *
     * @return mcc,mnc,区域码,基站号
     */
    public String getStationInfo() {
        // Without coarse location permission, no station info is returned.
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation == null) {
                return "";
            }
            GsmCellLocation gsmCellLocation;
            CdmaCellLocation cdmaCellLocation;
            // GSM cells report lac then cid. Every other cell type is treated as CDMA, and a cell
            // of any other type fails the cast and ends in the catch below with "".
            if (cellLocation instanceof GsmCellLocation) {
                gsmCellLocation = (GsmCellLocation) cellLocation;
            } else {
                cdmaCellLocation = (CdmaCellLocation) cellLocation;

                int sid = cdmaCellLocation.getNetworkId();
                int bid = cdmaCellLocation.getBaseStationId();
                String mcc = "460";
                String mnc = "";
                String networkOperator = telephonyManager.getNetworkOperator();
                // The first three digits become mcc and the next two become mnc. For example,
                // "31026" gives "310" and "26"; a shorter or null value keeps the defaults above.
                if (networkOperator != null && networkOperator.length() >= 5) {
                    mcc = networkOperator.substring(0, 3);
                    mnc = networkOperator.substring(3, 5);
                }
                return mcc + "," + mnc + "," + sid + "," + bid;
            }
            int cid = gsmCellLocation.getCid();
            int lac = gsmCellLocation.getLac();
            String networkOperator = telephonyManager.getNetworkOperator();
            String mcc = "460";
            // The GSM default mnc is "00", while the CDMA branch defaults to "".
            String mnc = "00";

            if (networkOperator != null && networkOperator.length() >= 5) {
                mcc = networkOperator.substring(0, 3);
                mnc = networkOperator.substring(3, 5);
            }
            // Output format is mcc,mnc,lac,cid, for example "310,26,1234,5678".
            return mcc + "," + mnc + "," + lac + "," + cid;
        } catch (Exception e) {
            return "";
        }
    }
}
