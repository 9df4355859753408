/*
 * Serializable holder for one page of query results and its paging numbers; values are stored as
 * given, and nothing checks that items fits pageSize or that pageNo is in range.
 */
package com.cyrirex.ssky;

import java.io.Serializable;
import java.util.List;

/**
 * 分页查询结果
 */
public class Page<T> implements Serializable {

    private static final long serialVersionUID = 2870125482917340611L;

    private int pageNo;

    private int pageSize;

    // 总记录数
    private long totalCount;

    /**
     * The list is kept by reference in both setter and getter, not copied.
     */
    private List<T> items;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
