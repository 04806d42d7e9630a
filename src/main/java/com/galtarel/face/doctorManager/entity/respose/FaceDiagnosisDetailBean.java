package com.galtarel.face.doctorManager.entity.respose;

import java.util.List;
import java.util.Map;

/**
 * Medical record of a consultation. medicalRecordImgsMap keys are numeric category codes;
 * diseaseDiagnosis is a JSON list of diseases.
 */
public class FaceDiagnosisDetailBean {

    private Integer id;
    private Map<String, List<ImageDTO>> medicalRecordImgsMap;
    private String patientName;
    private String causeOfInitiation;
    private String diseaseDiagnosis;

    public Integer getId() {
        return id;
    }

    public Map<String, List<ImageDTO>> getMedicalRecordImgsMap() {
        return medicalRecordImgsMap;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getCauseOfInitiation() {
        return causeOfInitiation;
    }

    public String getDiseaseDiagnosis() {
        return diseaseDiagnosis;
    }

    /**
     * One image of a record category.
     */
    public static class ImageDTO {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
