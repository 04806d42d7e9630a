/*
 * Holds one conversation's state as plain fields: a conversation number, a user ID and five nested
 * objects covering the doctor's and the patient's IM users, each side's message functions and the
 * order conversation. Every field starts null and is filled only through its setter. No method
 * checks, copies or derives anything, so each getter returns exactly the reference last set, or
 * null.
 */
package com.galtarel.chat.entity.response;

public class CurrentConversationDTO {
    /**
     * 会话id
     */
    private String conversationNo;

    /**
     * Doctor and patient sides use separate types for the IM user and the message functions.
     * DoctorIMUserDTO is Parcelable, but this holder does not implement Parcelable, so only that
     * nested part can be written to a Parcel on its own.
     */
    private DoctorIMUserDTO doctorIMUserDTO;

    private DoctorMessageFunctionDTO doctorMessageFunctionDTO;

    private OrderConversationDTO orderConversationDTO;

    private PatientIMUserDTO patientIMUserDTO;

    private PatientMessageFunctionDTO patientMessageFunctionDTO;

    /**
     * 用户ID
     */
    private String userId;

    public String getConversationNo() {
        return conversationNo;
    }

    public DoctorIMUserDTO getDoctorIMUserDTO() {
        return doctorIMUserDTO;
    }

    public DoctorMessageFunctionDTO getDoctorMessageFunctionDTO() {
        return doctorMessageFunctionDTO;
    }

    public OrderConversationDTO getOrderConversationDTO() {
        return orderConversationDTO;
    }

    public PatientIMUserDTO getPatientIMUserDTO() {
        return patientIMUserDTO;
    }

    public PatientMessageFunctionDTO getPatientMessageFunctionDTO() {
        return patientMessageFunctionDTO;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The number is not checked for format, so an empty or null value is stored as given.
     */
    public void setConversationNo(String conversationNo) {
        this.conversationNo = conversationNo;
    }

    public void setDoctorIMUserDTO(DoctorIMUserDTO doctorIMUserDTO) {
        this.doctorIMUserDTO = doctorIMUserDTO;
    }

    public void setDoctorMessageFunctionDTO(DoctorMessageFunctionDTO doctorMessageFunctionDTO) {
        this.doctorMessageFunctionDTO = doctorMessageFunctionDTO;
    }

    public void setOrderConversationDTO(OrderConversationDTO orderConversationDTO) {
        this.orderConversationDTO = orderConversationDTO;
    }

    public void setPatientIMUserDTO(PatientIMUserDTO patientIMUserDTO) {
        this.patientIMUserDTO = patientIMUserDTO;
    }

    public void setPatientMessageFunctionDTO(PatientMessageFunctionDTO patientMessageFunctionDTO) {
        this.patientMessageFunctionDTO = patientMessageFunctionDTO;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
