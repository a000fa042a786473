package com.cyrotec.app.internet.api;

/**
 * Stand-in for the host app's response interface, the older fetchers interface under its newer
 * name.
 */
public interface IAPIResponse extends com.cyrotec.app.fetchers.api.IAPIResponse {
    @Override
    IAPIObject commonResponseData();
}
