/*
 * Holds the dictation task that dictationCheck returns. It has an instruction, a record label, the
 * string settings dictation_type, time_interval, word_several and replay_times, a list of resource
 * strings and a homework name.
 */
package tech.jaldevio.homework.ben;

import java.util.List;

public class DictationBen{
    private String instruction;
    private String record_label;
    private String dictation_type;
    /**
     * time_interval, word_several and replay_times are kept as strings. Any caller that needs a
     * number must parse them itself, and a null field reaches that parse unchanged.
     */
    private String time_interval;
    private String word_several;
    private String replay_times;
    /**
     * setResources stores the given list reference, not a copy, so changes made later to that list
     * are visible through getResources. A null list stays null.
     */
    private List<String> resources;
    private String homework_name;

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getRecord_label() {
        return record_label;
    }

    public void setRecord_label(String record_label) {
        this.record_label = record_label;
    }

    public String getDictation_type() {
        return dictation_type;
    }

    public void setDictation_type(String dictation_type) {
        this.dictation_type = dictation_type;
    }

    public String getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(String time_interval) {
        this.time_interval = time_interval;
    }

    public String getWord_several() {
        return word_several;
    }

    public void setWord_several(String word_several) {
        this.word_several = word_several;
    }

    public String getReplay_times() {
        return replay_times;
    }

    public void setReplay_times(String replay_times) {
        this.replay_times = replay_times;
    }

    public List<String> getResources() {
        return resources;
    }

    public void setResources(List<String> resources) {
        this.resources = resources;
    }

    public String getHomework_name() {
        return homework_name;
    }

    public void setHomework_name(String homework_name) {
        this.homework_name = homework_name;
    }
}
