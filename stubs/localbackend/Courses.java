// The local backend's course side of the student API: the levels and their system courses with
// units, the short courses, and the classes of every kind (system 903, short 902, trial 901, test
// 907, the make-up group 5). A class's status, replay, enter button and modules follow from the
// time and from what the student did (entered it, finished modules, handed in homework); finishing
// a module earns its stars once and keeps the result under a unique data key for the result page.
package localbackend;

import static localbackend.LocalBackend.*;

import com.edu.npy.room.feedback.bean.EvaluationDimensionSubmit;
import com.edu.npy.room.feedback.bean.EvaluationSubmitRecord;
import com.edu.npy.room.feedback.bean.SubmitEvaluationGrade;
import com.edu.npy.room.feedback.bean.SubmitEvaluationLabelList;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Courses {
    /** The enter button's type and the module types of a class, in card order. */
    static final int CLASSROOM = 901, PRE_STUDY = 902, EXPAND_VIDEO = 903, EXERCISE = 904, HOMEWORK = 907, PAPER_HOMEWORK = 908, LECTURER = 909;
    private static final int[] CLASS_MODULES = {PRE_STUDY, EXPAND_VIDEO, EXERCISE, HOMEWORK, LECTURER};
    private static final int[] PAPER_CLASS_MODULES = {PRE_STUDY, EXPAND_VIDEO, EXERCISE, HOMEWORK, PAPER_HOMEWORK, LECTURER};
    private static final int[] TRIAL_MODULES = {PRE_STUDY, EXERCISE};
    /** Stars of a module's first finish. */
    static final int MODULE_STARS = 3;
    /** A class lasts this long; its replay is ready this long after it ended. */
    static final long CLASS_SECONDS = 45 * 60, REPLAY_AFTER_SECONDS = 30 * 60;
    private static final long DAY = 86400;

    private static final class Course {
        final String id, name, description;
        final int type, level;
        /** Unit key, number and name. */
        final List<String[]> units = new ArrayList<>();

        Course(String id, String name, String description, int type, int level) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.type = type;
            this.level = level;
        }
    }

    private static final class Klass {
        final String id, courseId, unitKey, lesson;
        /** The room: a number (the classroom reads its channel messages' room ids as numbers), k1 is 7001. */
        final String room;
        final int courseType, index;
        final long begin;
        int group = 1;
        boolean attended;
        int replayType = 1;
        String originClassId = "";
        String comment = "";
        /** The teacher's review of the homework video: overall, then one a quiz. */
        String[] review;
        /** The teacher's review of the handed-in paper homework, in the same form; null for a class without one. */
        String[] paper;
        final Set<Integer> done = new HashSet<>();
        JsonArray homework = new JsonArray();

        Klass(String id, String courseId, String unitKey, int courseType, int index, long begin, String lesson) {
            this.id = id;
            this.room = String.valueOf(7000 + 100 * "kmte".indexOf(id.charAt(0)) + Integer.parseInt(id.substring(1)));
            this.courseId = courseId;
            this.unitKey = unitKey;
            this.courseType = courseType;
            this.index = index;
            this.begin = begin;
            this.lesson = lesson;
        }

        long end() {
            return begin + CLASS_SECONDS;
        }
    }

    private final LocalBackend backend;
    private final Map<String, Course> courses = new LinkedHashMap<>();
    private final List<Klass> classes = new ArrayList<>();
    /** The results the result page reads (get_common_unique_data's answer), by unique data key. */
    private final Map<String, JsonObject> results = new HashMap<>();
    private boolean trialObtained = true;

    Courses(LocalBackend backend) {
        this.backend = backend;
        for (int level = 1; level <= 6; level++) {
            Course c = addCourse("system-" + level, "Level " + level + " Maths", "", COURSE_LONG, level);
            c.units.add(new String[]{"u" + level + "-1", "Unit 1", level == 1 ? "Numbers to ten" : "Numbers"});
            c.units.add(new String[]{"u" + level + "-2", "Unit 2", "Shapes"});
        }
        addCourse("c2", "Patterns", "Find and continue patterns", COURSE_SHORT, 0);
        addCourse("c3", "Telling the time", "Hours and half hours on the clock", COURSE_SHORT, 0);
        long now = now();
        addClass("k6", "system-1", "u1-1", COURSE_LONG, 1, now - 3 * DAY, "Counting to five").replayType = 2;
        Klass k1 = addClass("k1", "system-1", "u1-1", COURSE_LONG, 2, now - DAY, "Counting to ten");
        k1.attended = true;
        k1.comment = evaluationRecord(5, "Counted to ten without help.");
        k1.done.add(PRE_STUDY);
        k1.review = new String[]{"Well done overall", "Count the corners", "A circle has no corners"};
        addClass("k5", "system-1", "u1-1", COURSE_LONG, 3, now - 10 * 60, "Comparing numbers");
        addClass("k2", "system-1", "u1-2", COURSE_LONG, 4, now + 3600, "Shapes around us");
        addClass("k3", "system-1", "u1-2", COURSE_LONG, 5, now + 7 * DAY, "Adding up");
        Klass makeUp = addClass("m1", "system-1", "u1-1", COURSE_LONG, 1, now + DAY, "Counting to five");
        makeUp.group = GROUP_MAKEUP;
        makeUp.originClassId = "k6";
        addClass("k4", "c2", "", COURSE_SHORT, 1, now + 2 * DAY, "Patterns");
        Klass k7 = addClass("k7", "c3", "", COURSE_SHORT, 1, now - 5 * DAY, "Telling the time");
        k7.attended = true;
        k7.paper = new String[]{"Neat clock faces", "Draw three o'clock", "The short hand points at the three"};
        k7.done.add(PAPER_HOMEWORK);
        Klass trial = addClass("t1", "trial", "", COURSE_TRIAL, 1, now - 10 * DAY, "Meet the numbers");
        trial.attended = true;
        trial.replayType = 2;
        Klass test = addClass("e1", "test", "", COURSE_TEST, 1, now - 5 * DAY, "Level 1 test");
        test.attended = true;
        test.replayType = 2;
        addClass("e2", "test", "", COURSE_TEST, 2, now + 3 * DAY, "Level 2 test");
    }

    private Course addCourse(String id, String name, String description, int type, int level) {
        Course c = new Course(id, name, description, type, level);
        courses.put(id, c);
        return c;
    }

    private Klass addClass(String id, String courseId, String unitKey, int courseType, int index, long begin, String lesson) {
        Klass k = new Klass(id, courseId, unitKey, courseType, index, begin, lesson);
        classes.add(k);
        classes.sort((a, b) -> Long.compare(a.begin, b.begin));
        return k;
    }

    JsonObject answer(String route, JsonObject req) {
        switch (route) {
            case "course/v1/get_level_list/":
                return levels();
            case "course/v1/get_system_course_list/":
                return systemCourse(req);
            case "course/v1/get_short_course_list/":
                return shortCourses();
            case "course/v2/get_unit_class_list/":
                return unitClasses(req);
            case "course/v2/get_class_list/":
                return classList(req);
            case "course/v3/get_schedule_card_list/":
                return scheduleCards();
            case "course/v1/obtain_trial_class/":
                return obtainTrialClass();
            case "course/v1/enter_classroom/":
                return enterClassroom(req);
            case "course/v1/get_class_comment_info/":
                return commentInfo(req);
            case "course/v1/get_class_module/":
                return classModule(req);
            case "course/v1/finish_class_module/":
                return finishModule(req);
            case "course/v1/get_class_module_report/":
                return moduleReport(req);
            case "misc/v1/get_common_unique_data/":
                JsonObject result = results.get(stringOf(req, "unique_data_key"));
                if (result == null) return error(ERR_NOT_FOUND, "no result " + stringOf(req, "unique_data_key"));
                return ok(result.deepCopy());
            case "user/v1/get_learning_progress/":
                return learningProgress();
            case "misc/v1/preload_room_list/":
                return preloadRooms();
            default:
                return null;
        }
    }

    boolean hasRoom(String roomId) {
        for (Klass k : classes) {
            if (k.room.equals(roomId)) return true;
        }
        return false;
    }

    boolean attendedAny() {
        for (Klass k : classes) {
            if (k.attended) return true;
        }
        return false;
    }

    /** Levels 1 to 6, each with its system course; the user's grade (capped at 6) is the default, level 1 before a grade is set. */
    private JsonObject levels() {
        int grade = Math.max(1, Math.min(6, backend.grade()));
        JsonArray list = new JsonArray();
        for (Course c : courses.values()) {
            if (c.type != COURSE_LONG) continue;
            JsonObject l = new JsonObject();
            l.addProperty("level", c.level);
            l.addProperty("default", c.level == grade);
            l.addProperty("course_id", c.id);
            l.addProperty("course_name", c.name);
            list.add(l);
        }
        JsonObject data = new JsonObject();
        data.add("level_list", list);
        return ok(data);
    }

    /** A system course's units (by course id, else by level); the focus is the unit of its next class. */
    private JsonObject systemCourse(JsonObject req) {
        Course course = courses.get(stringOf(req, "course_id"));
        for (Course c : courses.values()) {
            if (course == null && c.type == COURSE_LONG && c.level == intOf(req, "level")) course = c;
        }
        if (course == null || course.type != COURSE_LONG) return error(ERR_NOT_FOUND, "no system course " + stringOf(req, "course_id"));
        JsonArray units = new JsonArray();
        int focus = -1;
        for (int i = 0; i < course.units.size(); i++) {
            String[] u = course.units.get(i);
            JsonObject unit = new JsonObject();
            unit.addProperty("unit_key", u[0]);
            unit.add("unit_info", unitInfo(course, u));
            units.add(unit);
            for (Klass k : classes) {
                if (focus < 0 && k.unitKey.equals(u[0]) && k.end() > now()) focus = i;
            }
        }
        JsonObject data = new JsonObject();
        data.add("unit_list", units);
        data.addProperty("course_id", course.id);
        data.addProperty("focus_unit_index", Math.max(focus, 0));
        return ok(data);
    }

    private static JsonObject unitInfo(Course course, String[] u) {
        JsonObject info = new JsonObject();
        info.addProperty("unit_id", u[0]);
        info.addProperty("unit_no", u[1]);
        info.addProperty("unit_name", u[2]);
        info.addProperty("cover_uri", "");
        info.addProperty("status", 1);
        info.addProperty("level", course.level);
        return info;
    }

    /** The short courses, each from its first class to its last; status 1 while a class is to come, else 2. */
    private JsonObject shortCourses() {
        JsonArray list = new JsonArray();
        for (Course c : courses.values()) {
            if (c.type != COURSE_SHORT) continue;
            long begin = Long.MAX_VALUE, end = 0;
            for (Klass k : classes) {
                if (!k.courseId.equals(c.id)) continue;
                begin = Math.min(begin, k.begin);
                end = Math.max(end, k.end());
            }
            JsonObject course = new JsonObject();
            course.addProperty("course_id", c.id);
            course.addProperty("course_name", c.name);
            course.addProperty("course_desc", c.description);
            course.addProperty("course_cover_uri", "");
            course.addProperty("begin_time", begin == Long.MAX_VALUE ? 0 : begin);
            course.addProperty("end_time", end);
            course.addProperty("status", end > now() ? 1 : 2);
            list.add(course);
        }
        JsonObject data = new JsonObject();
        data.add("course_list", list);
        return ok(data);
    }

    /** The classes of one unit of a system course (its make-up classes aside). */
    private JsonObject unitClasses(JsonObject req) {
        Course course = courses.get(stringOf(req, "course_id"));
        String unitKey = stringOf(req, "unit_key");
        if (course == null) return error(ERR_NOT_FOUND, "no course " + stringOf(req, "course_id"));
        boolean known = false;
        for (String[] u : course.units) known |= u[0].equals(unitKey);
        if (!known) return error(ERR_NOT_FOUND, "no unit " + unitKey + " in " + course.id);
        JsonArray list = new JsonArray();
        for (Klass k : classes) {
            if (k.unitKey.equals(unitKey) && k.group != GROUP_MAKEUP) list.add(json(k));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_count", list.size());
        data.addProperty("has_more", false);
        data.add("lesson_list", list);
        return ok(data);
    }

    private JsonObject classList(JsonObject req) {
        int courseType = intOf(req, "course_type");
        int groupStatus = intOf(req, "group_status");
        String courseId = stringOf(req, "course_id");
        List<Klass> found = new ArrayList<>();
        for (Klass k : classes) {
            if (courseType != 0 && k.courseType != courseType) continue;
            if (groupStatus != 0 && k.group != groupStatus) continue;
            if (!courseId.isEmpty() && !courseId.equals(k.courseId)) continue;
            found.add(k);
        }
        JsonObject page = req.has("page_info") && req.get("page_info").isJsonObject() ? req.getAsJsonObject("page_info") : new JsonObject();
        int pageNo = Math.max(1, intOf(page, "page_no"));
        int pageSize = intOf(page, "page_size") > 0 ? intOf(page, "page_size") : Math.max(1, found.size());
        int from = Math.min(found.size(), (pageNo - 1) * pageSize);
        int to = Math.min(found.size(), from + pageSize);
        JsonArray list = new JsonArray();
        for (Klass k : found.subList(from, to)) list.add(json(k));
        JsonObject data = new JsonObject();
        data.addProperty("has_more", to < found.size());
        data.addProperty("total_count", found.size());
        data.add("class_list", list);
        return ok(data);
    }

    /** Trial offer while none was obtained, the classes not over yet, an evaluation once a grade is set. */
    private JsonObject scheduleCards() {
        JsonArray cards = new JsonArray();
        int focus = -1;
        if (!trialObtained) {
            JsonObject trial = new JsonObject();
            trial.addProperty("cover_uri", "");
            trial.addProperty("origin_price", 9900);
            trial.addProperty("display_price", 990);
            cards.add(card(CARD_TRIAL, "trial_card", trial));
        }
        for (Klass k : classes) {
            if (k.end() <= now()) continue;
            JsonObject card = card(CARD_LESSON, "lesson_card", json(k));
            if (focus < 0) {
                focus = cards.size();
                card.addProperty("is_focus", true);
            }
            cards.add(card);
        }
        if (backend.grade() > 0) {
            cards.add(card(CARD_EVALUATION, "evaluation_card", backend.evaluation()));
        }
        if (cards.size() == 0) {
            JsonObject empty = new JsonObject();
            empty.addProperty("cover_uri", "");
            cards.add(card(CARD_DEFAULT, "default_card", empty));
        }
        JsonObject data = new JsonObject();
        data.add("card_list", cards);
        data.addProperty("focus_card_index", Math.max(focus, 0));
        return ok(data);
    }

    private static JsonObject card(int type, String field, JsonObject content) {
        JsonObject card = new JsonObject();
        card.addProperty("card_type", type);
        card.addProperty("is_focus", false);
        card.add(field, content);
        return card;
    }

    private JsonObject obtainTrialClass() {
        if (trialObtained) return error(ERR_ALREADY_DONE, "trial class already obtained");
        trialObtained = true;
        addClass("t2", "trial", "", COURSE_TRIAL, 1, now() + DAY, "Meet the numbers");
        return ok(null);
    }

    /** Entering a class due or begun; entering it before its end counts the student as present. */
    JsonObject enterClassroom(JsonObject req) {
        if (intOf(req, "type") == 4) {
            // The device check: a token for no room.
            JsonObject data = new JsonObject();
            data.addProperty("auth_token", "token-detect-" + backend.studentId());
            data.addProperty("room_id", "");
            data.addProperty("user_id", backend.studentId());
            backend.classroom().admit(data.get("auth_token").getAsString(), "");
            return ok(data);
        }
        String classId = stringOf(req, "class_id");
        // The comment form (type 5) names the class by its room.
        String roomId = stringOf(req, "room_id");
        for (Klass k : classes) {
            if (!k.id.equals(classId) && (roomId.isEmpty() || !k.room.equals(roomId))) continue;
            if (now() < k.begin - ENTER_BEFORE_SECONDS) {
                return error(ERR_NOT_STARTED, "class " + classId + " has not started");
            }
            if (now() < k.end()) k.attended = true;
            JsonObject data = new JsonObject();
            data.addProperty("auth_token", "token-" + k.id + "-" + backend.studentId());
            data.addProperty("room_id", k.room);
            data.addProperty("user_id", backend.studentId());
            backend.classroom().admit(data.get("auth_token").getAsString(), k.room);
            return ok(data);
        }
        return error(ERR_NOT_FOUND, "no class " + classId);
    }

    /** The comment on a class: 0 while it cannot be given (class not attended or not over), 1 open, 2 given. */
    private JsonObject commentOf(Klass k) {
        JsonObject comment = new JsonObject();
        comment.addProperty("room_id", k.room);
        comment.addProperty("course_type", k.courseType);
        comment.addProperty("comment_detail", k.comment);
        comment.addProperty("comment_status", !k.attended || k.end() > now() ? 0 : k.comment.isEmpty() ? 1 : 2);
        return comment;
    }

    private JsonObject commentInfo(JsonObject req) {
        Klass k = find(stringOf(req, "class_id"));
        if (k == null) return error(ERR_NOT_FOUND, "no class " + stringOf(req, "class_id"));
        JsonObject data = new JsonObject();
        data.add("comment_info", commentOf(k));
        return ok(data);
    }

    /** The class evaluation the student submitted in a room, kept as its class's comment. */
    void putComment(String roomId, String detail) {
        synchronized (backend) {
            for (Klass k : classes) {
                if (k.room.equals(roomId)) k.comment = detail;
            }
        }
    }

    /** The class of a room, as the classroom's server makes its room from it; null when there is none. */
    JsonObject classOfRoom(String roomId) {
        for (Klass k : classes) {
            if (k.room.equals(roomId)) return json(k);
        }
        return null;
    }

    private Klass find(String classId) {
        for (Klass k : classes) {
            if (k.id.equals(classId)) return k;
        }
        return null;
    }

    private static int[] modules(Klass k) {
        return k.courseType == COURSE_TEST ? new int[0] : k.courseType == COURSE_TRIAL ? TRIAL_MODULES : k.paper != null ? PAPER_CLASS_MODULES : CLASS_MODULES;
    }

    /** Pre-study opens at once, the teacher's review once given, the other modules when the class is over. */
    private static boolean unlocked(Klass k, int type) {
        return type == PRE_STUDY || (type == LECTURER ? k.review != null : now() >= k.end());
    }

    private static String moduleName(int type) {
        switch (type) {
            case PRE_STUDY: return "Pre-study";
            case EXPAND_VIDEO: return "Expand video";
            case EXERCISE: return "Exercise";
            case HOMEWORK: return "Homework";
            case PAPER_HOMEWORK: return "Paper homework";
            default: return "Teacher's review";
        }
    }

    private static int status(Klass k) {
        long now = now();
        return now < k.begin ? 2 : now < k.end() ? 3 : k.attended ? 4 : 5;
    }

    private static JsonObject module(int type, String name, boolean unlocked, boolean focus, boolean done, String toast) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("module_name", name);
        m.addProperty("is_unlock", unlocked ? 1 : 0);
        m.addProperty("is_focus", focus ? 1 : 0);
        m.addProperty("is_user_done", done ? 1 : 0);
        m.addProperty("icon_pic", "");
        m.addProperty("unlock_toast_text", toast);
        m.addProperty("first_finish_reward", MODULE_STARS);
        return m;
    }

    /** A class as the cards read it. */
    private JsonObject json(Klass k) {
        int status = status(k);
        JsonObject c = new JsonObject();
        c.addProperty("class_id", k.id);
        c.addProperty("room_id", k.room);
        c.addProperty("course_id", k.courseId);
        c.addProperty("status", status);
        c.addProperty("begin_time", k.begin);
        c.addProperty("end_time", k.end());
        c.addProperty("reward_count", k.done.size() * MODULE_STARS);
        c.addProperty("course_type", k.courseType);
        c.addProperty("group_status", k.group);
        c.addProperty("course_discipline_type", 1);
        JsonArray modules = new JsonArray();
        boolean focused = false;
        for (int type : modules(k)) {
            boolean open = unlocked(k, type), done = k.done.contains(type);
            modules.add(module(type, moduleName(type), open, open && !done && !focused, done,
                    type == LECTURER ? "Opens once the teacher reviewed the homework" : "Opens after the class"));
            focused |= open && !done;
        }
        c.add("module_list", modules);
        JsonObject lesson = new JsonObject();
        lesson.addProperty("lesson_id", "l-" + k.id);
        lesson.addProperty("lesson_name", k.lesson);
        lesson.addProperty("lesson_index", k.index);
        lesson.addProperty("cover_uri", "");
        lesson.addProperty("teaching_aids", "");
        c.add("lesson_info", lesson);
        Course course = courses.get(k.courseId);
        for (String[] u : course == null ? new ArrayList<String[]>() : course.units) {
            if (u[0].equals(k.unitKey)) c.add("unit_info", unitInfo(course, u));
        }
        JsonObject teacher = new JsonObject();
        teacher.addProperty("teacher_uid", 501);
        teacher.addProperty("name", "Ms. Lin");
        teacher.addProperty("avatar_uri", "");
        c.add("teacher_info", teacher);
        c.add("comment_info", commentOf(k));
        boolean replayReady = now() >= k.end() + REPLAY_AFTER_SECONDS;
        if (status >= 4) {
            JsonObject replay = new JsonObject();
            replay.addProperty("room_id", k.room);
            replay.addProperty("replay_vid", "replay-" + k.id);
            replay.addProperty("replay_type", k.replayType);
            replay.addProperty("replay_status", replayReady ? 1 : 0);
            c.add("replay_info", replay);
        }
        boolean enterable = now() >= k.begin - ENTER_BEFORE_SECONDS;
        c.add("interactive_module", status >= 4
                ? module(CLASSROOM, "Watch replay", replayReady, false, true, "The replay is not ready yet")
                : module(CLASSROOM, "Enter class", enterable, enterable, false, "Opens " + ENTER_BEFORE_SECONDS / 60 + " minutes before the class"));
        if (k.group == GROUP_MAKEUP) {
            JsonObject makeUp = new JsonObject();
            makeUp.addProperty("can_reserve", false);
            makeUp.addProperty("has_reserved", true);
            makeUp.addProperty("reserve_time", k.begin);
            makeUp.addProperty("can_change_time", false);
            makeUp.addProperty("origin_class_id", k.originClassId);
            makeUp.addProperty("make_up_class_id", k.id);
            c.add("make_up_info", makeUp);
        }
        return c;
    }

    /** The class and module a module request names, else the refusal: no such class or module, or a locked one. */
    private Object moduleOf(JsonObject req) {
        Klass k = find(stringOf(req, "class_id"));
        if (k == null) return error(ERR_NOT_FOUND, "no class " + stringOf(req, "class_id"));
        int type = intOf(req, "module_type");
        for (int m : modules(k)) {
            if (m != type) continue;
            return unlocked(k, type) ? k : error(ERR_NOT_STARTED, moduleName(type) + " of class " + k.id + " is locked");
        }
        return error(ERR_NOT_FOUND, "class " + k.id + " has no module " + type);
    }

    /** A module's resources: pre-study videos (system classes) or page, the expand video, the exercise page. */
    private JsonObject classModule(JsonObject req) {
        Object found = moduleOf(req);
        if (!(found instanceof Klass)) return (JsonObject) found;
        Klass k = (Klass) found;
        int type = intOf(req, "module_type");
        JsonObject info = new JsonObject();
        info.addProperty("module_id", k.id + "-" + type);
        info.addProperty("module_type", type);
        info.addProperty("do_status", k.done.contains(type) ? 1 : 0);
        info.addProperty("res_idx", 0);
        JsonArray resources = new JsonArray();
        if (type == EXPAND_VIDEO || (type == PRE_STUDY && k.courseType == COURSE_LONG)) {
            String[] names = type == EXPAND_VIDEO ? new String[]{"Expand video"} : new String[]{"Warm-up", "Main part"};
            for (int i = 0; i < names.length; i++) {
                JsonObject video = new JsonObject();
                video.addProperty("res_uri", "vid-" + k.id + "-" + type + "-" + (i + 1));
                video.addProperty("res_name", names[i]);
                video.addProperty("res_type", 2);
                resources.add(video);
            }
            info.addProperty("res_type", 2);
            info.addProperty("res_uri", resources.get(0).getAsJsonObject().get("res_uri").getAsString());
        } else {
            info.addProperty("res_type", 1);
            info.addProperty("res_uri", backend.url() + "/courseware/" + k.id + "/" + type + "/index.html");
        }
        info.add("res_list", resources);
        info.add("homework_quiz_list", k.homework.deepCopy());
        JsonObject data = new JsonObject();
        data.add("module_info", info);
        return ok(data);
    }

    /** Finishing a module: its stars on the first finish, homework kept with its answers, the result under a new key. */
    private JsonObject finishModule(JsonObject req) {
        Object found = moduleOf(req);
        if (!(found instanceof Klass)) return (JsonObject) found;
        Klass k = (Klass) found;
        int type = intOf(req, "module_type");
        if (type == HOMEWORK) {
            if (!req.has("homework_quiz_list") || !req.get("homework_quiz_list").isJsonArray()
                    || req.getAsJsonArray("homework_quiz_list").size() == 0) {
                return error(ERR_INVALID_PARAM, "homework without answers");
            }
            k.homework = req.getAsJsonArray("homework_quiz_list").deepCopy();
        }
        boolean first = k.done.add(type);
        backend.addStars(first ? MODULE_STARS : 0);
        JsonObject data = new JsonObject();
        data.addProperty("is_first_done", first);
        data.addProperty("reward_count", first ? MODULE_STARS : 0);
        data.addProperty("reward_count_balance", backend.stars());
        data.add("button_list", buttons(k, type));
        keep("finish_class_module_data", data);
        return ok(data.deepCopy());
    }

    /** Keeps a finish's result under a new unique data key, as the named field of get_common_unique_data's answer. */
    void keep(String field, JsonObject result) {
        String key = "u" + (results.size() + 1);
        result.addProperty("unique_data_key", key);
        JsonObject data = new JsonObject();
        data.add(field, result.deepCopy());
        results.put(key, data);
    }

    /** A class evaluation as the app's form sends it and the classroom's server keeps it: the course's grade (of 5) with its labels, and a few words. */
    private static String evaluationRecord(int grade, String words) {
        Map<String, EvaluationDimensionSubmit> dimensions = new LinkedHashMap<>();
        dimensions.put(InClassServer.CLASS_DIMENSION, new EvaluationDimensionSubmit.Builder().dimension_name(InClassServer.CLASS_DIMENSION)
                .submit_grade(new SubmitEvaluationGrade.Builder().max_grade(5).interval(1).submit_grade(grade).build())
                .submit_label_list(new SubmitEvaluationLabelList.Builder().label_list(Arrays.asList("fun", "clear")).build()).build());
        dimensions.put("words", new EvaluationDimensionSubmit.Builder().dimension_name("words").submit_text(words).build());
        return new Gson().toJson(new EvaluationSubmitRecord.Builder().dimension_list(Arrays.asList(InClassServer.CLASS_DIMENSION, "words")).dimension_map(dimensions).build());
    }

    /** The result page's buttons: the module again, and the class's next open module not done yet, if any. */
    private JsonArray buttons(Klass k, int type) {
        JsonArray buttons = new JsonArray();
        buttons.add(button(k, type, 1, "Study again"));
        for (int m : modules(k)) {
            if (m != type && unlocked(k, m) && !k.done.contains(m)) {
                buttons.add(button(k, m, 2, "Next: " + moduleName(m)));
                return buttons;
            }
        }
        return buttons;
    }

    private JsonObject button(Klass k, int type, int buttonType, String name) {
        JsonObject detail = new JsonObject();
        detail.addProperty("module_type", type);
        detail.addProperty("is_user_done", k.done.contains(type) ? 1 : 0);
        detail.addProperty("class_id", k.id);
        detail.addProperty("course_type", k.courseType);
        Course course = courses.get(k.courseId);
        detail.addProperty("class_level", course == null ? 0 : course.level);
        detail.addProperty("class_begin_time", k.begin);
        JsonObject b = new JsonObject();
        b.addProperty("type", buttonType);
        b.addProperty("is_highlight", buttonType == 2 ? 1 : 0);
        b.addProperty("button_name", name);
        b.add("study_module_detail", detail);
        return b;
    }

    /**
     * A module's report: the teacher's review of the homework video (lecturer) or of the paper
     * homework, or the homework's right answers of all and its rating (3 all right, 2 at least 60
     * percent, else 1).
     */
    private JsonObject moduleReport(JsonObject req) {
        Object found = moduleOf(req);
        if (!(found instanceof Klass)) return (JsonObject) found;
        Klass k = (Klass) found;
        int type = intOf(req, "module_type");
        JsonObject data = new JsonObject();
        if (type == LECTURER || type == PAPER_HOMEWORK) {
            String[] review = type == LECTURER ? k.review : k.paper;
            JsonObject report = new JsonObject();
            report.addProperty("lesson_title", k.lesson);
            report.add("total_revise_content", revise(review[0]));
            JsonArray quizzes = new JsonArray();
            for (int i = 1; i < review.length; i++) {
                JsonObject quiz = new JsonObject();
                quiz.addProperty("id", k.id + "-hw" + i);
                quiz.addProperty("type", 1);
                quiz.addProperty("content", "Question " + i);
                JsonObject detail = new JsonObject();
                detail.add("quiz", quiz);
                detail.addProperty("status", 2);
                detail.add("revise_context", revise(review[i]));
                quizzes.add(detail);
            }
            report.add("quiz_details", quizzes);
            data.add(type == LECTURER ? "video_homework_report" : "paper_homework_report", report);
        } else if (type == HOMEWORK && k.done.contains(HOMEWORK)) {
            int right = 0, total = k.homework.size();
            for (int i = 0; i < total; i++) right += intOf(k.homework.get(i).getAsJsonObject(), "is_correct") == 1 ? 1 : 0;
            JsonObject report = new JsonObject();
            report.addProperty("lesson_index", k.index);
            report.addProperty("lesson_name", k.lesson);
            report.addProperty("lesson_title", k.lesson);
            report.addProperty("rating", right == total ? 3 : right * 10 >= total * 6 ? 2 : 1);
            report.addProperty("rating_pic", "");
            report.addProperty("quiz_right_count", right);
            report.addProperty("quiz_total_count", total);
            report.add("homework_quiz_list", k.homework.deepCopy());
            report.addProperty("display_teacher_button", k.review != null ? 1 : 0);
            data.add("homework_report", report);
        } else {
            return error(type == HOMEWORK ? ERR_NOT_STARTED : ERR_NOT_FOUND, "no report of " + moduleName(type) + " in class " + k.id);
        }
        data.add("button_list", buttons(k, type));
        data.addProperty("reward_count_balance", backend.stars());
        return ok(data);
    }

    private static JsonObject revise(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("revise_context", text);
        r.addProperty("teacher_name", "Ms. Lin");
        r.addProperty("teacher_avatar_uri", "");
        r.add("revise_audio", new JsonArray());
        return r;
    }

    /** The user's grade and the system course's classes: all, and those attended and over. */
    private JsonObject learningProgress() {
        int total = 0, learned = 0;
        for (Klass k : classes) {
            if (k.courseType != COURSE_LONG || k.group == GROUP_MAKEUP) continue;
            total++;
            if (k.attended && k.end() <= now()) learned++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("grade", backend.grade());
        data.addProperty("total_lesson_count", total);
        data.addProperty("learned_lesson_count", learned);
        return ok(data);
    }

    /** The rooms of the classes due within a day, whose courseware the app fetches ahead. */
    private JsonObject preloadRooms() {
        JsonArray rooms = new JsonArray();
        for (Klass k : classes) {
            if (k.end() <= now() || k.begin > now() + DAY) continue;
            JsonObject room = new JsonObject();
            room.addProperty("room_id", k.room);
            room.addProperty("begin_time", k.begin);
            rooms.add(room);
            backend.classroom().admit("token-preload-" + backend.studentId(), k.room);
        }
        JsonObject auth = new JsonObject();
        auth.addProperty("auth_token", "token-preload-" + backend.studentId());
        auth.addProperty("room_id", "");
        auth.addProperty("user_id", backend.studentId());
        JsonObject data = new JsonObject();
        data.add("rooms", rooms);
        data.add("auth_info", auth);
        return ok(data);
    }
}
