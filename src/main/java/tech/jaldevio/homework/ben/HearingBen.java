/*
 * The reply nests three levels deep. The top object has name, flag, instruction and label strings
 * and a list of pages; each page holds a list of paragraphs; each paragraph carries image, audio
 * and content strings.
 */
package tech.jaldevio.homework.ben;

import java.util.List;

/**
 * Reply of hearingClassCheck: the listening pages, each with its paragraphs.
 */
public class HearingBen {
    private String homework_name;
    private String content_flag;
    private String instruction;
    private String record_label;
    /**
     * Getters hand back these lists as stored, so a missing list comes back null rather than
     * empty.
     */
    private List<MediaAudio> list;

    public String getHomework_name() {
        return homework_name;
    }

    public String getContent_flag() {
        return content_flag;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRecord_label() {
        return record_label;
    }

    public List<MediaAudio> getList() {
        return list;
    }

    public static class MediaAudio {
        private List<Paragraph> paragraph;

        public List<Paragraph> getParagraph() {
            return paragraph;
        }
    }

    public static class Paragraph {
        private String image;
        private String audio;
        private String content;

        public String getImage() {
            return image;
        }

        public String getAudio() {
            return audio;
        }

        public String getContent() {
            return content;
        }
    }
}
