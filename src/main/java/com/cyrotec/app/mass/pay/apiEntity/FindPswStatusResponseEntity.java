/*
 * Serializable response wrapping one integer result code.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import java.io.Serializable;

public class FindPswStatusResponseEntity implements Serializable{
    public int result;
}
