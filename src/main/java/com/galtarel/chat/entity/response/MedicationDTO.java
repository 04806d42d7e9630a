/*
 * Carries four separate lists of strings, each exposed exactly as stored.
 */
package com.galtarel.chat.entity.response;

import java.util.List;

public class MedicationDTO {
    private List<String> ATTENTION;
    private List<String> FREQUENCY;
    private List<String> UNIT;
    private List<String> USAGE;

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this object,
     * and null comes back if the setter never ran.
     */
    public List<String> getATTENTION() {
        return this.ATTENTION;
    }

    public List<String> getFREQUENCY() {
        return this.FREQUENCY;
    }

    public List<String> getUNIT() {
        return this.UNIT;
    }

    public List<String> getUSAGE() {
        return this.USAGE;
    }

    public void setATTENTION(List<String> ATTENTION) {
        this.ATTENTION = ATTENTION;
    }

    public void setFREQUENCY(List<String> FREQUENCY) {
        this.FREQUENCY = FREQUENCY;
    }

    public void setUNIT(List<String> UNIT) {
        this.UNIT = UNIT;
    }

    public void setUSAGE(List<String> USAGE) {
        this.USAGE = USAGE;
    }
}
