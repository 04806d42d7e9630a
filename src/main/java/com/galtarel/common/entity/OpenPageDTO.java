/*
 * Plain holder pairing an Integer type code with a nested params object that carries one url. It
 * has no Parcelable support, and either field stays null until set.
 */
package com.galtarel.common.entity;

public class OpenPageDTO {

    private ParamsDTO params;
    private Integer type;

    public ParamsDTO getParams() {
        return params;
    }

    public Integer getType() {
        return type;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public static class ParamsDTO {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
