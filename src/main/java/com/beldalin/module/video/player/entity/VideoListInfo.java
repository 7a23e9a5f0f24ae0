/*
 * Holds an ordered LinkedList of VideoEntity objects, created empty in the constructor and
 * reachable both directly through the public field and through a getter.
 */
package com.beldalin.module.video.player.entity;

import java.io.Serializable;
import java.util.LinkedList;

public class VideoListInfo implements Serializable {
    public LinkedList<VideoEntity> playVideoIds;

    public VideoListInfo() {
        playVideoIds = new LinkedList<VideoEntity>();
    }

    public LinkedList<VideoEntity> getPlayVideoIds() {
        return playVideoIds;
    }

    /**
     * Scans the list from the start and returns the first matching index, or -1. For example, ids
     * [a, b, a] searched for a return 0.
     */
    public int indexOf(String videoId) {
        for (int i = 0; i < playVideoIds.size(); i++) {
            if (playVideoIds.get(i).getVideoId().equals(videoId)) {
                return i;
            }
        }

        return -1;
    }
}
