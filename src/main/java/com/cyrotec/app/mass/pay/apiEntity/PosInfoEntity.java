/*
 * A read-only record of one outlet: its name, address, contact person and phone number. Each field
 * has a getter and no setter.
 */
package com.cyrotec.app.mass.pay.apiEntity;

/**
 * 支持POS刷卡的网点
 */
public class PosInfoEntity {
    private String location_name; // 网点名称
    private String location_addr; // 网点地址
    private String contact_name; // 联系人
    private String contact_tel; // 联系电话

    public String getLocation_name() {
        return location_name;
    }

    public String getLocation_addr() {
        return location_addr;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_tel() {
        return contact_tel;
    }
}
