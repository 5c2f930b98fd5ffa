/*
 * Carries the getSpeakRobot reply: a robot label, lm and dict strings, and an int
 * speak_difficulty.
 */
package tech.jaldevio.homework.ben;

public class SpeakRobotBen {
    private String robot_label;
    private String lm;
    private String dict;
    /**
     * Being a primitive int, speak_difficulty reads 0 until set, while the string fields start as
     * null.
     */
    private int speak_difficulty;

    public String getRobot_label() {
        return robot_label;
    }

    public void setRobot_label(String robot_label) {
        this.robot_label = robot_label;
    }

    public String getLm() {
        return lm;
    }

    public void setLm(String lm) {
        this.lm = lm;
    }

    public String getDict() {
        return dict;
    }

    public void setDict(String dict) {
        this.dict = dict;
    }

    public int getSpeak_difficulty() {
        return speak_difficulty;
    }

    public void setSpeak_difficulty(int speak_difficulty) {
        this.speak_difficulty = speak_difficulty;
    }

}
