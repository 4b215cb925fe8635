/*
 * Checks that the stub server answers the version check only when the sign matches the request
 * parameters. The parameter map is built with no request fields, the sign is computed from it and
 * sent with the map's timestamp, and the call succeeds with version 1.0.0. The same call with "0"
 * put before the sign is refused with the message 签名错误.
 */
package com.talrivel.shanda.util;

import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.entity.VersionCheckEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    @BeforeClass
    public static void server() {
        // Started once for the class, since this test does not change the server's store.
        TestServer.start();
    }

    @Test
    public void signedRequestIsAnsweredAndWrongSignRefused() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The timestamp sent must be the one in the signed map, or even the correct sign would not
        // match.
        String timeStamp = map.get(Constant.TIME_STAMP);

        VersionCheckEntity ok = RetrofitUtil.getDemoApi()
                .checkVersion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), timeStamp).blockingFirst();
        assertTrue(ok.isSuccess());
        assertEquals("1.0.0", ok.getEntity().getAnVersion());

        VersionCheckEntity refused = RetrofitUtil.getDemoApi()
                .checkVersion(Address.AUTHORIZATION_CODE, "0" + ParameterUtils.getSign(map), timeStamp).blockingFirst();
        assertFalse(refused.isSuccess());
        assertEquals("签名错误", refused.getMessage());
    }
}
