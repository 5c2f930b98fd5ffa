/*
 * Describes one item of the list that gethomeworkCheck returns. It holds name, label, finish
 * state, src, homework_type, listen_times, record_times and finishtime, all stored as strings.
 */
package tech.jaldevio.homework.ben;

/**
 * Getters and setters appear in a different order from the fields, but each pair reads and writes
 * only its own field.
 */
public class HomeworkBen {

    private String homework_name;
    private String homework_label;
    /**
     * homework_finish is a string, not a boolean, so any test of the finish state compares text
     * and must allow for null.
     */
    private String homework_finish;
    private String src;
    private String homework_type;
    /**
     * listen_times and record_times are strings too, so any arithmetic on them needs parsing by
     * the caller.
     */
    private String listen_times;
    private String record_times;
    private String finishtime;

    public String getHomework_label() {
        return homework_label;
    }

    public void setHomework_label(String homework_label) {
        this.homework_label = homework_label;
    }

    public String getHomework_name() {
        return homework_name;
    }

    public void setHomework_name(String homework_name) {
        this.homework_name = homework_name;
    }

    public String getListen_times() {
        return listen_times;
    }

    public void setListen_times(String listen_times) {
        this.listen_times = listen_times;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getHomework_type() {
        return homework_type;
    }

    public void setHomework_type(String homework_type) {
        this.homework_type = homework_type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getRecord_times() {
        return record_times;
    }

    public void setRecord_times(String record_times) {
        this.record_times = record_times;
    }

    public String getHomework_finish() {
        return homework_finish;
    }

    public void setHomework_finish(String homework_finish) {
        this.homework_finish = homework_finish;
    }
}
