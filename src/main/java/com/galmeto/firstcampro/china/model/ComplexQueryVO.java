/*
 * Adds a time window, a sort direction and a dim array to the shared filters. queryTime is filled
 * from DateUtils.getDate1() once, when each instance is built. greaterThan and asc start false,
 * and boundedTime starts as a fixed literal, so a query that sets none of them still carries a
 * value for each.
 */
package com.galmeto.firstcampro.china.model;

import com.galmeto.firstcampro.china.util.DateUtils;

public class ComplexQueryVO extends ComplexBaseVO {
    /**
     * Has no default, so it reads null until set. The same array is stored and returned without
     * copying.
     */
    private int[] dim;

    /**
     * 查询时间
     */
    private String queryTime = DateUtils.getDate1();
    /**
     * 是否查询大于该时间
     */
    private boolean greaterThan = false;

    /**
     * 查询边界
     */
    private String boundedTime = "2019-01-01";
    /**
     * 排序方式
     */
    private boolean asc = false;

    public int[] getDim() {
        return dim;
    }

    public void setDim(int[] dim) {
        this.dim = dim;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

    public boolean isGreaterThan() {
        return greaterThan;
    }

    public void setGreaterThan(boolean greaterThan) {
        this.greaterThan = greaterThan;
    }

    public String getBoundedTime() {
        return boundedTime;
    }

    public void setBoundedTime(String boundedTime) {
        this.boundedTime = boundedTime;
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }
}
