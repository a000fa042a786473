/*
 * Lets a corporate-account page be told to reload its data.
 */
package com.cyrotec.app.mass.pay.interfaces;

public interface CorporateAccountPageController {

    void refreshPageData();
}
