// One room of the classroom server stand-in (ClassroomServer), made from one class of the local
// backend: its state machine (room status from the class's times, the courseware's current page),
// its channel (every message in order; a poll's cursor is the count of messages already taken),
// the users in it, its courseware of placeholder pages, and the record that its playback replays.
package localbackend;

import com.google.gson.JsonObject;

import edu.drariza.channel.ChannelMessage;
import edu.drariza.common.EquipmentFsmField;
import edu.drariza.common.FeedbackStatus;
import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.common.HighCameraState;
import edu.drariza.common.ScreenShareState;
import edu.drariza.common.SettingStatus;
import edu.drariza.common.StreamMode;
import edu.drariza.common.TeacherState;
import edu.drariza.common.UserCameraState;
import edu.drariza.common.UserMicrophoneState;
import edu.drariza.common.UserPerformanceMode;
import edu.drariza.common.UserPerformanceState;
import edu.drariza.common.UserState;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.UserLocalInfo;
import edu.drariza.common.UserVideoInfo;
import edu.drariza.follow.FollowContent;
import edu.drariza.follow.FollowData;
import edu.drariza.page.CocosInfo;
import edu.drariza.page.Courseware;
import edu.drariza.page.FileData;
import edu.drariza.page.FileType;
import edu.drariza.page.FollowContentType;
import edu.drariza.page.Page;
import edu.drariza.page.PageData;
import edu.drariza.stage.Stage;
import edu.drariza.stage.StagePosition;
import edu.drariza.stage.UserStageInfo;
import edu.drariza.stage.UserStageStatus;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okio.ByteString;

final class ClassroomRoom {
    /** Pages of each room's courseware. */
    static final int PAGES = 3;
    /** The channel's poll interval (ms) that the server asks for. */
    static final long FETCH_INTERVAL = 1000;
    /** The courseware's package (its page and page images) beside its page, for the preload. */
    static final String ZIP = "courseware.zip";

    final String roomId;
    final String classId;
    final String name;
    final String teacherId;
    final String teacherName;
    final long beginMs;
    final long endMs;
    final String coursewareId;
    /** The class is recorded (replay type 2): entering it plays the recording of the teacher and the student. */
    final boolean recorded;
    /** The courseware the teacher has put up: the lesson's (coursewareId) or its slides. */
    private String currentCourseware;
    private Fsm fsm;
    private final List<ChannelMessage> channel = new ArrayList<>();
    /** The users in the room now: id to nickname. */
    private final Map<String, String> users = new LinkedHashMap<>();
    /** Where each user's channel begins: the count of messages when the user entered. */
    private final Map<String, Integer> entries = new LinkedHashMap<>();
    /** The users whose hand is up. */
    private final java.util.Set<String> handsUp = new java.util.HashSet<>();
    /** The state of each user's call for help (none: unknown). */
    private final Map<String, FeedbackStatus> feedbacks = new LinkedHashMap<>();
    /** The teacher's open call for the microphone (null: none) and the students applying, in order. */
    private String linkMicId;
    private int linkMics;
    private final List<String> micApplicants = new ArrayList<>();
    /** Each student's device info, as the student's app uploaded it. */
    private final Map<String, UserLocalInfo> localInfos = new LinkedHashMap<>();
    /** The teacher has put the room's students on the stage. */
    private boolean staged;
    /** The students' performance mode, which the teacher may switch to smooth (fluent) for a slow device. */
    private UserPerformanceState performance = new UserPerformanceState.Builder().version(1)
            .user_performance_mode(UserPerformanceMode.UserPerformanceModeNormal).build();

