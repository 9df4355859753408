/*
 * Tests the spider parameter map, where each value is stored as a string under an enum key or a
 * plain string key. It checks that the map renders as URL-encoded query text and as unencoded text
 * for toString, and that create rejects null. It also checks the simple ok and error responses.
 */
package com.cyrirex.ssky.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class SpiderParametersTest {

    @Test
    public void buildsUrlParams() {
        // addParam returns the map so calls can be chained. Enum keys resolve to names such as
        // "itemId" and "sellerName", and numbers are stored as strings.
        SpiderParameters params = SpiderParameters.create(SpiderParameterKey.ITEM_ID, 5578021954L)
                .addParam(SpiderParameterKey.SELLER_NICK, "卖家").addParam("page", 2)
                .addParam("q", "a b&c=d");
        assertEquals("5578021954", params.get(SpiderParameterKey.ITEM_ID));
        assertEquals("卖家", params.get("sellerName"));

        // Values are form-encoded as UTF-8, so a space becomes + and & and = become %26 and %3D.
        // Pair order is not fixed, so the pairs are compared as sets.
        assertEquals(new HashSet<String>(Arrays.asList("itemId=5578021954", "sellerName=%E5%8D%96%E5%AE%B6",
                "page=2", "q=a+b%26c%3Dd")), new HashSet<String>(Arrays.asList(params.toUrlParams().split("&"))));
        String text = params.toString();
        assertTrue(text.startsWith("SpiderParameters [") && text.endsWith("]"));
        assertEquals(new HashSet<String>(Arrays.asList("itemId=5578021954", "sellerName=卖家", "page=2",
                "q=a b&c=d")),
                new HashSet<String>(Arrays.asList(text.substring(18, text.length() - 1).split(","))));

        params.addParam(SpiderParameterKey.TITLE, null);
        // Passing null to addParam stores the text "null", while create refuses a null value with
        // an NPE.
        assertEquals("null", params.get(SpiderParameterKey.TITLE));
    }

    @Test(expected = NullPointerException.class)
    public void createRefusesNull() {
        SpiderParameters.create("itemId", null);
    }

    @Test
    public void responseCarriesResultAndMessage() {
        SpiderResponse ok = SpiderResponse.create("done");
        assertTrue(ok.isOk());
        assertEquals("done", ok.getMsg());
        SpiderResponse error = SpiderResponse.createError("timeout");
        assertFalse(error.isOk());
        assertEquals("timeout", error.getMsg());
        // A response built with the default constructor is not ok.
        assertFalse(new SpiderResponse().isOk());
    }
}
