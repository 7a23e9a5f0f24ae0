/*
 * Holds one video's name, id and cover strings, which are set once in the constructor and read
 * back through getters. It implements Serializable so that VideoListInfo, which is also
 * Serializable, can serialize its list of these entries.
 */
package com.beldalin.module.video.player.entity;

import java.io.Serializable;

public class VideoEntity implements Serializable {
    String videoName;
    String videoId;
    String videoCover;

    public VideoEntity(String videoName, String videoId, String videoCover) {
        this.videoName = videoName;
        this.videoId = videoId;
        this.videoCover = videoCover;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoCover() {
        return videoCover;
    }

    @Override
    public String toString() {
        // The name field is printed under the label "VideoName", with a capital V.
        return "VideoEntity{" +
                "VideoName='" + videoName + '\'' +
                ", videoId='" + videoId + '\'' +
                ", videoCover='" + videoCover + '\'' +
                '}';
    }
}
