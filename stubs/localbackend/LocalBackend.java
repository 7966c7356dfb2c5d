// Stand-in for the app's own backend on this machine: an HTTP server on the loopback interface
// that answers the student RPCs (paths of StudentApi) from its own state and from what the app
// sends, by area: this file holds the user, pendants, goods, stars, evaluations, events, feedback,
// the home screen's entrances and museum, the settings fetch and the classroom's photo upload
// (protobuf); Courses the courses, classes and class modules; Challenge quick maths;
// RecordCourses the AI lessons; AppUpdates the update check. startAndPoint() starts it and points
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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
    public static final int COURSE_TEST = 907;
    /** The group of make-up classes. */
    public static final int GROUP_MAKEUP = 5;
    public static final int CARD_DEFAULT = 0;
    public static final int CARD_TRIAL = 1;
    public static final int CARD_LESSON = 2;
    public static final int CARD_EVALUATION = 3;
    /** The entrance evaluations' type and the museum's entrance type. */
    public static final int ENTRANCE_EVALUATION = 3;
    public static final int MUSEUM_ENTRANCE = 1;
    /** A class can be entered from this many seconds before it begins. */
    public static final long ENTER_BEFORE_SECONDS = 30 * 60;
    private static final String SETTINGS = "/service/settings/v3/";

    private static final String STUDENT = "/api/npy/student/";
    /** The entrance evaluation's report page (on the app's base host). */
    private static final String EVALUATION_REPORT = "/courseware/mobile/evaluation-report";
    /** The evaluation system's page (the settings' evaluation and report hosts). */
    private static final String EVALUATION_SYSTEM = "/stageTestSystem/v2/";
    /** The classroom's page service (protobuf bodies). */
    private static final String CLASSROOM_PAGE = "/classroom/courseware/page/v1/";

    private final HttpServer server;
    private final JsonObject user = new JsonObject();
    private final Map<String, JsonObject> pendants = new LinkedHashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<String> feedbacks = new ArrayList<>();
    /** The evaluations the student handed in (by id); each has its report. */
    private final Set<String> evaluated = new HashSet<>();
    private long rewardBalance = 30;
    final Courses courses = new Courses(this);
    final Challenge challenge = new Challenge(this);
    final RecordCourses recordCourses = new RecordCourses(this);
    final AppUpdates updates = new AppUpdates(this);
    private final JsonObject settings = new JsonObject();
    private final JsonObject classroomSettings = new JsonObject();
    private int settingsVersion = 1;
    private final List<String> settingsQueries = new ArrayList<>();
    private final List<UploadPhotoRequest> photos = new ArrayList<>();
    private final ProfileRoutes profileRoutes = new ProfileRoutes();
    private final ClassroomServer classroom = new ClassroomServer(this, user);
    private final InClassServer inClass = new InClassServer(classroom);

    public LocalBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        inClass.register(server);
        inClass.onEvaluated = courses::putComment;
        inClass.onStars = this::addStars;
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
        settings.add("calculate_answer", Challenge.answerSetting(url()));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Replaces one section of the app's settings (npy_student_android); the next fetch returns it. */
    public synchronized void putSetting(String section, JsonElement value) {
        settings.add(section, value);
        settingsVersion++;
    }

    /** Replaces one section of the classroom's settings (its fetches name caller_name=classroom). */
    public synchronized void putClassroomSetting(String section, JsonElement value) {
        classroomSettings.add(section, value);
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
        p.addProperty("icon", profileRoutes.pendantPicture(url(), pendants.size()));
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

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        if (url().equals(System.getProperty(RpcService.LOCAL_BACKEND_PROPERTY))) {
            System.clearProperty(RpcService.LOCAL_BACKEND_PROPERTY);
        }
        server.stop(0);
    }

    /** Publishes a release on the update server; checks from older versions are offered the newest. */
    public synchronized void publishRelease(int versionCode, String versionName, String whatsNew, boolean force) {
        updates.publish(versionCode, versionName, whatsNew, force);
    }

    /** The classroom's server (rooms, channel, the teacher's side). */
    public ClassroomServer classroom() {
        return classroom;
    }

    /** The classroom's in-class services and the teacher's side of them. */
    public InClassServer inClass() {
        return inClass;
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
        if (AppUpdates.PATH.equals(path)) {
            String answer;
            synchronized (this) {
                answer = updates.check(exchange.getRequestURI().getRawQuery());
            }
            send(exchange, answer == null ? 400 : 200, answer == null ? "{}" : answer);
            return;
        }
        if (path.startsWith("/record/") || path.startsWith("/download/") || path.equals(EVALUATION_REPORT) || path.equals(EVALUATION_SYSTEM)) {
            byte[] file;
            synchronized (this) {
                file = path.startsWith("/record/") ? recordCourses.page(path) : path.startsWith("/download/") ? updates.apk(path)
                        : evaluationPage(path, exchange.getRequestURI().getQuery());
            }
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".apk") ? "application/vnd.android.package-archive" : "text/html; charset=utf-8");
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                if (file != null) os.write(file);
            }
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
            case STUDENT + "user/v1/get_genius_star/":
                JsonObject stars = new JsonObject();
                stars.addProperty("num", rewardBalance);
                return ok(stars);
            case STUDENT + "pendant/v1/get_pendant_list/":
                return pendantList(req);
            case STUDENT + "pendant/v1/update_pendant/":
                return updatePendant(req);
            case STUDENT + "misc/v1/report_event/":
                events.add(req);
                return ok(null);
            case STUDENT + "study/v2/get_evaluation_list/":
                return evaluationList(req);
            case STUDENT + "study/v1/get_evaluation_list/":
                return subjectEvaluationList(req);
            case STUDENT + "study/v2/submit_evaluation_photo/":
                return submitEvaluation(req);
            case AppUpdates.CONSOLE:
                if (intOf(req, "version_code") <= 0) return error(ERR_INVALID_PARAM, "no version_code");
                updates.publish(intOf(req, "version_code"), stringOf(req, "version_name"), stringOf(req, "whats_new"), intOf(req, "force") == 1);
                return ok(null);
            case Challenge.RECOGNISE:
                return challenge.recognise(req);
            case "/api/mot_mall/npy/v1/using_goods/":
                return usingGoods();
            case STUDENT + "misc/v1/get_app_icon/":
                return appIcons();
            case STUDENT + "misc/v1/check_function_entrance/":
                return functionEntrance(req);
            case STUDENT + "museum/v1/check_rule_restrict/":
                return museumRule();
            case STUDENT + "misc/v1/get_vcloud_sign/":
                return vcloudSign(req);
            case STUDENT + "misc/v1/submit_feedback/":
                return submitFeedback(req);
            default:
                if (!path.startsWith(STUDENT)) return null;
                String route = path.substring(STUDENT.length());
                JsonObject answer = courses.answer(route, req);
                if (answer == null) answer = challenge.answer(route, req);
                if (answer == null) answer = recordCourses.answer(route, req);
                return answer;
        }
    }

    /** The entrances the home screen asks about by type: 1 is the museum, open to every student. */
    private JsonObject functionEntrance(JsonObject req) {
        if (intOf(req, "type") != MUSEUM_ENTRANCE) return error(ERR_INVALID_PARAM, "no entrance of type " + intOf(req, "type"));
        JsonObject data = new JsonObject();
        data.addProperty("entrance_is_open", 1);
        data.addProperty("function_status", 1);
        return ok(data);
    }

    /**
     * The museum's rule check: the game opens (restrict type 1) once the student attended a class,
     * else the page says a class comes first (3).
     */
    private JsonObject museumRule() {
        JsonObject data = new JsonObject();
        data.addProperty("restrict_type", courses.attendedAny() ? 1 : 3);
        data.addProperty("museum_url", url() + "/museum/index.html");
        data.addProperty("obtain_building_count", 0);
        return ok(data);
    }

    /** The star balance: what the student earned, less what was spent. */
    public synchronized long stars() {
        return rewardBalance;
    }

    void addStars(long count) {
        rewardBalance += count;
    }

    /** The student's name and avatar as the user record holds them. */
    String studentName() {
        return user.get("nick_name").getAsString();
    }

    String studentAvatar() {
        return user.get("avatar").getAsString();
    }

    String studentId() {
        return user.get("student_id").getAsString();
    }

    int grade() {
        return user.get("grade").getAsInt();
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

    /** The entrance evaluation (type 3) of the user's grade; its report comes once it was handed in. */
    JsonObject evaluation() {
        int grade = user.get("grade").getAsInt();
        JsonObject e = new JsonObject();
        e.addProperty("id", "entrance_" + grade);
        e.addProperty("title", "Grade " + grade + " entrance test");
        e.addProperty("type", ENTRANCE_EVALUATION);
        e.addProperty("grade", grade);
        e.addProperty("focus", true);
        e.addProperty("hasReport", evaluated.contains("entrance_" + grade));
        e.addProperty("cocos_url", "http://localhost/evaluation?grade=" + user.get("grade").getAsInt());
        e.addProperty("cover_uri", "");
        e.addProperty("entrance_remind", 1);
        JsonArray buttons = new JsonArray();
        JsonObject start = new JsonObject();
        start.addProperty("button_name", "Start");
        start.addProperty("is_unlock", 1);
        start.addProperty("is_highlight", 1);
        start.addProperty("is_user_done", evaluated.contains("entrance_" + grade) ? 1 : 0);
        buttons.add(start);
        e.add("button_list", buttons);
        return e;
    }

    /** The entrance evaluation of the user's grade; none before a grade is set, nor of another type. */
    private JsonObject evaluationList(JsonObject req) {
        JsonArray list = new JsonArray();
        if (user.get("grade").getAsInt() > 0 && intOf(req, "type") == ENTRANCE_EVALUATION) list.add(evaluation());
        JsonObject data = new JsonObject();
        data.add("evaluation_list", list);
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
            e.addProperty("hasReport", evaluated.contains("subject_" + level + "_" + unit));
            e.addProperty("cocos_url", "http://localhost/evaluation?level=" + level + "&unit=" + unit);
            list.add(e);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.add("evaluation_list", list);
        data.addProperty("report_url", "http://localhost/evaluation/report?level=" + level);
        return ok(data);
    }

    /** An evaluation handed in (its answer sheet's photo) by the evaluation's page: one of the user's grade or a subject one. */
    private JsonObject submitEvaluation(JsonObject req) {
        String id = stringOf(req, "evaluation_id");
        if (!id.equals("entrance_" + grade()) && !id.matches("subject_[1-6]_[12]")) return error(ERR_NOT_FOUND, "no evaluation " + id);
        if (!evaluated.add(id)) return error(ERR_ALREADY_DONE, "evaluation " + id + " already handed in");
        return ok(null);
    }

    /**
     * The evaluation pages: the entrance evaluation's report (once handed in, else null), and the
     * evaluation system's page (its answer and report views), with the reports of those handed in.
     */
    private byte[] evaluationPage(String path, String query) {
        String id = query == null ? "" : query.replaceAll(".*evaluation_id=([^&]*).*", "$1");
        if (path.equals(EVALUATION_REPORT) && !evaluated.contains(id)) return null;
        String body = path.equals(EVALUATION_REPORT) ? "<h1>" + id + ": report</h1>" : "<h1>Reports</h1><p>" + String.join("</p><p>", evaluated) + "</p>";
        return ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A user's feedback text (the praise dialog's feedback page); a blank one is refused. */
    private JsonObject submitFeedback(JsonObject req) {
        String content = req.has("content") ? req.get("content").getAsString() : "";
        if (content.trim().isEmpty()) return error(ERR_INVALID_PARAM, "content is empty");
        feedbacks.add(content);
        return ok(null);
    }

    /** An upload sign of the file store for the namespace asked, good for an hour. */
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

    /** The goods the user wears: the equipped pendants. */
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
        if (!courses.hasRoom(req.room_id)) return answer.err_no(ErrNo.NOT_FOUND).err_tips("no room " + req.room_id).build();
        photos.add(req);
        return answer.photo_uri("photo/" + req.room_id + "/" + req.seq_id + "/" + photos.size()).build();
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
        if (query != null && query.contains("caller_name=classroom")) {
            classroomSettings.entrySet().forEach(e -> appSettings.addProperty(e.getKey(), e.getValue().toString()));
        }
        JsonObject data = new JsonObject();
        data.add("settings", appSettings);
        data.add("vid_info", new JsonObject());
        data.addProperty("ctx_infos", "v" + settingsVersion);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    static String stringOf(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    static long longOf(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsLong() : 0;
    }

    static int intOf(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsInt() : 0;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("err_no", 0);
        o.addProperty("err_tips", "");
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject error(int errNo, String tips) {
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
