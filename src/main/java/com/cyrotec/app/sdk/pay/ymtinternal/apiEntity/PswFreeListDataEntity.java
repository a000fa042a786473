/*
 * Wraps the list of password-free agreements, one PswFreeEntity each.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import java.util.ArrayList;

public class PswFreeListDataEntity {
    public ArrayList<PswFreeEntity> agreements; //array 免密协议列表
}
