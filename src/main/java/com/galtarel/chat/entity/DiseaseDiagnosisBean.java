/*
 * Wraps a list of DiseaseDiagnosisDTO so it can travel inside a Parcel. writeToParcel stores the
 * list as a typed list. The Parcel constructor and readFromParcel both rebuild it through
 * DiseaseDiagnosisDTO.CREATOR, so these three must stay in step.
 */
package com.galtarel.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtarel.common.entity.DiseaseDiagnosisDTO;

import java.util.List;

public class DiseaseDiagnosisBean implements Parcelable {

    public static final Creator<DiseaseDiagnosisBean> CREATOR = new Creator<DiseaseDiagnosisBean>() {
        @Override
        public DiseaseDiagnosisBean createFromParcel(Parcel source) {
            return new DiseaseDiagnosisBean(source);
        }

        @Override
        public DiseaseDiagnosisBean[] newArray(int size) {
            return new DiseaseDiagnosisBean[size];
        }
    };

    /**
     * Stores the caller's list reference as given, without copying it.
     */
    public DiseaseDiagnosisBean(List<DiseaseDiagnosisDTO> diseaseDiagnosisDTOS) {
        this.diseaseDiagnosisDTOS = diseaseDiagnosisDTOS;
    }

    private List<DiseaseDiagnosisDTO> diseaseDiagnosisDTOS;

    public List<DiseaseDiagnosisDTO> getDiseaseDiagnosisDTOS() {
        return diseaseDiagnosisDTOS;
    }

    public void readFromParcel(Parcel source) {
        // Replaces the current list with one read from the parcel, which must be at the point
        // where writeToParcel wrote it.
        this.diseaseDiagnosisDTOS = source.createTypedArrayList(DiseaseDiagnosisDTO.CREATOR);
    }

    public void setDiseaseDiagnosisDTOS(List<DiseaseDiagnosisDTO> diseaseDiagnosisDTOS) {
        this.diseaseDiagnosisDTOS = diseaseDiagnosisDTOS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This list is the only thing written, so a reader consumes exactly one typed list.
        dest.writeTypedList(this.diseaseDiagnosisDTOS);
    }

    public DiseaseDiagnosisBean(Parcel in) {
        this.diseaseDiagnosisDTOS = in.createTypedArrayList(DiseaseDiagnosisDTO.CREATOR);
    }
}
