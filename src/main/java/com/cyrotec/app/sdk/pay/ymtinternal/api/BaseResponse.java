/*
 * Empty response base for the pay API, adding nothing to YmtResponse.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.api;

import com.cyrotec.app.internet.api.YmtResponse;

public class BaseResponse extends YmtResponse {

	public BaseResponse() {

	}

}