    ClassroomRoom(JsonObject c) {
        roomId = c.get("room_id").getAsString();
        classId = c.get("class_id").getAsString();
        name = c.getAsJsonObject("lesson_info").get("lesson_name").getAsString();
        teacherId = "teacher-" + classId;
        teacherName = "Teacher Wang";
        beginMs = c.get("begin_time").getAsLong() * 1000;
        endMs = c.get("end_time").getAsLong() * 1000;
        coursewareId = "cw-" + classId;
        currentCourseware = coursewareId;
        recorded = c.has("replay_info") && c.getAsJsonObject("replay_info").get("replay_type").getAsInt() == 2;
        fsm = new Fsm.Builder().room_status(statusAt(System.currentTimeMillis())).seq_id(1L)
                .page(pageField(1)).equipment(teacherEquipment()).update_time_ms(beginMs).build();
    }

    /** Before the class's begin, during it, after its end. */
    private Fsm.RoomStatus statusAt(long ms) {
        return ms < beginMs ? Fsm.RoomStatus.BeforeTeaching
                : ms < endMs ? Fsm.RoomStatus.DuringTeaching : Fsm.RoomStatus.AfterTeaching;
    }

    boolean finished() {
        return System.currentTimeMillis() >= endMs;
    }

    RoomInfo info() {
        return new RoomInfo.Builder().room_id(roomId).room_name(name).teacher_id(teacherId).teacher_name(teacherName)
                .scheduled_begin_ts(beginMs / 1000).scheduled_end_ts(endMs / 1000).real_begin_ts(beginMs / 1000)
                .start_time(beginMs / 1000).message("").code(0).sign_up_threshold("")
                .ref_record_info(recorded ? new RoomInfo.RefRecordInfo.Builder()
                        .teacher_video_info(new UserVideoInfo.Builder().user_id(teacherId).vid("vid-" + classId).build())
                        .user_video_info_list(Collections.singletonList(new UserVideoInfo.Builder().vid("vid-" + classId + "-student").build()))
                        .build() : null).build();
    }

    /** The teacher in the room with microphone and camera on, no second camera, no screen shared. */
    private static FsmField teacherEquipment() {
        EquipmentFsmField equipment = new EquipmentFsmField.Builder().audio_status(SettingStatus.SettingStatusUnknown)
                .video_status(SettingStatus.SettingStatusUnknown).stream_mode(StreamMode.StreamModeUnknown)
                .teacher_state(TeacherState.TeacherStateInsideRoom)
                .teacher_microphone_state(new UserMicrophoneState.Builder().version(1L).microphone_open(true)
                        .enable_push_audio(true).has_auth(true).device_exist(true).build())
                .teacher_camera_state(new UserCameraState.Builder().version(1L).camera_open(true)
                        .enable_push_video(true).has_auth(true).device_exist(true).build())
                .high_camera_state(new HighCameraState.Builder().high_camera_open(false).build())
                .screen_share_state(new ScreenShareState.Builder().screen_share_open(false).status("").build())
                .global_enable_push_audio(true).build();
        return new FsmField.Builder().data(ByteString.of(equipment.encode())).build();
    }

    static String pageId(int n) {
        return "p" + n;
    }

    private FsmField pageField(int n) {
        PageData page = new PageData.Builder().courseware_id(currentCourseware).page_id(pageId(n)).build();
        return new FsmField.Builder().data(ByteString.of(page.encode())).build();
    }

    /** The room's coursewares: the lesson's Cocos courseware, then its slides (the same pages, no Cocos). */
    List<Courseware> coursewares(String baseUrl) {
        Courseware cocos = courseware(baseUrl);
        return java.util.Arrays.asList(cocos, cocos.newBuilder().courseware_id(coursewareId + "-slides").cocos_info(null).build());
    }

    synchronized String currentCourseware() {
        return currentCourseware;
    }

    /** Puts up one of the room's coursewares at its first page; false when the room has no such courseware. */
    synchronized boolean useCourseware(String id) {
        if (!id.equals(coursewareId) && !id.equals(coursewareId + "-slides")) return false;
        currentCourseware = id;
        changeFsm(f -> f.page(pageField(1)));
        return true;
    }

