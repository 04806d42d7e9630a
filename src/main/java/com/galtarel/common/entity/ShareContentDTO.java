/*
 * Plain holder pairing an Integer type code with a nested params object of four share strings:
 * description, path, thumbnail image and title. Neither class implements Parcelable, and each
 * field stays null until its setter runs.
 */
package com.galtarel.common.entity;

public class ShareContentDTO {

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

    /**
     * This is a static nested class, so its instances exist without an outer ShareContentDTO and
     * only become part of one through setParams.
     */
    public static class ParamsDTO {
        private String shareDescription;
        private String sharePath;
        private String shareThumbnailImage;
        private String title;

        public String getShareDescription() {
            return shareDescription;
        }

        public String getSharePath() {
            return sharePath;
        }

        public String getShareThumbnailImage() {
            return shareThumbnailImage;
        }

        public String getTitle() {
            return title;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public void setSharePath(String sharePath) {
            this.sharePath = sharePath;
        }

        public void setShareThumbnailImage(String shareThumbnailImage) {
            this.shareThumbnailImage = shareThumbnailImage;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
