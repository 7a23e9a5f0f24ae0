/* Stand-in for the elbbbird SocialSDK (com.elbbbird.android.socialsdk), written from the project's call sites (no share target behind it). */
package com.elbbbird.android.socialsdk.model;

/** What to share: title, description, thumbnail and link (a type-2 scene shares an image/QR content). */
public class SocialShareScene {
    public static final int TYPE_DEFAULT = 0;

    private final int id;
    private final String appName;
    private final int type;
    private final String title;
    private final String desc;
    private final String thumbnail;
    private final String url;

    public SocialShareScene(int id, String appName, String title, String desc, String thumbnail, String url) {
        this(id, appName, TYPE_DEFAULT, title, desc, thumbnail, url);
    }

    public SocialShareScene(int id, String appName, int type, String title, String desc, String thumbnail, String url) {
        this.id = id;
        this.appName = appName;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.thumbnail = thumbnail;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    /** The thumbnail; for a type-2 (image) scene, the content to share. */
    public String getThumbnail() {
        return thumbnail;
    }
}
