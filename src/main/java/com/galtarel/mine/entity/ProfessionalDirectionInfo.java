/*
 * Parcelable pair of DepartmentDTO values, a first and a second department, so the two can travel
 * together between components. The Parcel constructor, readFromParcel and writeToParcel all handle
 * the first department before the second.
 */
package com.galtarel.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtarel.mine.entity.response.DepartmentDTO;

public class ProfessionalDirectionInfo implements Parcelable{

    private DepartmentDTO firstDepart;
    private DepartmentDTO secondDepart;

    /**
     * Leaves both departments null until the setters are called.
     */
    public ProfessionalDirectionInfo() {
    }

    public ProfessionalDirectionInfo(DepartmentDTO firstDepart, DepartmentDTO secondDepart) {
        this.firstDepart = firstDepart;
        this.secondDepart = secondDepart;
    }

    /**
     * DepartmentDTO's class loader is passed so readParcelable can resolve that class; the first
     * value read becomes the first department, matching the write order.
     */
    public ProfessionalDirectionInfo(Parcel in) {
        firstDepart = in.readParcelable(DepartmentDTO.class.getClassLoader());
        secondDepart = in.readParcelable(DepartmentDTO.class.getClassLoader());
    }


    public static final Creator<ProfessionalDirectionInfo> CREATOR = new Creator<ProfessionalDirectionInfo>() {
        @Override
        public ProfessionalDirectionInfo createFromParcel(Parcel in) {
            return new ProfessionalDirectionInfo(in);
        }

        @Override
        public ProfessionalDirectionInfo[] newArray(int size) {
            return new ProfessionalDirectionInfo[size];
        }
    };

    public DepartmentDTO getFirstDepart() {
        return firstDepart;
    }

    public DepartmentDTO getSecondDepart() {
        return secondDepart;
    }

    public void setFirstDepart(DepartmentDTO firstDepart) {
        this.firstDepart = firstDepart;
    }

    public void setSecondDepart(DepartmentDTO secondDepart) {
        this.secondDepart = secondDepart;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records each value's class and accepts null, so an unset department
        // is read back as null.
        dest.writeParcelable(firstDepart, flags);
        dest.writeParcelable(secondDepart, flags);
    }

    /**
     * Replaces both fields from the parcel in the same order as the constructor, discarding any
     * values set earlier.
     */
    public void readFromParcel(Parcel dest) {
        firstDepart = dest.readParcelable(DepartmentDTO.class.getClassLoader());
        secondDepart = dest.readParcelable(DepartmentDTO.class.getClassLoader());
    }
}
