package com.briverix.bluecolibri.network;

import A4.c_2;
import A4.e;
import A4.f_2;
import A4.i;
import A4.p_2;

import i4.D_2;

import y4.d_2;

/**
 * Endpoints for the version check and for registering a push token.
 */
public interface ApiClient {
    @f_2("VERSION")
    d_2<D_2> getVersion();

    /**
     * Send the full Authorization header value; nothing is added to it here.
     */
    @e
    @p_2("api/v1/users/me/fcm-token")
    d_2<D_2> sendToken(@i("Authorization") String authorization, @c_2("token") String firebase_cloud_token, @c_2("projectID") String project_id);

}
