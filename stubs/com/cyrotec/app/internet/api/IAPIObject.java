package com.cyrotec.app.internet.api;

/**
 * Stand-in for the host app's marker of common response data.
 */
public interface IAPIObject extends com.cyrotec.app.fetchers.api.IAPIObject {
}
