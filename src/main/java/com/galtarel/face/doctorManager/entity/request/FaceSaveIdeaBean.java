/*
 * Serializable carrier that pairs an expert consultation opinion with a Long id, exposed through
 * plain getters and setters.
 */
package com.galtarel.face.doctorManager.entity.request;

import java.io.Serializable;

public class FaceSaveIdeaBean implements Serializable {

    /**
     * 专家意见
     */
    private String consultationOpinion;
    /**
     * Boxed Long, so the id stays null until it is set.
     */
    private Long id;

    public String getConsultationOpinion() {
        return consultationOpinion;
    }

    public Long getId() {
        return id;
    }

    public void setConsultationOpinion(String consultationOpinion) {
        this.consultationOpinion = consultationOpinion;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
