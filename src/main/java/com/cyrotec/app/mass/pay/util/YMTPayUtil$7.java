/*
 * Holds paramEntity and callBack for a later dispatchPay call, which runs on whichever thread or
 * handler calls run.
 */
package com.cyrotec.app.mass.pay.util;

    class YMTPayUtil$7 implements Runnable {
        final YMTPayUtil payUtil;
        final YMTPayUtil.YMTPayParamEntity paramEntity;
        final YMTPayUtil.PayCallBackListener callBack;

        YMTPayUtil$7(YMTPayUtil payUtil, YMTPayUtil.YMTPayParamEntity paramEntity, YMTPayUtil.PayCallBackListener callBack) {
            this.payUtil = payUtil;
            this.paramEntity = paramEntity;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            this.payUtil.dispatchPay(this.paramEntity, this.callBack);
        }
    }
