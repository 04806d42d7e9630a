/*
 * Plain holder for a level string and a professionalName string, set through the two-argument
 * constructor or the setters. It has no no-argument constructor and no Parcelable support.
 */
package com.galtarel.common.entity;

public class ProfessionalDTO {
    private String level;
    private String professionalName;

    public ProfessionalDTO(String level, String professionalName) {
        this.level = level;
        this.professionalName = professionalName;
    }

    public String getLevel() {
        return level;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }
}
