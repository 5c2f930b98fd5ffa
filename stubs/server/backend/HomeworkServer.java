/*
 * Stand-in for the homework backend, which cannot be had here (README: Stand-ins). It listens on
 * 127.0.0.1 on a free port and answers every call of api.ApiService at the paths the presenters use,
 * from in-memory state seeded by stubs/server/seed.json, and serves the files its replies name.
 * Replies are {code, msg, data}: 2000 success, 4001 an expired login, other codes carry msg.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class HomeworkServer extends Dispatcher implements AutoCloseable {

    static final int OK = 2000;
    static final int EXPIRED = 4001;
    static final int REFUSED = 3001;

    /** The seed file's shape; its keys are the reply keys. */
    static final class Seed {
        Map<String, String> app;
        String show_app;
        String ad;
        List<Map<String, Object>> institutions;
        List<Clazz> classes;
        List<Student> students;
        List<Homework> homework;
        List<Map<String, String>> robots;
        List<Map<String, String>> notices;
    }

    static final class Clazz {
        String label, group_name, group_account, group_password, institution_name, teacher_name;
        List<String> homework;
    }

    static final class Student {
        String label, account, cname, ename, avatar;
        List<String> classes = new ArrayList<>();
        transient String current;
        transient Set<String> readNotices = new HashSet<>();
        transient Map<String, Record> records = new LinkedHashMap<>();
    }

    static final class Homework {
        String label, type, name, finishtime, listen_times, src, content_flag, instruction;
        String pass_score, pass_times, en_type, video_url, time_interval, replay_times, word_several, dictation_type;
        int video_screen;
        List<Map<String, String>> pages;
        List<String> resources;
    }

    /** One student's work on one homework. */
    static final class Record {
        final String label;
        final Homework homework;
        final String start = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String finish = "";
        boolean finished;
        int listened;
        int duration;
        String score = "";
        final Map<String, Integer> pageScores = new LinkedHashMap<>();
        final List<String> files = new ArrayList<>();

        Record(String label, Homework homework) {
            this.label = label;
            this.homework = homework;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final File folder;
    private final Seed seed;
    private final Map<String, Student> students = new LinkedHashMap<>();
    private final Map<String, String> aplToPpl = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** What the app reported: device info by app_addr, apl requests, shares, pictures, audio. */
    public final Map<String, Map<String, String>> devices = new HashMap<>();
    public final List<Map<String, String>> shares = new ArrayList<>();
    public final List<Map<String, String>> received = new ArrayList<>();
    private int nextAccount = 20239000;

    public HomeworkServer() throws IOException {
        this(new File(System.getProperty("homework.stubs", "stubs/server")));
    }

    public HomeworkServer(File folder) throws IOException {
        this.folder = folder;
        try (Reader reader = Files.newBufferedReader(new File(folder, "seed.json").toPath(), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Seed.class);
        }
        for (Student student : seed.students) {
            student.current = student.classes.get(0);
            students.put(student.label, student);
        }
        server.setDispatcher(this);
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    /** The server's root, for example http://127.0.0.1:41234/. */
    public String url() {
        return server.url("/").toString();
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        try {
            if (path.startsWith("/files/")) {
                return file(Files.readAllBytes(new File(folder, path.substring(1)).toPath()));
            }
            if (path.startsWith("/uploads/")) {
                byte[] bytes = uploads.get(path);
                return bytes == null ? new MockResponse().setResponseCode(404) : file(bytes);
            }
            int api = path.indexOf("/api/");
            if (api < 0) {
                return new MockResponse().setResponseCode(404);
            }
            Object reply = call(path.substring(api + 5), new Params(request));
            return reply == null ? new MockResponse().setResponseCode(404) : json(reply);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(404);
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private MockResponse json(Object reply) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(reply));
    }

    private static MockResponse file(byte[] bytes) {
        return new MockResponse().setBody(new Buffer().write(bytes));
    }

    static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    static Map<String, Object> ok(Object data) {
        return result(OK, "成功", data);
    }

    static Map<String, Object> refuse(String msg) {
        return result(REFUSED, msg, null);
    }

    /** A file that the seed names, as a full URL. */
    private String link(String seedPath) {
        return seedPath == null || seedPath.isEmpty() ? seedPath : url() + seedPath;
    }

    private Object call(String call, Params p) {
        switch (call) {
            case "v1..student/login.html":
                return login(p);
            case "v1..student/register.html":
                return register(p);
            case "v1.student/checkappversion.html":
            case "v1.quiz/getappversion":
                return ok(appVersion());
            case "v1.quiz/senddeviceinfo":
                devices.put(p.get("app_addr"), new HashMap<>(p.fields));
                return ok(null);
            case "v1.base/upuserapl":
                return updateApl(p);
            case "v1.quiz/sharetaskfinish":
                shares.add(new HashMap<>(p.fields));
                return ok(null);
            case "v1.quiz/getquizrobot":
                return ok(quizRobots());
            case "v1..avoid/getspeakrobot":
                Homework speaking = homework(p.get("homework_label"));
                return speaking == null ? refuse("没有这项作业")
                        : ok(Speech.robot(robot(p.get("r_difficulty")), p.get("r_difficulty"), speaking, this::link));
            case "v1.quiz/uploaduseraudio":
            case "v1.quiz/uploaduserpicture":
            case "v1.quiz/uploadrecord":
                return store(call, p);
            default:
                break;
        }
        Student student = student(p.get("app_personal_label"));
        if (student == null) {
            return result(EXPIRED, "登录已失效，请重新登录", null);
        }
        switch (call) {
            case "v1..student/currentclass.html":
                return ok(currentClass(student));
            case "v1..student/changeclass.html":
                if (!student.classes.contains(p.get("label"))) {
                    return refuse("没有这个班级");
                }
                student.current = p.get("label");
                return ok(null);
            case "v1..student/joinclass.html":
                return joinClass(student, p);
            case "v1..student/classdetail.html":
                List<Object> details = new ArrayList<>();
                for (String label : student.classes) {
                    details.add(classInfo(clazz(label), true));
                }
                return ok(details);
            case "v1..student/getinstitutiontemplet.html":
                return ok(institutions(student));
            case "v1..student/getadminnotice.html":
                return ok(notices(student));
            case "v1..student/recordadminnotice.html":
                student.readNotices.add(p.get("notice_label"));
                return ok(null);
            case "v1..student/personalinfo.html":
                return ok(personalInfo(student));
            case "v1..student/editpersonalinfo.html":
            case "v1.quiz/updateavatar":
                return editPersonal(student, p);
            case "v1..homework/gethomework.html":
                return ok(homeworkList(student));
            case "v1..homework/gethomeworkrecord.html":
                return ok(homeworkRecords(student, p));
            default:
                return homeworkCall(call, student, p);
        }
    }

    private Object homeworkCall(String call, Student student, Params p) {
        // the homework is named by the record, else by its label, else by one of its pages
        String detail = p.get("detail_label");
        String homeworkLabel = p.fields.containsKey("homework_label") ? p.get("homework_label")
                : detail.substring(0, Math.max(0, detail.lastIndexOf('-')));
        Record record = null;
        for (Record mine : records(student)) {
            if (p.fields.containsKey("record_label") ? mine.label.equals(p.get("record_label"))
                    : mine.homework.label.equals(homeworkLabel)) {
                record = mine;
            }
        }
        if (record == null) {
            return refuse("没有这项作业");
        }
        Homework homework = record.homework;
        switch (call) {
            case "v1..homework/getlistennhomework.html":
                return ok(Speech.hearing(homework, record, this::link));
            case "v1..homework/recordlisten.html":
                record.listened = Math.max(record.listened, number(p.get("record_times")));
                record.duration += number(p.get("record_duration"));
                if (record.listened >= number(homework.listen_times)) {
                    finish(record, "");
                }
                return ok(null);
            case "v1..homework/getdictationhomework.html":
                return ok(Speech.dictation(homework, record, this::link));
            case "v1..homework/recorddictation.html":
                keepFiles(call, record, p);
                finish(record, "");
                return ok(null);
            case "v1..speak/getspeakhomeworkrobot.html":
                return ok(Speech.speakTask(homework, record, robot(null), this::link));
            case "v1..speak/getrobot":
                String level = p.get("speak_difficulty");
                return ok(Speech.robot(robot(level), level, homework, this::link));
            case "v1..speak/getspeakadvise.html":
            case "v1..speak/getspeakadvise2.html":
                Map<String, String> page = page(homework, p.get("detail_label"));
                if (page == null) {
                    return refuse("没有这一页");
                }
                return ok(Speech.advise(page.get("content"), p.get("result"), call.endsWith("2.html"), link("files/audio.wav")));
            case "v1..speak/uploadrecord.html":
                Map<String, String> scored = page(homework, p.get("detail_label"));
                if (scored == null) {
                    return refuse("没有这一页");
                }
                keepFiles(call, record, p);
                record.pageScores.put(p.get("detail_label"), Speech.score(scored.get("content"), p.get("result")));
                return ok(null);
            case "v1..speak/finishhomework.html":
                int sum = 0;
                for (int score : record.pageScores.values()) {
                    sum += score;
                }
                int score = record.pageScores.isEmpty() ? 0 : Math.round((float) sum / record.pageScores.size());
                finish(record, String.valueOf(score));
                Map<String, String> fraction = new LinkedHashMap<>();
                fraction.put("score", String.valueOf(score));
                return ok(fraction);
            default:
                return null;
        }
    }

    private Student student(String label) {
        Student student = students.get(label);
        return student != null ? student : students.get(aplToPpl.get(label));
    }

    private Clazz clazz(String label) {
        for (Clazz clazz : seed.classes) {
            if (clazz.label.equals(label)) {
                return clazz;
            }
        }
        return null;
    }

    private Clazz classByAccount(String account) {
        for (Clazz clazz : seed.classes) {
            if (clazz.group_account.equals(account)) {
                return clazz;
            }
        }
        return null;
    }

    private Homework homework(String label) {
        for (Homework homework : seed.homework) {
            if (homework.label.equals(label)) {
                return homework;
            }
        }
        return null;
    }

    static Map<String, String> page(Homework homework, String detailLabel) {
        int index = number(detailLabel.replace(homework.label + "-", "")) - 1;
        return detailLabel.startsWith(homework.label + "-") && index >= 0 && index < homework.pages.size()
                ? homework.pages.get(index) : null;
    }

    private Map<String, String> robot(String level) {
        for (Map<String, String> robot : seed.robots) {
            if (level == null || level.equals(robot.get("difficulty"))) {
                return robot;
            }
        }
        return seed.robots.get(0);
    }

    /** The student's record of a homework of one of their classes; created on first use. */
    private Record record(Student student, Homework homework) {
        Record record = student.records.get(homework.label);
        if (record == null) {
            record = new Record(student.label + "-" + homework.label, homework);
            student.records.put(homework.label, record);
        }
        return record;
    }

    private static void finish(Record record, String score) {
        record.finished = true;
        record.score = score;
        record.finish = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Keeps an upload's files with the record, and what it sent in received. */
    private void keepFiles(String call, Record record, Params p) {
        for (Map.Entry<String, Params.Upload> upload : p.files.entrySet()) {
            record.files.add(receive(call, p, upload.getKey(), upload.getValue()));
        }
    }

    /** Keeps one uploaded file and, in received, the fields sent with it; returns the file's URL. */
    private String receive(String call, Params p, String name, Params.Upload upload) {
        Map<String, String> entry = new HashMap<>(p.fields);
        entry.put("call", call);
        String url = keep(upload);
        entry.put(name, url);
        received.add(entry);
        return url;
    }

    /** Keeps an uploaded file, served under /uploads/; returns its URL. */
    private String keep(Params.Upload upload) {
        String path = "/uploads/" + UUID.randomUUID() + "/" + upload.filename;
        uploads.put(path, upload.bytes);
        return url() + path.substring(1);
    }

    /** The bytes of a file the app uploaded, by its URL. */
    public byte[] uploaded(String url) {
        return uploads.get(url.substring(url.indexOf("/uploads/")));
    }

    private Object login(Params p) {
        for (Student student : students.values()) {
            if (student.account.equals(p.get("user_account"))) {
                Clazz clazz = classByAccount(p.get("group_account"));
                if (clazz != null && student.classes.contains(clazz.label)) {
                    return ok(label(student.label));
                }
            }
        }
        return refuse("学号或班级码不正确");
    }

    private Object register(Params p) {
        Clazz clazz = classByAccount(p.get("group_account"));
        if (clazz == null || !clazz.group_password.equals(p.get("group_password"))) {
            return refuse("班级账号或密码不正确");
        }
        Student student = new Student();
        student.label = "p" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        student.account = String.valueOf(nextAccount++);
        student.cname = p.get("cname");
        student.ename = p.get("ename");
        student.avatar = "";
        student.classes.add(clazz.label);
        student.current = clazz.label;
        students.put(student.label, student);
        return ok(label(student.label));
    }

    private static Map<String, String> label(String label) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("app_personal_label", label);
        return data;
    }

    private Object joinClass(Student student, Params p) {
        Clazz clazz = classByAccount(p.get("group_account"));
        if (clazz == null || !clazz.group_password.equals(p.get("group_password"))) {
            return refuse("班级账号或密码不正确");
        }
        if (student.classes.contains(clazz.label)) {
            return refuse("已经在这个班级里了");
        }
        student.classes.add(clazz.label);
        student.current = clazz.label;
        return ok(null);
    }

    private Object updateApl(Params p) {
        String ppl = p.get("ppl");
        if (!students.containsKey(ppl)) {
            return result(EXPIRED, "登录已失效，请重新登录", null);
        }
        String apl = "a" + UUID.randomUUID().toString().replace("-", "");
        aplToPpl.put(apl, ppl);
        Map<String, String> device = devices.computeIfAbsent(p.get("app_addr"), k -> new HashMap<>());
        device.put("ppl", ppl);
        device.put("apl", apl);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("apl", apl);
        data.put("ad", seed.ad);
        return ok(data);
    }

    /** Keeps what a page's upload sent, fields and files, in received. */
    private Object store(String call, Params p) {
        for (Map.Entry<String, Params.Upload> upload : p.files.entrySet()) {
            receive(call, p, upload.getKey(), upload.getValue());
        }
        return p.files.isEmpty() ? refuse("没有收到文件") : ok(null);
    }

    private Map<String, String> appVersion() {
        Map<String, String> app = new LinkedHashMap<>(seed.app);
        app.put("app_download", link(app.get("app_download")));
        return app;
    }

    private Object quizRobots() {
        List<Map<String, String>> robots = new ArrayList<>();
        for (Map<String, String> robot : seed.robots) {
            Map<String, String> quiz = new LinkedHashMap<>();
            quiz.put("robotname", robot.get("robotname"));
            quiz.put("difficulty", robot.get("difficulty"));
            quiz.put("en_type", robot.get("en_type"));
            quiz.put("dict", link(robot.get("dict")));
            quiz.put("lm", link(robot.get("lm")));
            robots.add(quiz);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("robot", robots);
        return data;
    }

    private static Map<String, String> classInfo(Clazz clazz, boolean withPassword) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("group_name", clazz.group_name);
        info.put("group_account", clazz.group_account);
        if (withPassword) {
            info.put("group_password", clazz.group_password);
            info.put("teacher_name", clazz.teacher_name);
        }
        info.put("institution_name", clazz.institution_name);
        info.put("label", clazz.label);
        return info;
    }

    private Object currentClass(Student student) {
        List<Object> list = new ArrayList<>();
        for (String label : student.classes) {
            list.add(classInfo(clazz(label), false));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current", classInfo(clazz(student.current), false));
        data.put("classlist", list);
        return data;
    }

    private Object institutions(Student student) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> institution : seed.institutions) {
            for (String label : student.classes) {
                if (clazz(label).institution_name.equals(institution.get("institution_name"))) {
                    Map<String, Object> card = new LinkedHashMap<>(institution);
                    card.put("logo", link((String) card.get("logo")));
                    @SuppressWarnings("unchecked")
                    Map<String, String> qrcode = new LinkedHashMap<>((Map<String, String>) card.get("qrcode"));
                    qrcode.put("src", link(qrcode.get("src")));
                    card.put("qrcode", qrcode);
                    List<String> images = new ArrayList<>();
                    for (Object image : (List<?>) card.get("image")) {
                        images.add(link((String) image));
                    }
                    card.put("image", images);
                    list.add(card);
                    break;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("show_app", seed.show_app);
        return data;
    }

    private Object notices(Student student) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> notice : seed.notices) {
            if (!student.readNotices.contains(notice.get("notice_label"))) {
                Map<String, String> item = new LinkedHashMap<>(notice);
                item.put("record_label", student.label + "-" + notice.get("notice_label"));
                list.add(item);
            }
        }
        return list;
    }

    private Object personalInfo(Student student) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("avatar", student.avatar.startsWith("files/") ? link(student.avatar) : student.avatar);
        info.put("cname", student.cname);
        info.put("ename", student.ename);
        info.put("account", student.account);
        return info;
    }

    private Object editPersonal(Student student, Params p) {
        if (p.fields.containsKey("cname")) {
            student.cname = p.get("cname");
        }
        if (p.fields.containsKey("ename")) {
            student.ename = p.get("ename");
        }
        Params.Upload avatar = p.files.get("avatar");
        if (avatar != null) {
            student.avatar = keep(avatar);
        }
        return ok(null);
    }

    private Object homeworkList(Student student) {
        List<Object> list = new ArrayList<>();
        for (String label : clazz(student.current).homework) {
            Record record = record(student, homework(label));
            Map<String, String> item = new LinkedHashMap<>();
            item.put("homework_name", record.homework.name);
            item.put("homework_label", label);
            item.put("homework_finish", record.finished ? "1" : "0");
            item.put("src", link(record.homework.src));
            item.put("homework_type", record.homework.type);
            item.put("listen_times", record.homework.listen_times);
            item.put("record_times", String.valueOf(record.listened));
            item.put("finishtime", record.homework.finishtime);
            list.add(item);
        }
        return list;
    }

    /** The student's records of the homework of all their classes. */
    private List<Record> records(Student student) {
        List<Record> all = new ArrayList<>();
        for (String label : student.classes) {
            for (String homework : clazz(label).homework) {
                Record record = record(student, homework(homework));
                if (!all.contains(record)) {
                    all.add(record);
                }
            }
        }
        return all;
    }

    private Object homeworkRecords(Student student, Params p) {
        List<Record> all = records(student);
        int start = number(p.get("start"));
        int rows = p.fields.containsKey("rows") ? number(p.get("rows")) : 20;
        List<Object> page = new ArrayList<>();
        for (int i = start; i < Math.min(all.size(), start + rows); i++) {
            Record record = all.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("homework_type", record.homework.type);
            row.put("homework_finish", record.finished ? "1" : "0");
            row.put("record_times", String.valueOf(record.listened));
            row.put("listen_times", record.homework.listen_times);
            row.put("score", record.score);
            Map<String, String> share = new LinkedHashMap<>();
            share.put("title", record.homework.name);
            share.put("url", url() + "share/" + record.label);
            share.put("desc", record.finished ? "得分：" + record.score : "");
            share.put("img_url", record.files.isEmpty() ? link(record.homework.src) : record.files.get(record.files.size() - 1));
            row.put("share_info", share);
            row.put("homework_name", record.homework.name);
            row.put("start_time", record.start);
            row.put("finish_time", record.finish);
            page.add(row);
        }
        return page;
    }
}
