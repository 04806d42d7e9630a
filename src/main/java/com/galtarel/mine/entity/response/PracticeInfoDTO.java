/*
 * Wraps a single boolean, realNameAuthentication, which reads false until its setter runs.
 */
package com.galtarel.mine.entity.response;

public class PracticeInfoDTO {
    private boolean realNameAuthentication;

    public boolean isRealNameAuthentication() {
        return realNameAuthentication;
    }

    public void setRealNameAuthentication(boolean realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }
}
