/*
 * Serializable pair of a numeric id and an image host name, letting image addresses store the
 * short id instead of repeating the host.
 */
package com.cyrirex.ssky.domain;

import java.io.Serializable;

/**
 * 图片主机地址
 */
public class CoreHostUrl implements Serializable {

    private static final long serialVersionUID = -4129583007261738814L;

    private Long id;

    private String hostUrl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }
}
