/*
 * Stand-in for com.xyzlf.share.library.bean.ShareEntity (the xyzlf share library, not served by any
 * registry): what is shared.
 */
package com.xyzlf.share.library.bean;

import java.io.Serializable;

public class ShareEntity implements Serializable {
    private final String title;
    private final String content;
    private String url;
    private int drawableId;

    public ShareEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
