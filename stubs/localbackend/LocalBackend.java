// Stand-in for the app's own backend on this machine: an HTTP server on the loopback interface
// that answers the student RPCs (paths of StudentApi: user, pendants, goods, courses, classes,
// schedule cards, evaluation, events, feedback), the settings fetch and the classroom's photo upload
// (protobuf) from its own state and from what the app sends. startAndPoint() starts it and points
// the app's RPC client at it.
package localbackend;

import com.bytedance.rpc.RpcConfig;
import com.bytedance.rpc.RpcService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import edu.drariza.common.ErrNo;
import edu.drariza.page.UploadPhotoRequest;
import edu.drariza.page.UploadPhotoResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalBackend {
    /** err_no of a request the backend refuses. */
    public static final int ERR_INVALID_PARAM = 10001;
    public static final int ERR_NOT_FOUND = 10002;
    public static final int ERR_ALREADY_DONE = 10003;
    public static final int ERR_NOT_STARTED = 10004;

    /** Course types and schedule card types of the student api. */
    public static final int COURSE_TRIAL = 901;
    public static final int COURSE_SHORT = 902;
    public static final int COURSE_LONG = 903;
    public static final int CARD_DEFAULT = 0;
    public static final int CARD_TRIAL = 1;
    public static final int CARD_LESSON = 2;
    public static final int CARD_EVALUATION = 3;
    /** A class can be entered from this many seconds before it begins. */
    public static final long ENTER_BEFORE_SECONDS = 30 * 60;
    private static final String SETTINGS = "/service/settings/v3/";

    private static final String STUDENT = "/api/npy/student/";
    /** The classroom's page service (protobuf bodies). */
    private static final String CLASSROOM_PAGE = "/classroom/courseware/page/v1/";

    private final HttpServer server;
    private final JsonObject user = new JsonObject();
    private final Map<String, JsonObject> pendants = new LinkedHashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<String> feedbacks = new ArrayList<>();
    private long rewardBalance = 30;
    private final List<JsonObject> classes = new ArrayList<>();
    private boolean trialObtained;
    private final JsonObject settings = new JsonObject();
    private int settingsVersion = 1;
    private final List<String> settingsQueries = new ArrayList<>();
    private final List<UploadPhotoRequest> photos = new ArrayList<>();
    private final ProfileRoutes profileRoutes = new ProfileRoutes();
    private final ClassroomServer classroom = new ClassroomServer(this, classes, user);
    private final InClassServer inClass = new InClassServer(classroom);

    public LocalBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        inClass.register(server);
        inClass.onEvaluated = this::putComment;
        new CardPlatform(url()).register(server);
        user.addProperty("nick_name", "");
        user.addProperty("birthday", 0);
        user.addProperty("gender", 0);
        user.addProperty("avatar", "");
        user.addProperty("grade", 0);
        user.addProperty("user_type", 1);
        user.addProperty("is_new", 1);
        user.addProperty("is_complete", 0);
        user.addProperty("student_id", "1001");
        addPendant("p1", "Star", 1, 2);
        addPendant("p2", "Moon", 1, 2);
        addPendant("p3", "Sun", 1, 1);
        long now = now();
        addClass("k1", "c1", COURSE_LONG, 1, now - 86400, "Counting to ten");
        classes.get(0).addProperty("comment_detail", "Counted to ten without help.");
        addClass("k2", "c1", COURSE_LONG, 2, now + 3600, "Shapes around us");
        addClass("k3", "c1", COURSE_LONG, 3, now + 7 * 86400, "Adding up");
        addClass("k4", "c2", COURSE_SHORT, 1, now + 2 * 86400, "Patterns");
        JsonObject cdn = new JsonObject();
        JsonArray images = new JsonArray();
        images.add("http://localhost/cdn/");
        cdn.add("cdn_image_domain", images);
        cdn.add("cdn_file_domain", images.deepCopy());
        settings.add("cdn_domain", cdn);
        JsonObject tracker = new JsonObject();
        tracker.addProperty("platform", 3);
        tracker.add("disable_report_list", new JsonArray());
        settings.add("prek_smart_tracker", tracker);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private void addClass(String classId, String courseId, int courseType, int index, long begin, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("class_id", classId);
        // Room ids are numbers (the classroom reads its channel messages' room ids as numbers): 7001 for the first class.
        c.addProperty("room_id", String.valueOf(7001 + classes.size()));
        c.addProperty("begin_time", begin);
        c.addProperty("end_time", begin + 45 * 60);
        c.addProperty("reward_count", 0);
        c.addProperty("course_type", courseType);
        c.addProperty("group_status", 1);
        JsonObject lesson = new JsonObject();
        lesson.addProperty("lesson_id", "l-" + classId);
        lesson.addProperty("lesson_name", name);
        lesson.addProperty("lesson_index", index);
        c.add("lesson_info", lesson);
        c.addProperty("course_id", courseId);
        classes.add(c);
        classes.sort((a, b) -> Long.compare(a.get("begin_time").getAsLong(), b.get("begin_time").getAsLong()));
    }

    /** Replaces one section of the app's settings (npy_student_android); the next fetch returns it. */
    public synchronized void putSetting(String section, JsonElement value) {
        settings.add(section, value);
        settingsVersion++;
    }

    /** The query strings of the settings fetches, in order. */
    public synchronized List<String> settingsQueries() {
        return new ArrayList<>(settingsQueries);
    }

    private void addPendant(String id, String name, int category, int userStatus) {
        JsonObject p = new JsonObject();
        p.addProperty("pendant_id", id);
        p.addProperty("name", name);
        p.addProperty("icon", "");
        p.addProperty("user_status", userStatus);
        p.addProperty("equip_status", 0);
        p.addProperty("category", category);
        pendants.put(id, p);
    }

    /**
     * Starts the server, sets it as the base URL of the app's RPC client and sets the setting
     * (system property localbackend.url) that keeps the app's own RPC set-up pointed at it.
     */
    public static LocalBackend startAndPoint() throws IOException {
        LocalBackend backend = new LocalBackend();
        backend.server.start();
        System.setProperty(RpcService.LOCAL_BACKEND_PROPERTY, backend.url());
        RpcService.init(new RpcConfig.Builder().setBaseUrl(backend.url()).build());
        return backend;
    }

    /** The classroom's server (rooms, channel, the teacher's side). */
    public ClassroomServer classroom() {
        return classroom;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The classroom's in-class services and the teacher's side of them. */
    public InClassServer inClass() {
        return inClass;
    }

    public void stop() {
        if (url().equals(System.getProperty(RpcService.LOCAL_BACKEND_PROPERTY))) {
            System.clearProperty(RpcService.LOCAL_BACKEND_PROPERTY);
        }
        server.stop(0);
    }

    /** The feedback texts users sent, in order. */
    public synchronized List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Events the app reported, in order. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (classroom.handle(exchange)) return;
        String path = exchange.getRequestURI().getPath();
        if (profileRoutes.handle(exchange, url())) return;
        if (SETTINGS.equals(path)) {
            String answer;
            synchronized (this) {
                answer = settings(exchange.getRequestURI().getRawQuery()).toString();
            }
            send(exchange, 200, answer);
            return;
        }
        if ((CLASSROOM_PAGE + "upload_photo/").equals(path)) {
            UploadPhotoRequest request;
            try {
                request = UploadPhotoRequest.ADAPTER.decode(exchange.getRequestBody());
            } catch (IOException | RuntimeException e) {
                send(exchange, 400, "{}");
                return;
            }
            byte[] answer;
            synchronized (this) {
                answer = UploadPhotoResponse.ADAPTER.encode(uploadPhoto(request));
            }
            exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
            return;
        }
        JsonObject body;
        try {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                body = form(read(exchange.getRequestBody()));
            } else {
                JsonElement e = JsonParser.parseString(read(exchange.getRequestBody()));
                body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{}");
            return;
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(path, body);
        }
        if (answer == null) {
            send(exchange, 404, "{}");
        } else {
            answer.addProperty("ts", System.currentTimeMillis() / 1000);
            send(exchange, 200, answer.toString());
        }
    }

    private JsonObject answer(String path, JsonObject req) {
        switch (path) {
            case STUDENT + "user/v1/get_info/":
                return ok(user.deepCopy());
            case STUDENT + "user/v1/update_info/":
                return updateInfo(req);
            case STUDENT + "pendant/v1/get_pendant_list/":
                return pendantList(req);
            case STUDENT + "pendant/v1/update_pendant/":
                return updatePendant(req);
            case STUDENT + "misc/v1/report_event/":
                events.add(req);
                return ok(null);
            case STUDENT + "course/v2/get_class_list/":
                return classList(req);
            case STUDENT + "course/v3/get_schedule_card_list/":
                return scheduleCards();
            case STUDENT + "course/v1/obtain_trial_class/":
                return obtainTrialClass();
            case STUDENT + "course/v1/enter_classroom/":
                return enterClassroom(req);
            case STUDENT + "study/v2/get_evaluation_list/":
                return evaluationList();
            case STUDENT + "study/v1/get_evaluation_list/":
                return subjectEvaluationList(req);
            case STUDENT + "course/v1/get_level_list/":
                return levelList();
            case "/api/mot_mall/npy/v1/using_goods/":
                return usingGoods();
            case STUDENT + "misc/v1/get_app_icon/":
                return appIcons();
            case STUDENT + "course/v1/get_class_comment_info/":
                return commentInfo(req);
            case STUDENT + "misc/v1/get_vcloud_sign/":
                return vcloudSign(req);
            case STUDENT + "misc/v1/submit_feedback/":
                return submitFeedback(req);
            default:
                return null;
        }
    }

    private JsonObject updateInfo(JsonObject req) {
        if (req.has("nick_name") && req.get("nick_name").getAsString().trim().isEmpty()) {
            return error(ERR_INVALID_PARAM, "nick_name is empty");
        }
        if (req.has("grade") && (req.get("grade").getAsInt() < 0 || req.get("grade").getAsInt() > 12)) {
            return error(ERR_INVALID_PARAM, "grade out of range");
        }
        for (String key : new String[]{"nick_name", "avatar"}) {
            if (req.has(key)) user.add(key, req.get(key));
        }
        // Numbers left at 0 by the app were not given.
        for (String key : new String[]{"birthday", "gender", "grade"}) {
            if (req.has(key) && req.get(key).getAsLong() != 0) user.add(key, req.get(key));
        }
        boolean complete = !user.get("nick_name").getAsString().isEmpty() && user.get("grade").getAsInt() > 0;
        user.addProperty("is_complete", complete ? 1 : 0);
        user.addProperty("is_new", 0);
        return ok(null);
    }

    private JsonObject pendantList(JsonObject req) {
        int status = req.has("status") ? req.get("status").getAsInt() : 0;
        JsonArray list = new JsonArray();
        for (JsonObject p : pendants.values()) {
            if (status == 0 || p.get("user_status").getAsInt() == status) list.add(p.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("pendant_list", list);
        data.addProperty("reward_count_balance", rewardBalance);
        return ok(data);
    }

    private JsonObject updatePendant(JsonObject req) {
        String id = req.has("pendant_id") ? req.get("pendant_id").getAsString() : "";
        JsonObject p = pendants.get(id);
        if (p == null) return error(ERR_NOT_FOUND, "no pendant " + id);
        // user_status 2: the user's to use; 1: still to be exchanged.
        if (p.get("user_status").getAsInt() != 2) return error(ERR_INVALID_PARAM, "pendant " + id + " not owned");
        int equip = req.has("equip_status") ? req.get("equip_status").getAsInt() : 0;
        if (equip == 1) {
            // One equipped pendant per category.
            for (JsonObject other : pendants.values()) {
                if (other.get("category").equals(p.get("category"))) other.addProperty("equip_status", 0);
            }
        }
        p.addProperty("equip_status", equip);
        return ok(new JsonObject());
    }

    private JsonObject classList(JsonObject req) {
        int courseType = intOf(req, "course_type");
        int groupStatus = intOf(req, "group_status");
        String courseId = req.has("course_id") ? req.get("course_id").getAsString() : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : classes) {
            if (courseType != 0 && c.get("course_type").getAsInt() != courseType) continue;
            if (groupStatus != 0 && c.get("group_status").getAsInt() != groupStatus) continue;
            if (!courseId.isEmpty() && !courseId.equals(c.get("course_id").getAsString())) continue;
            found.add(c);
        }
        JsonObject page = req.has("page_info") && req.get("page_info").isJsonObject() ? req.getAsJsonObject("page_info") : new JsonObject();
        int pageNo = Math.max(1, intOf(page, "page_no"));
        int pageSize = intOf(page, "page_size") > 0 ? intOf(page, "page_size") : Math.max(1, found.size());
        int from = Math.min(found.size(), (pageNo - 1) * pageSize);
        int to = Math.min(found.size(), from + pageSize);
        JsonArray list = new JsonArray();
        for (JsonObject c : found.subList(from, to)) list.add(c.deepCopy());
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
        long now = now();
        for (JsonObject c : classes) {
            if (c.get("end_time").getAsLong() <= now) continue;
            JsonObject card = card(CARD_LESSON, "lesson_card", c.deepCopy());
            if (focus < 0) {
                focus = cards.size();
                card.addProperty("is_focus", true);
            }
            cards.add(card);
        }
        if (user.get("grade").getAsInt() > 0) {
            cards.add(card(CARD_EVALUATION, "evaluation_card", evaluation()));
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
        addClass("t1", "trial", COURSE_TRIAL, 1, now() + 86400, "Trial lesson");
        return ok(null);
    }

    JsonObject enterClassroom(JsonObject req) {
        if (intOf(req, "type") == 4) {
            // The device check: a token for no room.
            JsonObject data = new JsonObject();
            data.addProperty("auth_token", "token-detect-" + user.get("student_id").getAsString());
            data.addProperty("room_id", "");
            data.addProperty("user_id", user.get("student_id").getAsString());
            classroom.admit(data.get("auth_token").getAsString(), "");
            return ok(data);
        }
        String classId = req.has("class_id") ? req.get("class_id").getAsString() : "";
        // The comment form (type 5) names the class by its room.
        String roomId = req.has("room_id") ? req.get("room_id").getAsString() : "";
        for (JsonObject c : classes) {
            if (!c.get("class_id").getAsString().equals(classId)
                    && (roomId.isEmpty() || !c.get("room_id").getAsString().equals(roomId))) continue;
            if (now() < c.get("begin_time").getAsLong() - ENTER_BEFORE_SECONDS) {
                return error(ERR_NOT_STARTED, "class " + classId + " has not started");
            }
            JsonObject data = new JsonObject();
            data.addProperty("auth_token", "token-" + c.get("class_id").getAsString() + "-" + user.get("student_id").getAsString());
            data.addProperty("room_id", c.get("room_id").getAsString());
            data.addProperty("user_id", user.get("student_id").getAsString());
            classroom.admit(data.get("auth_token").getAsString(), c.get("room_id").getAsString());
            return ok(data);
        }
        return error(ERR_NOT_FOUND, "no class " + classId);
    }

    private JsonObject evaluation() {
        JsonObject e = new JsonObject();
        e.addProperty("cocos_url", "http://localhost/evaluation?grade=" + user.get("grade").getAsInt());
        e.addProperty("cover_uri", "");
        e.addProperty("entrance_remind", 1);
        JsonArray buttons = new JsonArray();
        JsonObject start = new JsonObject();
        start.addProperty("button_name", "Start");
        start.addProperty("is_unlock", 1);
        start.addProperty("is_highlight", 1);
        start.addProperty("is_user_done", 0);
        buttons.add(start);
        e.add("button_list", buttons);
        return e;
    }

    /** One evaluation for the user's grade; none before a grade is set. */
    private JsonObject evaluationList() {
        JsonArray list = new JsonArray();
        if (user.get("grade").getAsInt() > 0) list.add(evaluation());
        JsonObject data = new JsonObject();
        data.add("evaluation_list", list);
        return ok(data);
    }

    /** Levels 1 to 6; the user's grade (capped at 6) is the default, level 1 before a grade is set. */
    private JsonObject levelList() {
        int grade = Math.max(1, Math.min(6, user.get("grade").getAsInt()));
        JsonArray list = new JsonArray();
        for (int level = 1; level <= 6; level++) {
            JsonObject l = new JsonObject();
            l.addProperty("level", level);
            l.addProperty("default", level == grade);
            list.add(l);
        }
        JsonObject data = new JsonObject();
        data.add("level_list", list);
        return ok(data);
    }

    /** The subject evaluations (type 2) of the asked level: two units, the first one focused. */
    private JsonObject subjectEvaluationList(JsonObject req) {
        int type = req.has("type") ? req.get("type").getAsInt() : 0;
        int level = req.has("level") ? req.get("level").getAsInt() : 0;
        if (level < 1 || level > 6) return error(ERR_INVALID_PARAM, "level out of range");
        JsonArray list = new JsonArray();
        for (int unit = 1; unit <= 2; unit++) {
            JsonObject e = new JsonObject();
            e.addProperty("id", "subject_" + level + "_" + unit);
            e.addProperty("title", "L" + level + " U" + unit);
            e.addProperty("type", type);
            e.addProperty("grade", level);
            e.addProperty("focus", unit == 1);
            e.addProperty("cocos_url", "http://localhost/evaluation?level=" + level + "&unit=" + unit);
            list.add(e);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.add("evaluation_list", list);
        data.addProperty("report_url", "http://localhost/evaluation/report?level=" + level);
        return ok(data);
    }

    /** The goods the user wears: the equipped pendants. */
    /** The class evaluation the student submitted in a room, kept as its class's comment. */
    private synchronized void putComment(String roomId, String detail) {
        for (JsonObject c : classes) {
            if (c.get("room_id").getAsString().equals(roomId)) c.addProperty("comment_detail", detail);
        }
    }

    /** The teacher's comment on a class (empty while there is none). */
    private JsonObject commentInfo(JsonObject req) {
        String classId = req.has("class_id") ? req.get("class_id").getAsString() : "";
        for (JsonObject c : classes) {
            if (!c.get("class_id").getAsString().equals(classId)) continue;
            JsonObject comment = new JsonObject();
            comment.addProperty("room_id", c.get("room_id").getAsString());
            comment.addProperty("course_type", c.get("course_type").getAsInt());
            String detail = c.has("comment_detail") ? c.get("comment_detail").getAsString() : "";
            comment.addProperty("comment_detail", detail);
            comment.addProperty("comment_status", detail.isEmpty() ? 0 : 1);
            JsonObject data = new JsonObject();
            data.add("comment_info", comment);
            return ok(data);
        }
        return error(ERR_NOT_FOUND, "no class " + classId);
    }

    /** An upload sign of the file store for the namespace asked, good for an hour. */
    /** A user's feedback text (the praise dialog's feedback page); a blank one is refused. */
    private JsonObject submitFeedback(JsonObject req) {
        String content = req.has("content") ? req.get("content").getAsString() : "";
        if (content.trim().isEmpty()) return error(ERR_INVALID_PARAM, "content is empty");
        feedbacks.add(content);
        return ok(null);
    }

    private JsonObject vcloudSign(JsonObject req) {
        JsonObject data = new JsonObject();
        int namespace = req.has("namespace") ? req.get("namespace").getAsInt() : 0;
        data.addProperty("sign", "sign-" + namespace + "-" + System.currentTimeMillis());
        data.addProperty("expire_time", System.currentTimeMillis() / 1000 + 3600);
        return ok(data);
    }

    /** The home screen's study entrances (module type, name), each drawn from the app's own icon. */
    private JsonObject appIcons() {
        JsonArray icons = new JsonArray();
        String[][] modules = {{"1", "My courses"}, {"2", "My tests"}, {"3", "AI lessons"}, {"4", "Quick maths"}, {"5", "Museum"}};
        for (String[] m : modules) {
            JsonObject icon = new JsonObject();
            icon.addProperty("icon_module_type", Integer.parseInt(m[0]));
            icon.addProperty("module_name", m[1]);
            icon.addProperty("icon_type", 1);
            icon.addProperty("static_uri", "res://module_" + m[0]);
            icons.add(icon);
        }
        JsonObject data = new JsonObject();
        data.add("study_icon_configs", icons);
        return ok(data);
    }

    private JsonObject usingGoods() {
        JsonArray list = new JsonArray();
        for (JsonObject p : pendants.values()) {
            if (p.get("equip_status").getAsInt() != 1) continue;
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", p.get("pendant_id").getAsString());
            g.addProperty("goods_pic", p.get("icon").getAsString());
            g.addProperty("current_price", 0);
            list.add(g);
        }
        JsonObject data = new JsonObject();
        data.add("goods_list", list);
        return ok(data);
    }

    /** Photos taken for the teacher, in the order they came; each needs a known room and an image. */
    private UploadPhotoResponse uploadPhoto(UploadPhotoRequest req) {
        UploadPhotoResponse.Builder answer = new UploadPhotoResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("");
        if (req.photo == null || req.photo.size() == 0) {
            return answer.err_no(ErrNo.PARAMS_ERROR).err_tips("empty photo").build();
        }
        for (JsonObject c : classes) {
            if (!c.get("room_id").getAsString().equals(req.room_id)) continue;
            photos.add(req);
            return answer.photo_uri("photo/" + req.room_id + "/" + req.seq_id + "/" + photos.size()).build();
        }
        return answer.err_no(ErrNo.NOT_FOUND).err_tips("no room " + req.room_id).build();
    }

    /** The photos the classroom uploaded, in order. */
    public synchronized List<UploadPhotoRequest> photos() {
        return new ArrayList<>(photos);
    }

    /** The settings library's fetch: the app's settings and their version (ctx_infos). */
    private JsonObject settings(String query) {
        settingsQueries.add(query == null ? "" : query);
        JsonObject answer = new JsonObject();
        JsonObject appSettings = new JsonObject();
        appSettings.addProperty("npy_student_android", settings.toString());
        JsonObject data = new JsonObject();
        data.add("settings", appSettings);
        data.add("vid_info", new JsonObject());
        data.addProperty("ctx_infos", "v" + settingsVersion);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsInt() : 0;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("err_no", 0);
        o.addProperty("err_tips", "");
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject error(int errNo, String tips) {
        JsonObject o = new JsonObject();
        o.addProperty("err_no", errNo);
        o.addProperty("err_tips", tips);
        return o;
    }

    /** A form post's fields as string members (SDKs that post forms, such as the praise dialog's). */
    private static JsonObject form(String text) throws java.io.UnsupportedEncodingException {
        JsonObject o = new JsonObject();
        for (String field : text.split("&")) {
            int eq = field.indexOf('=');
            if (eq <= 0) continue;
            o.addProperty(java.net.URLDecoder.decode(field.substring(0, eq), "UTF-8"),
                    java.net.URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
        }
        return o;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        String s = out.toString("UTF-8");
        return s.isEmpty() ? "{}" : s;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
