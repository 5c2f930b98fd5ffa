/*
 * Part of the stand-in for the homework backend (README: Stand-ins): the homework replies built
 * from the seed, and the speaking score, computed from the recognised words against the page text.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.UnaryOperator;

final class Speech {

    private Speech() {
    }

    static Map<String, Object> hearing(HomeworkServer.Homework homework, HomeworkServer.Record record,
                                       UnaryOperator<String> link) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> page : homework.pages) {
            Map<String, String> paragraph = new LinkedHashMap<>();
            paragraph.put("image", link.apply(page.get("image")));
            paragraph.put("audio", link.apply(page.get("audio")));
            paragraph.put("content", page.get("content"));
            Map<String, Object> media = new LinkedHashMap<>();
            List<Object> paragraphs = new ArrayList<>();
            paragraphs.add(paragraph);
            media.put("paragraph", paragraphs);
            list.add(media);
        }
        Map<String, Object> data = head(homework, record);
        data.put("list", list);
        return data;
    }

    static Map<String, Object> dictation(HomeworkServer.Homework homework, HomeworkServer.Record record,
                                         UnaryOperator<String> link) {
        List<String> resources = new ArrayList<>();
        for (String resource : homework.resources) {
            resources.add(link.apply(resource));
        }
        Map<String, Object> data = head(homework, record);
        data.put("dictation_type", homework.dictation_type);
        data.put("time_interval", homework.time_interval);
        data.put("word_several", homework.word_several);
        data.put("replay_times", homework.replay_times);
        data.put("resources", resources);
        return data;
    }

    static Map<String, Object> speakTask(HomeworkServer.Homework homework, HomeworkServer.Record record,
                                         Map<String, String> robot, UnaryOperator<String> link) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < homework.pages.size(); i++) {
            Map<String, String> page = homework.pages.get(i);
            Map<String, String> item = new LinkedHashMap<>();
            item.put("image", link.apply(page.get("image")));
            item.put("content", page.get("content"));
            item.put("audio", link.apply(page.get("audio")));
            item.put("detail_label", homework.label + "-" + (i + 1));
            list.add(item);
        }
        Map<String, Object> data = head(homework, record);
        Map<String, Object> robotData = robot(robot, robot.get("difficulty"), homework, link);
        robotData.remove("en_type");
        robotData.put("robot_choice", 0);
        data.put("list", list);
        data.put("robot", robotData);
        data.put("pass_score", homework.pass_score);
        data.put("pass_times", homework.pass_times);
        data.put("video_screen", homework.video_screen);
        data.put("no_score", "0");
        data.put("en_type", homework.en_type);
        data.put("video_url", homework.video_url);
        return data;
    }

    static Map<String, Object> robot(Map<String, String> robot, String level, HomeworkServer.Homework homework,
                                     UnaryOperator<String> link) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("robot_label", robot.get("robot_label"));
        data.put("lm", link.apply(robot.get("lm")));
        data.put("dict", link.apply(robot.get("dict")));
        data.put("speak_difficulty", HomeworkServer.number(level));
        data.put("en_type", homework.en_type != null ? homework.en_type : robot.get("en_type"));
        return data;
    }

    private static Map<String, Object> head(HomeworkServer.Homework homework, HomeworkServer.Record record) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("homework_name", homework.name);
        data.put("content_flag", homework.content_flag);
        data.put("instruction", homework.instruction);
        data.put("record_label", record.label);
        return data;
    }

    /** The page's words, lower case, without punctuation. */
    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : String.valueOf(text).toLowerCase(Locale.ROOT).split("[^a-z']+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /** Which page words the recognised words matched, in order (a longest common subsequence). */
    static boolean[] matched(List<String> page, List<String> heard) {
        int[][] lcs = new int[page.size() + 1][heard.size() + 1];
        for (int i = page.size() - 1; i >= 0; i--) {
            for (int j = heard.size() - 1; j >= 0; j--) {
                lcs[i][j] = page.get(i).equals(heard.get(j)) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        boolean[] matched = new boolean[page.size()];
        for (int i = 0, j = 0; i < page.size() && j < heard.size(); ) {
            if (page.get(i).equals(heard.get(j))) {
                matched[i++] = true;
                j++;
            } else if (lcs[i + 1][j] >= lcs[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        return matched;
    }

    /** 0 to 100: the share of the page's words that were heard, in order. */
    static int score(String pageText, String heardText) {
        List<String> page = words(pageText);
        if (page.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (boolean hit : matched(page, words(heardText))) {
            count += hit ? 1 : 0;
        }
        return Math.round(100f * count / page.size());
    }

    /** The speaking advice: the score, the page with each word marked heard or missed, and advice. */
    static Map<String, Object> advise(String pageText, String heardText, boolean withAudio, String audio) {
        List<String> page = words(pageText);
        boolean[] matched = matched(page, words(heardText));
        int score = score(pageText, heardText);
        StringBuilder content = new StringBuilder();
        List<Object> aiAdvise = new ArrayList<>();
        for (int i = 0; i < page.size(); i++) {
            content.append(i > 0 ? " " : "").append("<font color='").append(matched[i] ? "#43A047" : "#E53935")
                    .append("'>").append(page.get(i)).append("</font>");
            if (!matched[i]) {
                Map<String, String> advice = new LinkedHashMap<>();
                advice.put("advise", "注意 " + page.get(i) + " 的发音");
                advice.put("audio", audio);
                aiAdvise.add(advice);
            }
        }
        String advice = score >= 90 ? "读得很好，继续保持。" : score >= 60 ? "不错，红色的单词再练一练。" : "请跟着原音多读几遍红色的单词。";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("score", String.valueOf(score));
        data.put("content", content.toString());
        if (withAudio) {
            data.put("paragraph_advise", advice);
            data.put("ai_advise", aiAdvise);
        } else {
            data.put("advise", advice);
        }
        return data;
    }
}
