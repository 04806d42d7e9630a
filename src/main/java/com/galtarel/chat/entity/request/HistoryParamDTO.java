/*
 * Bundles the parameters of a paged record query: a doctor number, a patient number, a page index
 * and a page size, each with a plain getter and setter.
 */
package com.galtarel.chat.entity.request;

/**
 * @title: 问诊记录实体类
 */
public class HistoryParamDTO {

    /**
     * All four values are stored without checks, and the boxed page numbers may be null.
     */
    public  HistoryParamDTO(String doctorNo, Integer page, Integer pageSize, String patientNo) {
        this.doctorNo = doctorNo;
        this.page = page;
        this.pageSize = pageSize;
        this.patientNo = patientNo;
    }

    private String doctorNo;

    private Integer page;

    private Integer pageSize;

    private String patientNo;

    public String getDoctorNo() {
        return doctorNo;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public void setDoctorNo(String doctorNo) {
        this.doctorNo = doctorNo;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

}
