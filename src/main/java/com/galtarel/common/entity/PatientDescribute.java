/*
 * Holds a content string together with two int positions, boldStrat and boldEnd. It carries them
 * through an Android Parcel as one String followed by two ints, read back in that order by both
 * the Parcel constructor and readFromParcel.
 */
package com.galtarel.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientDescribute implements Parcelable {

    public static final Parcelable.Creator<PatientDescribute> CREATOR = new Parcelable.Creator<PatientDescribute>() {

        @Override
        public PatientDescribute createFromParcel(Parcel source) {
            return new PatientDescribute(source);
        }

        @Override
        public PatientDescribute[] newArray(int size) {
            return new PatientDescribute[size];
        }
    };
    private String content;
    private int boldStrat;
    private int boldEnd;

    /**
     * Stores the three values as given. Nothing checks that the positions are ordered or fall
     * within the length of content.
     */
    public PatientDescribute(String content, int boldStrat, int boldEnd) {
        this.content = content;
        this.boldStrat = boldStrat;
        this.boldEnd = boldEnd;
    }

    public int getBoldEnd() {
        return boldEnd;
    }

    public int getBoldStrat() {
        return boldStrat;
    }

    public String getContent() {
        return content;
    }

    /**
     * Overwrites an existing instance in the same content, boldStrat, boldEnd order that
     * writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.content = source.readString();
        this.boldStrat = source.readInt();
        this.boldEnd = source.readInt();
    }

    public void setBoldEnd(int boldEnd) {
        this.boldEnd = boldEnd;
    }

    public void setBoldStrat(int boldStrat) {
        this.boldStrat = boldStrat;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.boldStrat);
        dest.writeInt(this.boldEnd);
    }

    /**
     * Leaves content null and both positions at 0.
     */
    public PatientDescribute() {
    }

    /**
     * Used by CREATOR. A Parcel holding a String, then 3, then 7 yields boldStrat 3 and boldEnd 7.
     */
    public PatientDescribute(Parcel in) {
        this.content = in.readString();
        this.boldStrat = in.readInt();
        this.boldEnd = in.readInt();
    }
}
