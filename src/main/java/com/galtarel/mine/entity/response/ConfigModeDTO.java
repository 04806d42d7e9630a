/*
 * Wraps one int configMode, which reads 0 until set.
 */
package com.galtarel.mine.entity.response;

public class ConfigModeDTO {
    private int configMode;

    public int getConfigMode() {
        return configMode;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }
}
