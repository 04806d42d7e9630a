/*
 * Holds one page of patient records as Gson maps it from JSON. The outer object carries paging
 * numbers and a records list, and Gson maps each list element into the nested RecordsDTO by that
 * class's own @SerializedName keys. Both classes only store values, and nothing here checks that
 * pages agrees with total and size or that records holds size items.
 */
package com.galtarel.face.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientInfoDTO {

    @SerializedName("current")
    private int current;
    @SerializedName("pages")
    private int pages;
    /**
     * Gson builds this list from the JSON array. A missing key leaves it null rather than empty,
     * so code that iterates over it should handle null.
     */
    @SerializedName("records")
    private List<RecordsDTO> records;
    @SerializedName("size")
    private int size;
    @SerializedName("total")
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Returns the held list itself, so changes a caller makes through it change this object's
     * records.
     */
    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared static, so an element can be created without an enclosing PatientInfoDTO instance.
     */
    public static class RecordsDTO {

        @SerializedName("age")
        private int age;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("id")
        private int id;
        /**
         * labels is a list of plain strings, and patientGender is a raw int with no mapping to
         * named values here.
         */
        @SerializedName("labels")
        private List<String> labels;
        @SerializedName("patientGender")
        private int patientGender;
        @SerializedName("patientName")
        private String patientName;
        @SerializedName("userId")
        private int userId;

        public int getAge() {
            return age;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public List<String> getLabels() {
            return labels;
        }

        public int getPatientGender() {
            return patientGender;
        }

        public String getPatientName() {
            return patientName;
        }

        public int getUserId() {
            return userId;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public void setPatientGender(int patientGender) {
            this.patientGender = patientGender;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
