/*
 * Plain holder for a front and a back photo string, set together by the constructor and changeable
 * through setters; unlike its sibling entities, it is not Parcelable.
 */
package com.galtarel.mine.entity;

public class LicenseInfo {
    private String photoFront;
  private String photoBack;

    public LicenseInfo(String photoFront, String photoBack) {
        this.photoFront = photoFront;
        this.photoBack = photoBack;
    }

    public String getPhotoBack() {
        return photoBack;
    }

    public String getPhotoFront() {
        return photoFront;
    }

    public void setPhotoBack(String photoBack) {
        this.photoBack = photoBack;
    }

    public void setPhotoFront(String photoFront) {
        this.photoFront = photoFront;
    }
}
