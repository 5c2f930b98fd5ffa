/*
 * Wraps the getQuizRobot reply as a list of QRobot entries. Each entry holds lm, dict, difficulty,
 * en_type and robotname strings.
 */
package tech.jaldevio.homework.ben;

import java.util.List;

public class Ui3GetQuizRobotBean {

    /**
     * The list is held by reference and stays null until set, so callers iterating it must check
     * for null first.
     */
    private List<QRobot> robot;


    public List<QRobot> getRobot() {
        return robot;
    }

    public void setRobot(List<QRobot> robot) {
        this.robot = robot;
    }


    /**
     * QRobot is a non-static inner class. Unlike the other robot types, its difficulty is a String
     * and it has robotname instead of robot_label, so values moved between them need conversion.
     */
    public class QRobot{
        private String lm;
        private String dict;
        private String difficulty;
        private String en_type;
        private String robotname;

        public String getRobotname() {
            return robotname;
        }

        public void setRobotname(String robotname) {
            this.robotname = robotname;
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

        public String getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public String getEn_type() {
            return en_type;
        }

        public void setEn_type(String en_type) {
            this.en_type = en_type;
        }
    }
}
