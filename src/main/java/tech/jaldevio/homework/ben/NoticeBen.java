/*
 * Holds one notice from the list that noticeCheck returns. Its label, title, content type, content
 * and record label are plain strings with unchecked accessors.
 */
package tech.jaldevio.homework.ben;

public class NoticeBen {
    private String notice_label;
    private String notice_title;
    /**
     * notice_content_type sits beside notice_content, but this class does not use it to interpret
     * the content; callers do that.
     */
    private String notice_content_type;
    private String notice_content;
    private String record_label;

    public String getNotice_label() {
        return notice_label;
    }

    public void setNotice_label(String notice_label) {
        this.notice_label = notice_label;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getNotice_content_type() {
        return notice_content_type;
    }

    public void setNotice_content_type(String notice_content_type) {
        this.notice_content_type = notice_content_type;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }

    public String getRecord_label() {
        return record_label;
    }

    public void setRecord_label(String record_label) {
        this.record_label = record_label;
    }
}
