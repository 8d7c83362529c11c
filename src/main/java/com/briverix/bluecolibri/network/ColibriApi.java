package com.briverix.bluecolibri.network;

import A4.f_2;
import A4.s_2;

import com.briverix.bluecolibri.network.response.EndpointResponse;

import y4.d_2;

/**
 * Resolves a company id to its base endpoint.
 */
public interface ColibriApi {
    /**
     * The companyId argument fills the {companyId} path placeholder.
     */
    @f_2("endpoints/{companyId}")
    d_2<EndpointResponse> getBaseEndpoint(@s_2("companyId") String companyId);
}
