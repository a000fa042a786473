/*
 * Empty YmtResponse subclass that several responses in this package extend.
 */
package com.cyrotec.app.mass.pay.api;

import com.cyrotec.app.internet.api.YmtResponse;

public class BaseResponse extends YmtResponse {
}
