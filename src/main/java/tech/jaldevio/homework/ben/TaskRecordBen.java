/*
 * One record as read-only values, all kept as strings: type, finished state, record and listen
 * counts, score, names and times. It also holds the share data for that record.
 */
package tech.jaldevio.homework.ben;

/**
 * One row of taskRecordClassCheck, the learning record.
 */
public class TaskRecordBen {
    private String homework_type;
    private String homework_finish;
    private String record_times;
    private String listen_times;
    private String score;
    /**
     * TaskRecordBen is not Serializable, so the ShareWxBean taken from here is the part that can
     * go into an Intent on its own.
     */
    private ShareWxBean share_info;
    private String homework_name;
    private String start_time;
    private String finish_time;

    public String getHomework_type() {
        return homework_type;
    }

    public String getHomework_finish() {
        return homework_finish;
    }

    public String getRecord_times() {
        return record_times;
    }

    public String getListen_times() {
        return listen_times;
    }

    public String getScore() {
        return score;
    }

    public ShareWxBean getShare_info() {
        return share_info;
    }

    public String getHomework_name() {
        return homework_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getFinish_time() {
        return finish_time;
    }
}
