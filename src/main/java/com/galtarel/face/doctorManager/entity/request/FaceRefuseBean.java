/*
 * Serializable carrier for a refusal request, pairing an int id with the refusal reason text and
 * exposing both only through plain getters and setters.
 */
package com.galtarel.face.doctorManager.entity.request;

import java.io.Serializable;

public class FaceRefuseBean implements Serializable {

    private int id;
    private String reasonsForRefusal;

    public int getId() {
        return id;
    }

    public String getReasonsForRefusal() {
        return reasonsForRefusal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReasonsForRefusal(String reasonsForRefusal) {
        this.reasonsForRefusal = reasonsForRefusal;
    }
}
