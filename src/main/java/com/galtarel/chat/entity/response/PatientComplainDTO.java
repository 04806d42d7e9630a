/*
 * Holds four values that are read and written directly. The age and gender fields are primitive
 * int, so they are never null and report 0 when nothing set them, which cannot be told apart from
 * a real zero.
 */
package com.galtarel.chat.entity.response;

public class PatientComplainDTO {
    private int age;
    private String diseaseName;
    private int patientGender;
    private String patientName;

    public int getAge() {
        return this.age;
    }

    public String getDiseaseName() {
        return this.diseaseName;
    }

    public int getPatientGender() {
        return this.patientGender;
    }

    public String getPatientName() {
        return this.patientName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}