    /**
     * The courseware: a courseware page (its Cocos address, baseUrl/local/classroom/courseware/ROOM/index.html)
     * whose pages are placeholder images, page N at baseUrl/local/classroom/page/ROOM/N.png (also its
     * backup address), and its package for the preload beside its page.
     */
    Courseware courseware(String baseUrl) {
        List<Page> pages = new ArrayList<>();
        for (int n = 1; n <= PAGES; n++) {
            String url = baseUrl + "/local/classroom/page/" + roomId + "/" + n + ".png";
            FileData file = new FileData.Builder().file_type(FileType.FileTypeCocos).file_index(n)
                    .file_content(FileData.FileContent.FileContentUnknown).interactive_index(0).cocos_index(n - 1)
                    .url_info(new FileData.UrlInfo.Builder().img_urls(java.util.Arrays.asList(url, url))
                            .pdf_urls(Collections.emptyList()).build()).build();
            pages.add(new Page.Builder().page_id(pageId(n)).file(file).build());
        }
        String dir = baseUrl + "/local/classroom/courseware/" + roomId + "/";
        CocosInfo cocos = new CocosInfo.Builder().cocos_urls(Collections.singletonList(dir + "index.html"))
                .zip_urls(Collections.singletonList(dir + ZIP)).common_res_version("1").build();
        return new Courseware.Builder().courseware_id(coursewareId).cocos_info(cocos).page_list(pages).build();
    }

    /** The follow-along content of each courseware page (follow-pN: read page N after the teacher). */
    Map<String, FollowData> followRecords() {
        Map<String, FollowData> records = new LinkedHashMap<>();
        for (int n = 1; n <= PAGES; n++) {
            FollowContent content = new FollowContent.Builder().content_id("follow-" + pageId(n))
                    .content_type(FollowContentType.FollowContentTypeUnknown).text(name + ", page " + n).build();
            records.put(content.content_id, new FollowData.Builder().follow_content(content).build());
        }
        return records;
    }

    synchronized Fsm fsm() {
        return fsm;
    }

    synchronized boolean turnPage(int n) {
        if (n < 1 || n > PAGES) return false;
        changeFsm(f -> f.page(pageField(n)));
        return true;
    }

    synchronized Fsm changeFsm(Consumer<Fsm.Builder> change) {
        Fsm.Builder builder = fsm.newBuilder();
        change.accept(builder);
        fsm = builder.seq_id(fsm.seq_id + 1).update_time_ms(System.currentTimeMillis()).build();
        send("fsm", fsm.encode());
        return fsm;
    }

    synchronized void send(String msgType, byte[] payload) {
        channel.add(new ChannelMessage.Builder().msg_id(String.valueOf(channel.size() + 1)).msg_type(msgType)
                .room_id(roomId).payload(ByteString.of(payload)).send_timestamp(System.currentTimeMillis()).build());
    }

    /** A message for one user only: the app takes it when it is that user's. */
    synchronized void sendTo(String userId, String msgType, byte[] payload) {
        channel.add(new ChannelMessage.Builder().msg_id(String.valueOf(channel.size() + 1)).msg_type(msgType)
                .room_id(roomId).payload(ByteString.of(payload)).send_timestamp(System.currentTimeMillis())
                .push_type(ChannelMessage.PushType.PushByUserId).received_user_id_list(java.util.Collections.singletonList(userId)).build());
    }

    /**
     * A message sent at the given time (ms), such as a chat line during a finished class; its id is
     * numbered after the record's own page turns (1 to PAGES), which it is played back with.
     */
    synchronized void send(String msgType, byte[] payload, long atMs) {
        channel.add(new ChannelMessage.Builder().msg_id(String.valueOf(PAGES + channel.size() + 1)).msg_type(msgType)
                .room_id(roomId).payload(ByteString.of(payload)).send_timestamp(atMs).build());
    }

