/*
 * Configuration response with advertisement text and URL plus a list of action entries.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import java.util.ArrayList;

public class TCoinConfigEntity {
    public String ad_content; //首页广告文字
    public String ad_url; //首页广告按钮的URL
    public ArrayList<TCoinConfigActionEntity> actions;
}
