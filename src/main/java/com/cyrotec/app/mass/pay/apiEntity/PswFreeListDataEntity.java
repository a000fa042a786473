/*
 * Wrapper holding the list of agreement entries from a response.
 */
package com.cyrotec.app.mass.pay.apiEntity;

import java.util.ArrayList;

public class PswFreeListDataEntity {
    public ArrayList<PswFreeEntity> agreements;
}
