/*
 * Every field of an implementation must itself be Serializable, or serializing the bean into the
 * intent fails.
 */
package cn.com.jalmevan.video;

import java.io.Serializable;

/**
 * What VideoView plays and shows: the id doubles as the play tag MediaManager matches; the bean
 * travels to FullScreenVideoActivity as an extra, so it is Serializable.
 */
public interface IVideoBean extends Serializable {

    String getId();

    void setId(String id);

    String getVideoUrl();

    String getTitle();

    String getCoverUrl();

    String getViewNum();

    String getPlayTime();

    String getPostId();
}
