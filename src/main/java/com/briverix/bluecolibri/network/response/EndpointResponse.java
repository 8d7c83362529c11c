/*
 * Gson target for the lookup reply; endpoint stays null when the field is missing.
 */
package com.briverix.bluecolibri.network.response;

public final class EndpointResponse {
    public String endpoint;
}
