/*
 * Parcelable holder for the header of a video screen: title, category, description, collection and
 * share counts, author avatar, nickname and description, play address, blurred image address and
 * video id. Values go in through the full constructor or the setters. The object travels between
 * components as a Parcel: writeToParcel writes it field by field, and the Parcel constructor,
 * which CREATOR calls, reads it back in the same order.
 */
package com.galtarel.common.contract;

import android.os.Parcel;
import android.os.Parcelable;

//视频头部数据
public class VideoHeaderBean implements Parcelable {
    public String videoTitle;
    public String category;
    public String videoDescription;
    public int collectionCount;
    public int shareCount;
    public String avatar;
    public String nickName;
    public String userDescription;
    public String playerUrl;//播放地址
    public String blurredUrl;
    public int videoId;

    public String getAvatar() {
        return avatar;
    }

    public String getBlurredUrl() {
        return blurredUrl;
    }

    public String getCategory() {
        return category;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getUserDescription() {
        return userDescription;
    }

    /**
     * Alias of getUserDescription: both read the same userDescription field.
     */
    public String getUserDescriptionAlias() {
        return userDescription;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlurredUrl(String blurredUrl) {
        this.blurredUrl = blurredUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlayerUrl(String playerUrl) {
        this.playerUrl = playerUrl;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    @Override
    public String toString() {
        // Prints every field, with videoDescription shown under the label video_description.
        return "VideoHeaderBean{" +
                "videoTitle='" + videoTitle + '\'' +
                ", category='" + category + '\'' +
                ", video_description='" + videoDescription + '\'' +
                ", collectionCount=" + collectionCount +
                ", shareCount=" + shareCount +
                ", avatar='" + avatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userDescription='" + userDescription + '\'' +
                ", playerUrl='" + playerUrl + '\'' +
                ", blurredUrl='" + blurredUrl + '\'' +
                ", videoId=" + videoId +
                '}';
    }

    /**
     * Writes the same field as setUserDescription, so whichever of the two setters runs last wins.
     */
    public void setUserDescriptionAlias(String user_description) {
        this.userDescription = user_description;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * Leaves every String null and every int 0 until setters fill them.
     */
    public VideoHeaderBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel constructor reads the same eleven values
        // in the same order and types, so reordering or adding a write here without the matching
        // read shifts every later field. For example, swapping the collectionCount and shareCount
        // writes would silently swap the two counts.
        dest.writeString(this.videoTitle);
        dest.writeString(this.category);
        dest.writeString(this.videoDescription);
        dest.writeInt(this.collectionCount);
        dest.writeInt(this.shareCount);
        dest.writeString(this.avatar);
        dest.writeString(this.nickName);
        dest.writeString(this.userDescription);
        dest.writeString(this.playerUrl);
        dest.writeString(this.blurredUrl);
        dest.writeInt(this.videoId);
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String video_description) {
        this.videoDescription = video_description;
    }

    /**
     * Arguments follow the same order as the parcel layout; the two descriptions arrive as
     * video_description and user_description.
     */
    public VideoHeaderBean(String videoTitle, String category, String video_description, int collectionCount,
                           int shareCount, String avatar, String nickName, String user_description, String playerUrl,
                           String blurredUrl, int videoId) {
        this.videoTitle = videoTitle;
        this.category = category;
        this.videoDescription = video_description;
        this.collectionCount = collectionCount;
        this.shareCount = shareCount;
        this.avatar = avatar;
        this.nickName = nickName;
        this.userDescription = user_description;
        this.playerUrl = playerUrl;
        this.blurredUrl = blurredUrl;
        this.videoId = videoId;
    }

    /**
     * Mirrors writeToParcel step for step; a null String written there comes back as null from
     * readString.
     */
    public VideoHeaderBean(Parcel in) {
        this.videoTitle = in.readString();
        this.category = in.readString();
        this.videoDescription = in.readString();
        this.collectionCount = in.readInt();
        this.shareCount = in.readInt();
        this.avatar = in.readString();
        this.nickName = in.readString();
        this.userDescription = in.readString();
        this.playerUrl = in.readString();
        this.blurredUrl = in.readString();
        this.videoId = in.readInt();
    }

    /**
     * Parcel rebuilds instances through this public static field, which must be named exactly
     * CREATOR; newArray only allocates an array of nulls.
     */
    public static final Creator<VideoHeaderBean> CREATOR = new Creator<VideoHeaderBean>() {
        @Override
        public VideoHeaderBean createFromParcel(Parcel source) {
            return new VideoHeaderBean(source);
        }

        @Override
        public VideoHeaderBean[] newArray(int size) {
            return new VideoHeaderBean[size];
        }
    };
}
