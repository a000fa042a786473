/*
 * Serializable description of one agreement: display title, description, channel and logo,
 * agreement number, status text and signing time.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import java.io.Serializable;

public class PswFreeEntity implements Serializable{
    public String title;
    public String desc;
    public String channel_id;
    public String logo;
    public String agreement_no;
    public String status_text;//免密状态文本
    public String channel_id_title;//渠道字面意思
    public String signed_time;//signed_time.格式化过了的时间。(直接显示)
}