    /**
     * The channel's messages after the cursor ("c" and the count already taken) and the next cursor; a
     * poll without such a cursor starts where the user entered (what came before is in the state that
     * enter_room gave).
     */
    synchronized edu.drariza.channel.Response poll(String cursor, String userId) {
        int from = Math.min(channel.size(), entries.getOrDefault(userId, channel.size()));
        try {
            if (cursor != null && cursor.startsWith("c")) from = Math.min(channel.size(), Math.max(0, Integer.parseInt(cursor.substring(1))));
        } catch (NumberFormatException none) {
            // not a cursor of this channel
        }
        List<edu.drariza.channel.Message> messages = new ArrayList<>();
        for (ChannelMessage m : channel.subList(from, channel.size())) {
            messages.add(new edu.drariza.channel.Message.Builder().method("proto").payload(ByteString.of(m.encode())).build());
        }
        return new edu.drariza.channel.Response.Builder().messages(messages).cursor("c" + channel.size())
                .fetch_interval(FETCH_INTERVAL).now(System.currentTimeMillis()).internal_ext("").build();
    }

    synchronized void enter(String userId, String nickname) {
        users.put(userId, nickname);
        if (staged) changeFsm(f -> f.stage(stageField()));
        entries.put(userId, channel.size());
    }

    /** The teacher puts the room's students on the stage's seats (the app lets no one on it raise a hand), or takes them off. */
    synchronized void stage(boolean on) {
        staged = on;
        changeFsm(f -> f.stage(stageField()));
    }

    /**
     * The room's stage: each user in the room, in the order they entered; while it is open on a seat
     * of the bottom row with the microphone open, else off the stage with the microphone closed.
     */
    private FsmField stageField() {
        List<UserStageInfo> seats = new ArrayList<>();
        for (Map.Entry<String, String> u : users.entrySet()) {
            int n = seats.size();
            // seats in ten-thousandths of the room: a sixth of its width, a fifth of its height
            StagePosition at = new StagePosition.Builder()
                    .top_left(new edu.drariza.common.Point.Builder().x(n * 1666).y(8000).z(n).build())
                    .bottom_right(new edu.drariza.common.Point.Builder().x(n * 1666 + 1600).y(10000).z(n).build()).build();
            seats.add(new UserStageInfo.Builder().user_id(u.getKey()).user_name(u.getValue()).remark_name("")
                    .status(staged ? UserStageStatus.UserStageStatusOnBottomPositionStage : UserStageStatus.UserStageStatusOffStage)
                    .position(at).serial_number(n)
                    .is_online(true).entered_room(true).student_pull_audio(true).student_pull_video(true).seq_id(fsm.seq_id + 1)
                    .audio_state(new UserMicrophoneState.Builder().version(1L).microphone_open(staged).enable_push_audio(staged)
                            .has_auth(true).device_exist(true).build())
                    .video_state(new UserCameraState.Builder().version(1L).camera_open(true).enable_push_video(true)
                            .has_auth(true).device_exist(true).build()).build());
        }
        Stage stage = new Stage.Builder().room_id(roomId).seq_id(fsm.seq_id + 1).users(seats).build();
        return new FsmField.Builder().data(ByteString.of(stage.encode())).build();
    }

    /** A supervisor watching the room: its channel begins now, it is not one of the room's users. */
    synchronized void watch(String userId) {
        entries.put(userId, channel.size());
    }

    synchronized boolean exit(String userId) {
        if (users.remove(userId) == null) return false;
        if (staged) changeFsm(f -> f.stage(stageField()));
        return true;
    }

    /** The teacher opens a call for the microphone; returns its id. */
    synchronized String openLinkMic() {
        micApplicants.clear();
        linkMicId = "mic-" + (++linkMics);
        return linkMicId;
    }

    synchronized void closeLinkMic() {
        linkMicId = null;
        micApplicants.clear();
    }

