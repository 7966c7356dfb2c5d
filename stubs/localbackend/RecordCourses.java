// The local backend's AI lessons (record_course/v1/*): the recorded courses of the AI course type
// (904) and the recorded video type (905), their lessons with a learn (902) and an exercise (904)
// module each, what the student learned, and each module's page (/record/LESSON/TYPE/index.html),
// whose script reports the module finished (finish_record_module) and opens its result.
package localbackend;

import static localbackend.LocalBackend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class RecordCourses {
    static final int AI_COURSE = 904, RECORDED_COURSE = 905;
    static final int LEARN = 902, EXERCISE = 904;

    private static final class Course {
        final String id, name, description;
        final int type;
        final String[] lessons;

        Course(String id, String name, String description, int type, String... lessons) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.type = type;
            this.lessons = lessons;
        }
    }

    private final LocalBackend backend;
    private final Map<String, Course> courses = new LinkedHashMap<>();
    /** Modules the student finished, as "lesson id/module type". */
    private final Set<String> done = new HashSet<>();

    RecordCourses(LocalBackend backend) {
        this.backend = backend;
        add(new Course("rc1", "Numbers with AI", "Count, compare and order numbers", AI_COURSE, "One to five", "Six to ten", "Eleven to twenty"));
        add(new Course("rc2", "Shapes with AI", "Flat and solid shapes", AI_COURSE, "Circles and squares", "Cubes and balls"));
        add(new Course("rr1", "Maths stories", "Stories that count", RECORDED_COURSE, "The hungry caterpillar counts", "Three little pigs share"));
        done.add("rc1-l1/" + LEARN);
        done.add("rc1-l1/" + EXERCISE);
        done.add("rc1-l2/" + LEARN);
    }

    private void add(Course c) {
        courses.put(c.id, c);
    }

    JsonObject answer(String route, JsonObject req) {
        switch (route) {
            case "record_course/v1/get_record_course_list/":
                return courseList(req);
            case "record_course/v1/get_record_course_info/":
                Course course = courses.get(stringOf(req, "course_id"));
                if (course == null) return error(ERR_NOT_FOUND, "no record course " + stringOf(req, "course_id"));
                JsonObject teacher = new JsonObject();
                teacher.addProperty("title", "Your teacher");
                teacher.addProperty("qr_code_uri", "");
                teacher.addProperty("description", "Questions about the lessons go to the teacher");
                JsonObject data = new JsonObject();
                data.add("record_course", json(course));
                data.add("wx_teacher_info", teacher);
                return ok(data);
            case "record_course/v1/get_record_module/":
                return module(req);
            case "record_course/v1/finish_record_module/":
                return finish(req);
            default:
                return null;
        }
    }

    /** The courses of a type (904 or 905), a page at a time. */
    private JsonObject courseList(JsonObject req) {
        int type = intOf(req, "course_type");
        if (type != AI_COURSE && type != RECORDED_COURSE) return error(ERR_INVALID_PARAM, "no record course type " + type);
        JsonObject page = req.has("page_info") && req.get("page_info").isJsonObject() ? req.getAsJsonObject("page_info") : new JsonObject();
        int pageNo = Math.max(1, intOf(page, "page_no"));
        int pageSize = intOf(page, "page_size") > 0 ? intOf(page, "page_size") : 10;
        JsonArray list = new JsonArray();
        int total = 0;
        for (Course c : courses.values()) {
            if (c.type != type) continue;
            if (total >= (pageNo - 1) * pageSize && total < pageNo * pageSize) list.add(json(c));
            total++;
        }
        JsonObject info = new JsonObject();
        info.addProperty("page_no", pageNo);
        info.addProperty("page_size", pageSize);
        info.addProperty("total_count", total);
        info.addProperty("has_more", pageNo * pageSize < total);
        JsonObject data = new JsonObject();
        data.add("record_course_list", list);
        data.add("page_info", info);
        return ok(data);
    }

    /** A course with its lessons; the focus is the first lesson not learned yet (a lesson is learned when both modules are done). */
    private JsonObject json(Course c) {
        JsonArray lessons = new JsonArray();
        int focus = -1;
        for (int i = 0; i < c.lessons.length; i++) {
            String id = c.id + "-l" + (i + 1);
            boolean learned = done.contains(id + "/" + LEARN) && done.contains(id + "/" + EXERCISE);
            if (!learned && focus < 0) focus = i;
            JsonObject lesson = new JsonObject();
            lesson.addProperty("id", id);
            lesson.addProperty("course_id", c.id);
            lesson.addProperty("title", c.lessons[i]);
            lesson.addProperty("description", "");
            lesson.addProperty("cover_url", "");
            lesson.addProperty("has_learned", learned);
            lesson.addProperty("lesson_index", i + 1);
            JsonArray modules = new JsonArray();
            int seq = 1;
            for (int type : new int[]{LEARN, EXERCISE}) {
                JsonObject m = new JsonObject();
                m.addProperty("type", type);
                m.addProperty("is_unlock", 1);
                m.addProperty("is_user_done", done.contains(id + "/" + type) ? 1 : 0);
                m.addProperty("module_name", type == LEARN ? "Learn" : "Exercise");
                m.addProperty("icon_pic", "");
                m.addProperty("unlock_toast_text", "");
                m.addProperty("module_seq_num", seq++);
                modules.add(m);
            }
            lesson.add("module_list", modules);
            lessons.add(lesson);
        }
        JsonObject course = new JsonObject();
        course.addProperty("course_id", c.id);
        course.addProperty("name", c.name);
        course.addProperty("cover_url", "");
        course.addProperty("description", c.description);
        course.addProperty("suit_age", "5-7");
        course.addProperty("course_type", c.type);
        course.addProperty("focus_lesson_index", Math.max(focus, 0));
        course.add("lessons", lessons);
        return course;
    }

    /** A lesson module's page (learn or exercise) and whether it was done. */
    private JsonObject module(JsonObject req) {
        Course c = courses.get(stringOf(req, "course_id"));
        String lessonId = stringOf(req, "lesson_id");
        int type = intOf(req, "module_type");
        int index = -1;
        for (int i = 0; c != null && i < c.lessons.length; i++) {
            if ((c.id + "-l" + (i + 1)).equals(lessonId)) index = i;
        }
        if (index < 0) return error(ERR_NOT_FOUND, "no lesson " + lessonId);
        if (type != LEARN && type != EXERCISE) return error(ERR_NOT_FOUND, "lesson " + lessonId + " has no module " + type);
        JsonObject info = new JsonObject();
        info.addProperty("module_id", lessonId + "-" + type);
        info.addProperty("module_type", type);
        info.addProperty("res_uri", backend.url() + "/record/" + lessonId + "/" + type + "/index.html");
        info.addProperty("res_type", 1);
        info.addProperty("do_status", done.contains(lessonId + "/" + type) ? 1 : 0);
        JsonObject data = new JsonObject();
        data.addProperty("course_name", c.name);
        data.addProperty("lesson_name", c.lessons[index]);
        data.add("module_info", info);
        return ok(data);
    }

    /** A module finished: its stars on the first finish, the result kept for the result page under a unique data key. */
    private JsonObject finish(JsonObject req) {
        JsonObject found = module(req);
        if (intOf(found, "err_no") != 0) return found;
        String lessonId = stringOf(req, "lesson_id");
        int type = intOf(req, "module_type");
        boolean first = done.add(lessonId + "/" + type);
        backend.addStars(first ? Courses.MODULE_STARS : 0);
        JsonObject data = new JsonObject();
        data.addProperty("course_id", stringOf(req, "course_id"));
        data.addProperty("lesson_id", lessonId);
        data.add("course_name", found.getAsJsonObject("data").get("course_name"));
        data.add("lesson_name", found.getAsJsonObject("data").get("lesson_name"));
        data.addProperty("current_module_type", type);
        data.addProperty("is_first_done", first);
        data.addProperty("reward_count_gain", first ? Courses.MODULE_STARS : 0);
        data.addProperty("reward_count_balance", backend.stars());
        int next = done.contains(lessonId + "/" + LEARN) ? done.contains(lessonId + "/" + EXERCISE) ? 0 : EXERCISE : LEARN;
        data.addProperty("next_module_type", next);
        // A study button opens class modules by class id; none opens a lesson's module.
        data.add("button_list", new JsonArray());
        backend.courses.keep("finish_record_module_data", data);
        return ok(data.deepCopy());
    }

    /** A module's page (a plain page: the lesson and the module), null for no such lesson or module. */
    byte[] page(String path) {
        String[] parts = path.split("/");
        if (parts.length != 5 || !parts[4].equals("index.html")) return null;
        String lessonId = parts[2];
        JsonObject req = new JsonObject();
        req.addProperty("course_id", lessonId.replaceAll("-l[0-9]+$", ""));
        req.addProperty("lesson_id", lessonId);
        req.addProperty("module_type", parts[3].matches("[0-9]{1,4}") ? Integer.parseInt(parts[3]) : 0);
        JsonObject found = module(req);
        if (intOf(found, "err_no") != 0) return null;
        String title = found.getAsJsonObject("data").get("lesson_name").getAsString() + " · " + (intOf(req, "module_type") == LEARN ? "Learn" : "Exercise");
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
