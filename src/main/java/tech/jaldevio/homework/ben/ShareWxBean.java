/*
 * Five strings with getters and setters, so a share can be built in code or taken from a record's
 * share_info. Being Serializable lets it travel in an Intent, and every field is a String, so it
 * needs nothing more to serialize.
 */
package tech.jaldevio.homework.ben;

import java.io.Serializable;

/**
 * What a page or a learning record shares to WeChat; an Intent carries it.
 */
public class ShareWxBean implements Serializable {
    private String title;
    private String url;
    private String img_url;
    private String desc;
    private String share_lable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShare_lable() {
        return share_lable;
    }

    public void setShare_lable(String share_lable) {
        this.share_lable = share_lable;
    }
}
