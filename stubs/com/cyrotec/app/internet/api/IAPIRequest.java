package com.cyrotec.app.internet.api;

/**
 * Stand-in for the host app's request interface. It is the older fetchers interface under its
 * newer name, so one request serves both callback families.
 */
public interface IAPIRequest extends com.cyrotec.app.fetchers.api.IAPIRequest {
}
