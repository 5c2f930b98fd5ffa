/*
 * Carries the getUi2SpeakRobot reply. It has the same robot_label, lm, dict and int
 * speak_difficulty as SpeakRobotBen, plus an en_type string.
 */
package tech.jaldevio.homework.ben;

public class Ui2SpeakRobotBean {

    private String robot_label;
    private String lm;
    private String dict;
    /**
     * speak_difficulty is a primitive int, so it reads 0 until set, while the strings read null.
     */
    private int speak_difficulty;
    /**
     * en_type is the one field SpeakRobotBen lacks; SpeakTaskBen also carries an en_type string.
     */
    private String en_type;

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

    public String getEn_type() {
        return en_type;
    }

    public void setEn_type(String en_type) {
        this.en_type = en_type;
    }
}
