package com.cyrotec.app.fetchers.api;

/**
 * Stand-in for the host app's marker of common response data.
 */
public interface IAPIObject {
}