    /** A student applies for the open call; false when none is open. */
    synchronized boolean applyMic(String userId) {
        if (linkMicId == null) return false;
        if (!micApplicants.contains(userId)) micApplicants.add(userId);
        return true;
    }

    synchronized void unapplyMic(String userId) {
        micApplicants.remove(userId);
    }

    /** The student's place (1-based, 0 when not applying) and the number of applicants; null when the call is not open. */
    synchronized int[] micOrder(String linkMicId, String userId) {
        if (this.linkMicId == null || !this.linkMicId.equals(linkMicId)) return null;
        return new int[]{micApplicants.indexOf(userId) + 1, micApplicants.size()};
    }

    synchronized boolean putDown(String userId) {
        return handsUp.remove(userId);
    }

    /** A student's state as the room sends it ("user_state"), with the performance mode it holds; the caller adds what changed. */
    synchronized UserState.Builder userState() {
        return new UserState.Builder().seq_id(System.currentTimeMillis()).user_performance_state(performance);
    }

    /** Switches the students' performance mode and sends their new state. */
    synchronized void performance(UserPerformanceMode mode) {
        performance = performance.newBuilder().version(performance.version + 1).user_performance_mode(mode).build();
        send("user_state", userState().build().encode());
    }

    synchronized FeedbackStatus feedbackStatus(String userId) {
        return feedbacks.getOrDefault(userId, FeedbackStatus.FeedbackStatusUnknown);
    }

    synchronized void localInfo(String userId, UserLocalInfo info) {
        localInfos.put(userId, info);
    }

    synchronized UserLocalInfo localInfo(String userId) {
        return localInfos.get(userId);
    }

    /** The users in the room now (id to nickname). */
    synchronized Map<String, String> users() {
        return new LinkedHashMap<>(users);
    }

    /**
     * The class's record that a playback replays, as length-delimited channel messages: the room's
     * state at the begin with page 1, the teacher turning a page at each equal part of the class,
     * then what the teacher sent during the class's time, its chat lines aside (see chatBlock).
     */
    synchronized byte[] record() {
        List<ChannelMessage> record = new ArrayList<>();
        long part = (endMs - beginMs) / PAGES;
        for (int n = 1; n <= PAGES; n++) {
            Fsm state = fsm.newBuilder().room_status(Fsm.RoomStatus.DuringTeaching).page(pageField(n)).stage(null).seq_id((long) n)
                    .update_time_ms(beginMs + (n - 1) * part).build();
            record.add(new ChannelMessage.Builder().msg_id(String.valueOf(n)).msg_type("fsm").room_id(roomId)
                    .payload(ByteString.of(state.encode())).send_timestamp(beginMs + (n - 1) * part).build());
        }
        for (ChannelMessage m : channel) {
            if (m.send_timestamp >= beginMs && m.send_timestamp < endMs && !m.msg_type.equals("chat")) record.add(m);
        }
        return delimited(record);
    }

    /** The start (ms) of the class's chat block n (0-based): the chat is kept in one block for each part of the class. */
    long chatBlockStart(int n) {
        return beginMs + n * ((endMs - beginMs) / PAGES);
    }

    /** Chat block n: the chat lines sent during that part of the class, as length-delimited channel messages. */
    synchronized byte[] chatBlock(int n) {
        List<ChannelMessage> block = new ArrayList<>();
        for (ChannelMessage m : channel) {
            if (m.msg_type.equals("chat") && m.send_timestamp >= chatBlockStart(n)
                    && m.send_timestamp < (n == PAGES - 1 ? endMs : chatBlockStart(n + 1))) block.add(m);
        }
        return delimited(block);
    }

    private static byte[] delimited(List<ChannelMessage> record) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (ChannelMessage m : record) {
            byte[] bytes = m.encode();
            for (int n = bytes.length; ; n >>>= 7) {
                if (n < 0x80) {
                    out.write(n);
                    break;
                }
                out.write((n & 0x7f) | 0x80);
            }
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }
}
