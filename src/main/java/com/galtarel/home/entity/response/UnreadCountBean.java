package com.galtarel.home.entity.response;

/**
 * Counts are primitive ints, so absent values default to 0 and the getters never return null.
 */
public class UnreadCountBean {

    private int yhzCount;
    private int fqCount;
    private int dhzCount;

    public int getDhzCount() {
        return dhzCount;
    }

    public int getFqCount() {
        return fqCount;
    }

    public int getYhzCount() {
        return yhzCount;
    }

    public void setDhzCount(int dhzCount) {
        this.dhzCount = dhzCount;
    }

    public void setFqCount(int fqCount) {
        this.fqCount = fqCount;
    }

    public void setYhzCount(int yhzCount) {
        this.yhzCount = yhzCount;
    }
}
