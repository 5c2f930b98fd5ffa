/*
 * Holds the getSpeakTask reply for a speaking task. It has a list of ResourcesList items, one
 * Robot, pass_score and pass_times, content and score flags, an instruction and homework name, a
 * video URL and video_screen setting, a history string, a record label and en_type. Its three
 * inner classes are non-static, so each needs an enclosing SpeakTaskBen to be created directly. No
 * accessor validates or copies anything: setters store exactly what they are given, including
 * null.
 */
package tech.jaldevio.homework.ben;

import java.util.List;

public class SpeakTaskBen {
    /**
     * Each element pairs image, content and audio strings with a detail_label. The list is stored
     * by reference and stays null until set, so callers iterating it must check for null.
     */
    private List<ResourcesList> list;
    /**
     * Robot repeats SpeakRobotBen's four fields and adds robot_choice. They are still distinct
     * types, so a value of one cannot be passed where the other is expected.
     */
    private Robot robot;
    /**
     * pass_score and pass_times are strings. Comparing a score against them needs parsing by the
     * caller, which must also handle null.
     */
    private String pass_score;
    private String pass_times;
    private String content_flag;
    private String instruction;
    private String homework_name;
    /**
     * video_screen is an int and reads 0 when unset, while the neighbouring no_score and history
     * are strings that read null.
     */
    private int video_screen;
    private String no_score;
    /**
     * The history field holds a String; the nested History class is a separate type.
     */
    private String history;
    private String record_label;
    private String en_type;
    private String video_url;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getEn_type() {
        return en_type;
    }

    public void setEn_type(String en_type) {
        this.en_type = en_type;
    }

    public String getRecord_label() {
        return record_label;
    }

    public void setRecord_label(String record_label) {
        this.record_label = record_label;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public Robot getRobot() {
        return robot;
    }

    public void setRobot(Robot robot) {
        this.robot = robot;
    }


    public List<ResourcesList> getList() {
        return list;
    }

    public void setList(List<ResourcesList> list) {
        this.list = list;
    }

    public String getPass_score() {
        return pass_score;
    }

    public void setPass_score(String pass_score) {
        this.pass_score = pass_score;
    }

    public String getPass_times() {
        return pass_times;
    }

    public void setPass_times(String pass_times) {
        this.pass_times = pass_times;
    }

    public String getContent_flag() {
        return content_flag;
    }

    public void setContent_flag(String content_flag) {
        this.content_flag = content_flag;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getHomework_name() {
        return homework_name;
    }

    public void setHomework_name(String homework_name) {
        this.homework_name = homework_name;
    }

    public int getVideo_screen() {
        return video_screen;
    }

    public void setVideo_screen(int video_screen) {
        this.video_screen = video_screen;
    }

    public String getNo_score() {
        return no_score;
    }

    public void setNo_score(String no_score) {
        this.no_score = no_score;
    }

    /**
     * Non-static inner class, so it is built directly only as outer.new ResourcesList(). Its four
     * accessors are plain and unchecked.
     */
    public class ResourcesList{
        private String image;
        private String content;
        private String audio;
        private String detail_label;

        public String getDetail_label() {
            return detail_label;
        }

        public void setDetail_label(String detail_label) {
            this.detail_label = detail_label;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Its first four fields and accessors mirror SpeakRobotBen.
     */
    public class Robot{
            private String robot_label;
            private String lm;
            private String dict;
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

        /**
         * robot_choice is declared after the accessors above. As a primitive int it reads 0 until
         * set.
         */
        private int robot_choice ;

        public int getRobot_choice() {
            return robot_choice;
        }

        public void setRobot_choice(int robot_choice) {
            this.robot_choice = robot_choice;
        }

    }

    /**
     * Groups book_page, book_label and paragraph_label strings, each with a plain getter and
     * setter.
     */
    public class History{
        private String  book_page;
        private String  book_label;
        private String  paragraph_label;

        public String getBook_label() {
            return book_label;
        }

        public void setBook_label(String book_label) {
            this.book_label = book_label;
        }

        public String getBook_page() {
            return book_page;
        }

        public void setBook_page(String book_page) {
            this.book_page = book_page;
        }

        public String getParagraph_label() {
            return paragraph_label;
        }

        public void setParagraph_label(String paragraph_label) {
            this.paragraph_label = paragraph_label;
        }
    }
}
