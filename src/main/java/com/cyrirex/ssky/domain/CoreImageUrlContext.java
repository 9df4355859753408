/*
 * Maps image hosts to numeric ids and back, and shortens image paths, so a product can store a
 * host id and a short path instead of a full URL. create and addCoreHostUrl register each host in
 * two static maps, one keyed by id and one by host string; getHostId and getHost read them.
 * compresse and decompress reverse each other for paths that start with "/tfscom/" and end with
 * "-item_pic.jpg". Every call returns the one shared instance, and registrations build up across
 * calls.
 */
package com.cyrirex.ssky.domain;

import com.cyrirex.ssky.util.URLUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoreImageUrlContext {
    private static final String FIXED_PREFIX_TFSCOM = "/tfscom/";
    private static final String FIXED_PREFIX_TFSCOM_COMPRESS = "&";
    private static final String FIXED_POSTFIX_ITEM_PIC = "-item_pic.jpg";
    private static final String FIXED_POSTFIX_ITEM_PIC_COMPRESS = "@";


    private static Map<Long, CoreHostUrl> HOST_URL_ID_MAP = new HashMap<Long, CoreHostUrl>();

    private static Map<String, CoreHostUrl> HOST_URL_HOST_MAP = new HashMap<String, CoreHostUrl>();


    private static CoreImageUrlContext context = new CoreImageUrlContext();

    private CoreImageUrlContext() {

    }

    /**
     * A null list registers nothing; a repeated id or host replaces the earlier entry in that map.
     */
    public static CoreImageUrlContext create(List<CoreHostUrl> coreHostUrls) {
        if (coreHostUrls == null) {
            return context;
        }
        for (CoreHostUrl hostUrl : coreHostUrls) {
            HOST_URL_ID_MAP.put(hostUrl.getId(), hostUrl);
            HOST_URL_HOST_MAP.put(hostUrl.getHostUrl(), hostUrl);
        }
        return context;
    }

    /**
     * Returns null unless the host URLUtil extracts equals a registered hostUrl string exactly.
     */
    public Long getHostId(String url) {
        String host = URLUtil.getUrlHost(url);
        if (HOST_URL_HOST_MAP.containsKey(host)) {
            return HOST_URL_HOST_MAP.get(host).getId();
        } else {
            return null;
        }
    }

    /**
     * 此方法尽量紧凑图片的路径， 将 /tfscom/ 换为 &, -item_pic.jpg 换为@, 最大限制的将路径紧凑起来
     */
    public String compresse(String path) {
        if (path == null) {
            return null;
        }

        // Only a leading prefix and a trailing suffix are replaced, the two places decompress
        // restores.
        String result = path;
        // "/tfscom/i1/abc-item_pic.jpg" becomes "/tfscom/i1/abc@" here and then "&i1/abc@" below.
        if (result.endsWith(FIXED_POSTFIX_ITEM_PIC)) {
            result = result.substring(0, result.length() - FIXED_POSTFIX_ITEM_PIC.length())
                    + FIXED_POSTFIX_ITEM_PIC_COMPRESS;
        }
        if (result.startsWith(FIXED_PREFIX_TFSCOM)) {
            result = FIXED_PREFIX_TFSCOM_COMPRESS + result.substring(FIXED_PREFIX_TFSCOM.length());
        }

        return result;
    }

    /**
     * 解开被compress的 path
     */
    public String decompress(String path) {
        // path must not be null. "&i1/abc@" turns back into "/tfscom/i1/abc-item_pic.jpg"; any
        // path starting with "&" or ending with "@" is expanded the same way.
        String result = path;
        if (path.startsWith(FIXED_PREFIX_TFSCOM_COMPRESS)) {
            // As a regex "&" matches the literal character, and only the first, leading,
            // occurrence is replaced.
            result = path.replaceFirst(FIXED_PREFIX_TFSCOM_COMPRESS, FIXED_PREFIX_TFSCOM);
        }


        // Tests the original path but trims result; both end with the same "@".
        if (path.endsWith(FIXED_POSTFIX_ITEM_PIC_COMPRESS)) {
            result = result.substring(0, result.length() - 1) + FIXED_POSTFIX_ITEM_PIC;
        }

        return result;
    }

    public String getHost(Long id) {
        // A null or unregistered id gives null.
        if (id != null && HOST_URL_ID_MAP.containsKey(id)) {
            return HOST_URL_ID_MAP.get(id).getHostUrl();
        } else {
            return null;
        }
    }

    public void addCoreHostUrl(CoreHostUrl hostUrl) {
        HOST_URL_ID_MAP.put(hostUrl.getId(), hostUrl);
        HOST_URL_HOST_MAP.put(hostUrl.getHostUrl(), hostUrl);
    }

}
