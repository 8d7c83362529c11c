/*
 * Declares one Retrofit GET that puts a company id into the endpoints path and parses the reply as
 * an EndpointResponse.
 */
package com.briverix.bluecolibri.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import com.briverix.bluecolibri.network.response.EndpointResponse;

public interface ColibriApi {
    @GET("endpoints/{companyId}")
    Call<EndpointResponse> getBaseEndpoint(@Path("companyId") String companyId);
}
