/*
 * Pins down URLUtil's handling of paths, hosts, query maps, parameter removal and single-value
 * lookup, including the empty, absent and malformed cases.
 */
package com.cyrirex.ssky.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class URLUtilTest {

    /**
     * Mixed-case path and keys plus a percent-encoded UTF-8 value, so the tests exercise
     * lowercasing and decoding.
     */
    private static final String URL = "http://m.example.com/native/Auction.aspx?activityId=1&Invitation_Code=564275694&taobaoItemId=5578021954&name=%E5%A5%BD";

    @Test
    public void readsPathAndParams() {
        // getPath lowercases the whole URL, path included, drops the query and trims spaces; an
        // empty string gives null.
        assertEquals("http://m.example.com/native/auction.aspx", URLUtil.getPath(URL));
        assertEquals("http://a.com/b", URLUtil.getPath(" http://A.com/B "));
        assertNull(URLUtil.getPath(""));

        // Both the empty piece between "&&" and the bare "flag" with no "=" are skipped, which
        // leaves the four key=value pairs.
        Map<String, String> params = URLUtil.getUrlParamMap(URL + "&&flag");
        assertEquals(4, params.size());
        // Map keys are lowercased, so Invitation_Code is found as invitation_code.
        assertEquals("564275694", params.get("invitation_code"));
        assertEquals("好", URLUtil.getUrlParam(URL, "name"));
        assertEquals("2", URLUtil.getUrlParam("http://a.com/?x=2", "x"));
        assertNull(URLUtil.getUrlParam(URL, "absent"));
        // No query, a query holding only a bare flag, and an empty query each give an empty map,
        // not null.
        assertTrue(URLUtil.getUrlParamMap("http://a.com/").isEmpty());
        assertTrue(URLUtil.getUrlParamMap("http://a.com/?flag").isEmpty());
        assertTrue(URLUtil.getUrlParamMap("http://a.com/?").isEmpty());

        // Returns the index of the n-th match: the second "/" in "a/b/c" is at index 3, and there
        // is no third, so the result is -1.
        assertEquals(3, URLUtil.getCharacterPosition(2, "/", "a/b/c"));
        assertEquals(-1, URLUtil.getCharacterPosition(3, "/", "a/b/c"));
    }

    @Test
    public void readsHostAndImagePath() {
        assertEquals("img01.taobaocdn.com", URLUtil.getUrlHost("http://img01.taobaocdn.com/bao/uploaded/i1/T1a.jpg"));
        assertNull(URLUtil.getUrlHost(null));
        // The query is dropped, and underscores and hyphens in the file name are kept; .png and
        // .jpeg are accepted, while a .txt path gives null.
        assertEquals("/bao/uploaded/i1/T1a_b-c.jpg",
                URLUtil.getTaobaoImageUrlPath("http://img01.taobaocdn.com/bao/uploaded/i1/T1a_b-c.jpg?x=1"));
        assertEquals("/bao/i1/T1b.png", URLUtil.getTaobaoImageUrlPath("http://img01.taobaocdn.com/bao/i1/T1b.png"));
        assertEquals("/bao/i1/T1c.jpeg", URLUtil.getTaobaoImageUrlPath("http://img01.taobaocdn.com/bao/i1/T1c.jpeg"));
        assertNull(URLUtil.getTaobaoImageUrlPath("http://img01.taobaocdn.com/readme.txt"));
    }

    @Test
    public void removesAndReadsQueryParams() {
        // The pair is removed together with its joining "&" whether it comes first, in the middle
        // or last. "?" goes too when nothing remains, and only a whole key matches, so "com" in
        // the host is untouched.
        assertEquals("http://s.com/shop?b=2", URLUtil.removeParamFromUrl("http://s.com/shop?spm=a1.b&b=2", "spm"));
        assertEquals("http://s.com/shop?a=1&b=2", URLUtil.removeParamFromUrl("http://s.com/shop?a=1&spm=x.y&b=2", "spm"));
        assertEquals("http://s.com/shop?a=1", URLUtil.removeParamFromUrl("http://s.com/shop?a=1&spm=x", "spm"));
        assertEquals("http://s.com/shop", URLUtil.removeParamFromUrl("http://s.com/shop?spm=x", "spm"));
        assertEquals("http://s.com/?a=1", URLUtil.removeParamFromUrl("http://s.com/?a=1", "spm"));
        assertEquals("http://s.com/?a=1", URLUtil.removeParamFromUrl("http://s.com/?a=1", "com"));

        // Unlike getUrlParamMap, this lookup is called with the key exactly as written, and the
        // value comes back unchanged as text.
        assertEquals("564275694", URLUtil.getUrlQueryParamValue(URL, "Invitation_Code"));
        assertEquals("1", URLUtil.getUrlQueryParamValue(URL, "activityId"));
        assertEquals("5578021954", URLUtil.getUrlQueryParamValue(URL, "taobaoItemId"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void queryParamValueThrowsWhenKeyIsOnlyAPrefix() {
        // "activity" is only a prefix of activityid, and this is expected to throw
        // IllegalArgumentException instead of returning a value.
        URLUtil.getUrlQueryParamValue("http://s.com/index.aspx?userChannelNo=013&activityid=1", "activity");
    }
}
