/*
 * Pairs a string open item id with the numeric tbItemId of the same product. createTime starts at
 * construction time unless setCreateTime replaces it, so a new mapping always carries a timestamp.
 */
package com.cyrirex.ssky.domain;

import java.io.Serializable;
import java.util.Date;

public class CoreProductInfoIdMapping implements Serializable {
    private static final long serialVersionUID = -1576501500599842865L;

    private String tbItemOpenId;

    private Long   tbItemId;

    private Date   createTime = new Date();

    public String getTbItemOpenId() {
        return tbItemOpenId;
    }

    public void setTbItemOpenId(String tbItemOpenId) {
        this.tbItemOpenId = tbItemOpenId;
    }

    public Long getTbItemId() {
        return tbItemId;
    }

    public void setTbItemId(Long tbItemId) {
        this.tbItemId = tbItemId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
