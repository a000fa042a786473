/*
 * Reads device details through a lazily created shared instance. It gets the Wi-Fi MAC address by
 * running a shell command and builds a one-line summary of Build fields. A static block prepares
 * an AspectJ join point, so the catch block can report exceptions to EventHandler along with the
 * current instance.
 */
package com.cyrotec.app.mass.pay.manager;

import android.annotation.TargetApi;
import android.os.Build;

import com.cyrotec.app.fetchers.api.EventHandler;

import java.io.InputStreamReader;
import java.io.LineNumberReader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceInfoManager {
    private static DeviceInfoManager instance;

    public static DeviceInfoManager getInstance() {
        // The instance is created on the first call and reused by later calls.
        if (instance == null) {
            instance = new DeviceInfoManager();
        }
        return instance;
    }

    @SuppressWarnings("resource")
    public String getWifiMacAddress() {
        String macSerial = null;
        String str = "";
        try {
            // Runs cat on the wlan0 address file as a separate process and reads that process's
            // standard output.
            Process pp = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // The loop ends at the first line read, trimmed. If the output is empty, readLine
            // returns null at once and the method returns null.
            while (str != null) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (Exception ex
        ) {
            // The exception is handed to EventHandler with a join point built from
            // exceptionJoinPoint and then printed. The method then returns null, because macSerial
            // is assigned only after a successful readLine.
            EventHandler.getInstance().onException(Factory.makeJP(exceptionJoinPoint, this, null, ex));
            ex.printStackTrace();
        }
        return macSerial;
    }

    /**
     * Build.getRadioVersion needs API level 14, which is the level this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public String getDeviceInfo() {
        return "主板： " + Build.BOARD + " 系统启动程序版本号： " + Build.BOOTLOADER + " 系统定制商："
                + Build.BRAND  + " cpu指令集：" + Build.CPU_ABI
                + " cpu指令集2 " + Build.CPU_ABI2 + " 设备参数："
                + Build.DEVICE + " 显示屏参数：" + Build.DISPLAY
                + " 无线电固件版本： " + Build.getRadioVersion()
                + " 硬件识别码：" + Build.FINGERPRINT
                + " 硬件名称：" + Build.HARDWARE + " HOST:" + Build.HOST
                + " 修订版本列表： " + Build.ID + " 硬件制造商： "
                + Build.MANUFACTURER  + " 版本："
                + Build.MODEL + " 硬件序列号：" + Build.SERIAL
                + " 手机制造商："  + Build.PRODUCT + " 描述Build的标签： "
                + Build.TAGS + " TIME:" + Build.TIME + " builder类型："
                + Build.TYPE  + " USER: " + Build.USER ;
    }

    /**
     * The null initializer runs before the static block below because static initializers run in
     * textual order; initJoinPoints then overwrites it.
     */
    private static JoinPoint.StaticPart exceptionJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DeviceInfoManager.java",
                DeviceInfoManager.class);
        // The signature names this class's catch clause of type Exception bound to ex, the clause
        // whose join point is passed to EventHandler.
        exceptionJoinPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.pay.manager.DeviceInfoManager", "java.lang.Exception","ex"), 41);
    }

}
