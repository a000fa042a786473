/*
 * Holds one payment way's id, name and display order, and compares payment ways by ascending
 * order, so sorting puts the smallest order first.
 */
package com.cyrotec.app.mass.pay.apiEntity;

public class PayWayEntity implements Comparable {

    /**
     * id : 0
     * name : 余额支付
     * order : 1
     */

    public int id;
    public String name;
    public int order;

    @Override
    public int compareTo(Object another) {
        // A null or foreign argument gives -1, so this entity sorts before it.
        if (another == null || !(another instanceof PayWayEntity)) {
            return -1;
        }else{
            PayWayEntity payWayEntity = (PayWayEntity) another;
            // For example, this.order 1 against another.order 2 gives -1.
            if(payWayEntity.order > this.order){
                return -1;
            }
            if(payWayEntity.order < this.order){
                return 1;
            }
        }
        return 0;

    }
}
