// Stand-in for the classroom's server on this machine, served by the local backend's HTTP server
// (LocalBackend hands it every request first; it takes the classroom's paths). It answers the
// classroom's RPCs (Wire bodies) from its own rooms, one room a class of the local backend:
// entering and leaving a room with a token that the backend's enter_classroom gave, the room's
// coursewares of placeholder pages (a Cocos one and its slides) with their follow-along texts, its
// users and their equipment, its channel (the short poll that the app's general poll channel asks),
// the link-mic queue, playback of a finished class, and the reports that the room sends. The teacher's side of a room is teacher(roomId) (see ClassroomTeacher).
package localbackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.sun.net.httpserver.HttpExchange;

import edu.drariza.channel.BatchAckMsgRequest;
import edu.drariza.channel.BatchAckMsgResponse;
import com.edu.npy.room.live.monitor.bean.GetStudentStatisticRequest;
import com.edu.npy.room.live.monitor.bean.GetStudentStatisticResponse;
import com.edu.npy.room.live.monitor.bean.GetUserLocalInfoRequest;
import com.edu.npy.room.live.monitor.bean.GetUserLocalInfoResponse;
import com.edu.npy.room.live.monitor.bean.SetSuperviseUserRequest;
import com.edu.npy.room.live.monitor.bean.SetSuperviseUserResponse;
import com.edu.npy.room.live.monitor.bean.UploadUserLocalInfoRequest;
import com.edu.npy.room.live.monitor.bean.UploadUserLocalInfoResponse;
import com.edu.npy.room.bean.UpdatePerformanceModeRequest;
import com.edu.npy.room.bean.UpdatePerformanceModeResponse;

import edu.drariza.common.ChannelConfig;
import edu.drariza.common.ClientType;
import edu.drariza.common.ErrNo;
import edu.drariza.common.FeedbackStatus;
import edu.drariza.common.Fsm;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.common.RtcConfig;
import edu.drariza.common.UserCameraState;
import edu.drariza.common.UserMicrophoneState;
import edu.drariza.common.UserPerformanceMode;
import edu.drariza.common.UserState;
import edu.drariza.devicedetect.GetFeedbackStatusRequest;
import edu.drariza.devicedetect.GetFeedbackStatusResponse;
import edu.drariza.devicedetect.UploadRequest;
import edu.drariza.devicedetect.UploadResponse;
import edu.drariza.envelope.BatterEnvelopeConfig;
import edu.drariza.envelope.BatterEnvelopeStageReward;
import edu.drariza.envelope.EnvelopeGetConfigRequest;
import edu.drariza.envelope.EnvelopeGetConfigResponse;
import edu.drariza.follow.GetFullFollowRecordRequest;
import edu.drariza.follow.GetFullFollowRecordResponse;
import edu.drariza.handup.PutDownRequest;
import edu.drariza.handup.PutDownResponse;
import edu.drariza.courseware.GetRoomPreloadInfoRequest;
import edu.drariza.courseware.GetRoomPreloadInfoResponse;
import edu.drariza.page.Courseware;
import edu.drariza.page.GetCommonResourceRequest;
import edu.drariza.page.GetCommonResourceResponse;
import edu.drariza.page.GetCoursewareResourceRequest;
import edu.drariza.page.GetCoursewareResourceResponse;
import edu.drariza.page.GetRoomCoursewareRequest;
import edu.drariza.page.GetRoomCoursewareResponse;
import edu.drariza.playback.ChatBlock;
import edu.drariza.playback.ChatPlayback;
import edu.drariza.playback.EnterPlaybackRequest;
import edu.drariza.playback.EnterPlaybackResponse;
import edu.drariza.playback.LeavePlaybackRequest;
import edu.drariza.playback.LeavePlaybackResponse;
import edu.drariza.playback.VideoInfo;
import edu.drariza.room.EnterRoomRequest;
import edu.drariza.room.EnterRoomResponse;
import edu.drariza.room.ExitRoomRequest;
import edu.drariza.room.ExitRoomResponse;
import edu.drariza.room.RoomDataUploadRequest;
import edu.drariza.room.RoomDataUploadResponse;
import edu.drariza.stage.ApplyLinkMicRequest;
import edu.drariza.stage.ApplyLinkMicResponse;
import edu.drariza.stage.GetApplicantMicInfoRequest;
import edu.drariza.stage.GetApplicantMicInfoResponse;
import edu.drariza.stage.UnapplyLinkMicRequest;
import edu.drariza.stage.UnapplyLinkMicResponse;
import edu.drariza.student.list.GetUserListRequest;
import edu.drariza.student.list.GetUserListResponse;
import edu.drariza.student.list.UserAttr;
import edu.drariza.student.list.UserInClassStatus;
import edu.drariza.student.list.UserRoomInfo;
import edu.drariza.student.list.UserStatistic;
import edu.drariza.user.GetUserEquipmentRequest;
import edu.drariza.user.GetUserEquipmentResponse;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;

public final class ClassroomServer {
    private static final String POLL = "/classroom/channel/v1/poll/";
    private static final String LOCAL = "/local/classroom/";
    /** Placeholder page colours, one a page, text on them stays readable. */
    private static final Color[] PAGE_COLOURS = {new Color(0x4A90D9), new Color(0x7BC67E), new Color(0xF5A623)};

    /** Seconds between a link-mic applicant's polls of its place. */
    private static final int MIC_ORDER_INTERVAL = 2;

    private final LocalBackend backend;
    private final JsonObject user;
    private final Map<String, ClassroomRoom> rooms = new HashMap<>();
    /** The tokens that the local backend gave, each with a room it is for ("token room"; room "" for the device check). */
    private final java.util.Set<String> tokens = new java.util.HashSet<>();
    private final Map<String, Rpc<?>> rpcs = new LinkedHashMap<>();
    /** The device checks' results that the app uploaded, in order. */
    private final List<UploadRequest> detections = new ArrayList<>();
    /** Every other classroom report that the app sent (room data, acks...), by path, in order. */
    private final List<String> reports = new ArrayList<>();

    /** A request's caller, from its Classroom-Token header, and the server's own address. */
    static final class Call {
        final String userId;
        final String roomId;
        final String token;
        final String baseUrl;
        final ClassroomRoom room;

        Call(String userId, String roomId, String token, String baseUrl, ClassroomRoom room) {
            this.userId = userId;
            this.roomId = roomId;
            this.token = token;
            this.baseUrl = baseUrl;
            this.room = room;
        }
    }

    private static final class Rpc<Q> {
        final ProtoAdapter<Q> request;
        final BiFunction<Call, Q, Message<?, ?>> answer;

        Rpc(ProtoAdapter<Q> request, BiFunction<Call, Q, Message<?, ?>> answer) {
            this.request = request;
            this.answer = answer;
        }

        byte[] answer(Call call, byte[] body) throws IOException {
            return answer.apply(call, request.decode(body)).encode();
        }
    }

    /** The classes and user are the local backend's own, read under its lock. */
    ClassroomServer(LocalBackend backend, JsonObject user) {
        this.backend = backend;
        this.user = user;
        rpc("/classroom/room/v1/enter_room/", EnterRoomRequest.ADAPTER, this::enterRoom);
        rpc("/classroom/room/v1/exit_room/", ExitRoomRequest.ADAPTER, (call, q) -> {
            call.room.exit(call.userId);
            return new ExitRoomResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").build();
        });
        rpc("/classroom/playback/v1/enter_playback/", EnterPlaybackRequest.ADAPTER, this::enterPlayback);
        rpc("/classroom/playback/v1/leave_playback/", LeavePlaybackRequest.ADAPTER,
                (call, q) -> new LeavePlaybackResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").build());
        rpc("/classroom/courseware/page/v1/get_room_courseware/", GetRoomCoursewareRequest.ADAPTER,
                (call, q) -> new GetRoomCoursewareResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                        .courseware_list(call.room.coursewares(call.baseUrl))
                        .current_courseware_id(call.room.currentCourseware()).default_courseware_id(call.room.coursewareId).build());
        rpc("/classroom/courseware/follow/v1/full_follow_record/", GetFullFollowRecordRequest.ADAPTER, (call, q) ->
                new GetFullFollowRecordResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                        .follow_record_map(call.room.followRecords()).build());
        // the courseware preload at home: each room's courseware, then the coursewares' resources
        rpc("/classroom/room/v1/get_room_preload_info/", GetRoomPreloadInfoRequest.ADAPTER, (call, q) -> {
            Map<String, GetRoomPreloadInfoResponse.PreloadInfo> infos = new LinkedHashMap<>();
            for (String id : q.room_id_list) {
                ClassroomRoom room = room(id);
                if (room != null) infos.put(id, new GetRoomPreloadInfoResponse.PreloadInfo.Builder().courseware_id(room.currentCourseware()).build());
            }
            return new GetRoomPreloadInfoResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").preload_info_map(infos).build();
        });
        rpc("/classroom/courseware/page/v1/get_courseware_resource/", GetCoursewareResourceRequest.ADAPTER, (call, q) -> {
            Map<String, Courseware> byId = new LinkedHashMap<>();
            List<ClassroomRoom> known;
            synchronized (this) {
                known = new ArrayList<>(rooms.values());
            }
            for (ClassroomRoom room : known) {
                for (Courseware c : room.coursewares(call.baseUrl)) {
                    if (q.courseware_id_list.contains(c.courseware_id)) byId.put(c.courseware_id, c);
                }
            }
            // in the order asked (the coming classes first)
            List<Courseware> list = new ArrayList<>();
            for (String id : q.courseware_id_list) {
                if (byId.containsKey(id)) list.add(byId.get(id));
            }
            return new GetCoursewareResourceResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").courseware_list(list).build();
        });
        // the rooms' coursewares share no common resources: none of the asked versions is held
        rpc("/classroom/courseware/page/v1/get_common_resource/", GetCommonResourceRequest.ADAPTER, (call, q) ->
                new GetCommonResourceResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").build());
        // users and equipment
        rpc("/classroom/tools/student_list/v2/get_user_list/", GetUserListRequest.ADAPTER, this::userList);
        // the student's performance mode (the settings' smooth-mode switch), kept and sent in the user state
        rpc("/classroom/media/equipment/v2/update_performance_mode/", UpdatePerformanceModeRequest.ADAPTER, (call, q) -> {
            call.room.performance(q.user_performance_mode);
            return new UpdatePerformanceModeResponse.Builder().buildResponse();
        });
        rpc("/classroom/media/equipment/v2/get_user_equipment/", GetUserEquipmentRequest.ADAPTER,
                (call, q) -> new GetUserEquipmentResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                        .user_microphone_state(microphone()).user_camera_state(camera()).build());
        // the link-mic queue: students apply for the teacher's open call and poll their place
        rpc("/classroom/media/link_mic/v1/apply/", ApplyLinkMicRequest.ADAPTER, (call, q) -> call.room.applyMic(call.userId)
                ? new ApplyLinkMicResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").build()
                : new ApplyLinkMicResponse.Builder().err_no(ErrNo.NOT_FOUND).err_tips("no open call").build());
        rpc("/classroom/media/link_mic/v1/unapply/", UnapplyLinkMicRequest.ADAPTER, (call, q) -> {
            call.room.unapplyMic(call.userId);
            return new UnapplyLinkMicResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").build();
        });
        rpc("/classroom/media/link_mic/v1/get_applicant_mic_info/", GetApplicantMicInfoRequest.ADAPTER, (call, q) -> {
            int[] order = call.room.micOrder(q.link_mic_id, call.userId);
            return order == null
                    ? new GetApplicantMicInfoResponse.Builder().err_no(ErrNo.NOT_FOUND).err_tips("call " + q.link_mic_id + " is not open").build()
                    : new GetApplicantMicInfoResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                            .fetch_interval(String.valueOf(MIC_ORDER_INTERVAL)).rank(order[0]).cur_apply_mic_cnt(order[1]).build();
        });
        // room tools
        rpc("/classroom/tools/handup/v1/put_down", PutDownRequest.ADAPTER, (call, q) -> {
            call.room.putDown(call.userId);
            return new PutDownResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").build();
        });
        rpc("/classroom/envelope/v1/config/", EnvelopeGetConfigRequest.ADAPTER, (call, q) -> new EnvelopeGetConfigResponse.Builder()
                .err_no(ErrNo.SUCCESS).err_tips("").batter_envelopeConfig(envelopeConfig()).build());
        rpc("/classroom/tools/feedback/v1/get_feedback_status/", GetFeedbackStatusRequest.ADAPTER, (call, q) ->
                new GetFeedbackStatusResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                        .feedback_status(call.room == null ? FeedbackStatus.FeedbackStatusUnknown
                                : call.room.feedbackStatus(q.target_uid == null || q.target_uid.isEmpty() ? call.userId : q.target_uid))
                        .claim_user_name("").build());
        // the monitor: the room's students and each student's device info
        rpc("/classroom/tools/student_list/v1/student_statistic/", GetStudentStatisticRequest.ADAPTER, this::studentStatistic);
        rpc("/classroom/room/v1/upload_user_local_info/", UploadUserLocalInfoRequest.ADAPTER, (call, q) -> {
            call.room.localInfo(call.userId, q.local_info);
            return new UploadUserLocalInfoResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").build();
        });
        rpc("/classroom/room/v1/get_user_local_info/", GetUserLocalInfoRequest.ADAPTER, (call, q) ->
                new GetUserLocalInfoResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                        .local_info(call.room.localInfo(q.user_id)).build());
        rpc("/classroom/room/v1/set_supervise_user/", SetSuperviseUserRequest.ADAPTER, (call, q) -> {
            report("/classroom/room/v1/set_supervise_user/");
            return new SetSuperviseUserResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").build();
        });
        // reports: kept in order
        rpc("/classroom/media/detect/v1/upload/", UploadRequest.ADAPTER, (call, q) -> {
            synchronized (this) {
                detections.add(q);
            }
            return new UploadResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").build();
        });
        rpc("/classroom/tools/room_data/v1/upload/", RoomDataUploadRequest.ADAPTER, (call, q) -> {
            report("/classroom/tools/room_data/v1/upload/");
            return new RoomDataUploadResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").interval("30").build();
        });
        rpc("/classroom/elephant/channel_ack/v1/batch_ack_msg/", BatchAckMsgRequest.ADAPTER, (call, q) -> {
            report("/classroom/elephant/channel_ack/v1/batch_ack_msg/");
            return new BatchAckMsgResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").build();
        });
    }

    /** Paths whose caller may hold the device check's token (no room). */
    private static final java.util.Set<String> NO_ROOM = new java.util.HashSet<>(java.util.Arrays.asList(
            "/classroom/media/detect/v1/upload/", "/classroom/tools/feedback/v1/get_feedback_status/"));

    private static UserMicrophoneState microphone() {
        return new UserMicrophoneState.Builder().version(1L).microphone_open(true).enable_push_audio(true)
                .has_auth(true).device_exist(true).build();
    }

    private static UserCameraState camera() {
        return new UserCameraState.Builder().version(1L).camera_open(true).enable_push_video(true)
                .has_auth(true).device_exist(true).build();
    }

    /** The rooms' red envelope game: 3 s to get ready, 10 s of taps, 3 s to count; more taps, more coins. */
    private static BatterEnvelopeConfig envelopeConfig() {
        List<BatterEnvelopeStageReward> stages = new ArrayList<>();
        int[][] rewards = {{10, 1}, {20, 2}, {40, 3}};
        for (int[] r : rewards) {
            stages.add(new BatterEnvelopeStageReward.Builder().least_batter_cnt(r[0]).currency_cnt(r[1]).build());
        }
        return new BatterEnvelopeConfig.Builder().prepare_second_cnt(3).batter_second_cnt(10).calculate_second_cnt(3)
                .stage_reward(stages).build();
    }

    /** The users asked for (the teacher or users in the room), else everyone in the room from offset, up to limit. */
    private GetUserListResponse userList(Call call, GetUserListRequest q) {
        Map<String, String> users = call.room.users();
        users.put(call.room.teacherId, call.room.teacherName);
        List<UserAttr> list = new ArrayList<>();
        if (!q.user_id_list.isEmpty()) {
            for (String id : q.user_id_list) {
                if (users.containsKey(id)) list.add(userAttr(id, users.get(id)));
            }
        } else {
            users.remove(call.room.teacherId);
            int skip = q.offset == null ? 0 : q.offset;
            for (Map.Entry<String, String> u : users.entrySet()) {
                if (skip-- > 0) continue;
                if (q.limit != null && q.limit > 0 && list.size() >= q.limit) break;
                list.add(userAttr(u.getKey(), u.getValue()));
            }
        }
        return new GetUserListResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").user_list(list).build();
    }

    /**
     * The room's students as the monitor lists them: each one in the room now, attending and in class
     * in the order they entered, and the app's student, not attending while not in the room; only
     * those the request names, when it names any.
     */
    private GetStudentStatisticResponse studentStatistic(Call call, GetStudentStatisticRequest q) {
        Map<String, String> students = call.room.users();
        students.remove(call.room.teacherId);
        RoomUserBaseInfo self = student();
        String absent = students.containsKey(self.user_id) ? "" : self.user_id;
        students.putIfAbsent(self.user_id, self.user_name);
        Map<String, UserStatistic> statistics = new LinkedHashMap<>();
        Map<String, UserRoomInfo> rooms = new LinkedHashMap<>();
        long order = 0;
        for (Map.Entry<String, String> u : students.entrySet()) {
            order++;
            if (!q.user_id_list.isEmpty() && !q.user_id_list.contains(u.getKey())) continue;
            statistics.put(u.getKey(), new UserStatistic.Builder().user_id(u.getKey()).attend(!u.getKey().equals(absent))
                    .user_in_class_status(UserInClassStatus.UserInClassStatusUnknown).first_enter_time(order)
                    .microphone_open_cnt(0).on_stage_cnt(0).cocos_auth_cnt(0).genius_star(String.valueOf(stars(call.roomId, u.getKey()))).build());
            rooms.put(u.getKey(), new UserRoomInfo.Builder().user_id(u.getKey()).user_name(u.getValue()).remark_name("").build());
        }
        return new GetStudentStatisticResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").total(statistics.size())
                .user_statistic_map(statistics).user_room_map(rooms).build();
    }

    /** The stars a student earned in the room's class (envelopes, praises): the in-class server keeps the app's student's; a classmate's none. */
    private long stars(String roomId, String userId) {
        return userId.equals(student().user_id) ? backend.inClass().room(roomId).stars : 0;
    }

    private static UserAttr userAttr(String id, String nickname) {
        return new UserAttr.Builder().user_id(id).nickname(nickname).avatar_url("").build();
    }

    private <Q> void rpc(String path, ProtoAdapter<Q> request, BiFunction<Call, Q, Message<?, ?>> answer) {
        rpcs.put(path, new Rpc<>(request, answer));
    }

    /** Records a token that the local backend gave for a room ("" for the device check). */
    synchronized void admit(String token, String roomId) {
        tokens.add(token + " " + roomId);
    }

    /** The room of a class of the local backend, made on first use; null when there is none. */
    ClassroomRoom room(String roomId) {
        synchronized (this) {
            if (rooms.containsKey(roomId)) return rooms.get(roomId);
        }
        JsonObject found = null;
        synchronized (backend) {
            found = backend.courses.classOfRoom(roomId);
        }
        if (found == null) return null;
        ClassroomRoom made = new ClassroomRoom(found);
        synchronized (this) {
            return rooms.computeIfAbsent(roomId, id -> made);
        }
    }

    /** The teacher's side of a room (see ClassroomTeacher); throws when there is no such room. */
    public ClassroomTeacher teacher(String roomId) {
        ClassroomRoom room = room(roomId);
        if (room == null) throw new IllegalArgumentException("no room " + roomId);
        return new ClassroomTeacher(room);
    }

    /** The app's device: the one its classroom settings request named (device_id), the latest; "" before any. */
    public String device() {
        List<String> queries = backend.settingsQueries();
        for (int i = queries.size() - 1; i >= 0; i--) {
            if (!queries.get(i).contains("caller_name=classroom")) continue;
            for (String field : queries.get(i).split("&")) {
                if (field.startsWith("device_id=")) return field.substring("device_id=".length());
            }
        }
        return "";
    }

    /** The ids of the users in a room now. */
    public List<String> usersIn(String roomId) {
        ClassroomRoom room = room(roomId);
        return room == null ? Collections.emptyList() : new ArrayList<>(room.users().keySet());
    }

    /** Another student enters the room (a classmate, as a second app would); false when there is no such room. */
    public boolean classmateEnters(String roomId, String userId, String nickname) {
        ClassroomRoom room = room(roomId);
        if (room != null) room.enter(userId, nickname);
        return room != null;
    }

    /** The paths of the reports that the classroom sent, in order. */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    /** The device checks' results that the app uploaded, in order. */
    public synchronized List<UploadRequest> detections() {
        return new ArrayList<>(detections);
    }

    synchronized void report(String path) {
        reports.add(path);
    }

    private EnterRoomResponse enterRoom(Call call, EnterRoomRequest q) {
        ClassroomRoom room = call.room;
        boolean supervisor = q.client_type == ClientType.ClientTypeSupervisor;
        String nickname = nickname();
        if (supervisor) {
            room.watch(call.userId);
        } else {
            room.enter(call.userId, nickname);
        }
        ChannelConfig channel = new ChannelConfig.Builder().frontier_url("").backup_frontier_url("")
                .short_poll_url(Collections.singletonList(call.baseUrl + POLL + "?room_id=" + room.roomId)).build();
        RtcConfig rtc = new RtcConfig.Builder().rtc_room_id(room.roomId).rtc_uid(call.userId).rtc_token(call.token)
                .rtc_app_id("local").rtc_bid("local").build();
        UserState state = room.userState().seq_id(1L).user_micro_state(microphone()).user_camera_state(camera()).build();
        return new EnterRoomResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").heartbeat_timeout_second(60)
                .room_info(room.info()).fsm(room.fsm()).channel_conf(channel).rtc_conf(rtc).user_state(state)
                .user_info(new RoomUserBaseInfo.Builder().user_id(call.userId).user_name(nickname).avatar_url("").build())
                .build();
    }

    /** A finished class's playback: the teacher's video over the class's time and the room's record. */
    private EnterPlaybackResponse enterPlayback(Call call, EnterPlaybackRequest q) {
        ClassroomRoom room = call.room;
        if (!room.finished()) {
            return new EnterPlaybackResponse.Builder().err_no(ErrNo.NOT_FOUND).err_tips("class " + room.classId + " is not over").build();
        }
        String files = call.baseUrl + LOCAL + "playback/" + room.roomId + "/";
        VideoInfo video = new VideoInfo.Builder().uid(room.teacherId).vid("vid-" + room.classId).start_time(room.beginMs)
                .duration(room.endMs - room.beginMs).play_auth_token(call.token).build();
        return new EnterPlaybackResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").room_info(room.info())
                .teacher_video_info(video).room_message_url(files + "room.msg").self_message_url(files + "self.msg")
                .chat_info(new ChatPlayback.Builder().link_prefix(files).blocks(chatBlocks(room)).build())
                .user_info(new RoomUserBaseInfo.Builder().user_id(call.userId).user_name(nickname()).avatar_url("").build())
                .build();
    }

    /** The playback's chat blocks, one a part of the class: chat-N (N from 0) from its start to the next's. */
    private static List<ChatBlock> chatBlocks(ClassroomRoom room) {
        List<ChatBlock> blocks = new ArrayList<>();
        for (int n = 0; n < ClassroomRoom.PAGES; n++) {
            blocks.add(new ChatBlock.Builder().block_key("chat-" + n).start_time(room.chatBlockStart(n))
                    .end_time(n == ClassroomRoom.PAGES - 1 ? room.endMs : room.chatBlockStart(n + 1)).build());
        }
        return blocks;
    }

    private String nickname() {
        synchronized (backend) {
            String nick = user.get("nick_name").getAsString();
            return nick.isEmpty() ? "Student " + user.get("student_id").getAsString() : nick;
        }
    }

    /** The student who uses the app, as the rooms show it: id, name and avatar. */
    RoomUserBaseInfo student() {
        synchronized (backend) {
            return new RoomUserBaseInfo.Builder().user_id(user.get("student_id").getAsString()).user_name(nickname())
                    .avatar_url(user.get("avatar").getAsString()).build();
        }
    }

    /** Answers the request when its path is the classroom's; false leaves it to the local backend. */
    boolean handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String baseUrl = "http://localhost:" + exchange.getLocalAddress().getPort();
        if (path.startsWith(LOCAL)) {
            return local(exchange, path.substring(LOCAL.length()));
        }
        Rpc<?> rpc = rpcs.get(path);
        if (rpc == null && !path.equals(POLL)) return false;
        Call call = call(exchange, baseUrl, NO_ROOM.contains(path));
        if (call == null) {
            send(exchange, 401, "text/plain", "no such room or token".getBytes(StandardCharsets.UTF_8));
            return true;
        }
        byte[] answer;
        if (rpc == null) {
            answer = call.room.poll(query(exchange, "cursor"), call.userId).encode();
        } else {
            try {
                answer = rpc.answer(call, exchange.getRequestBody().readAllBytes());
            } catch (IOException | RuntimeException e) {
                send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                return true;
            }
        }
        send(exchange, 200, "application/x-protobuf", answer);
        return true;
    }

    /**
     * The caller from the Classroom-Token header (user_id=U;room_id=R;token=T): the token must be one
     * that enter_classroom gave for that room, or one of its form for the room's class (the device check's, for no room, where noRoom); null otherwise.
     */
    private Call call(HttpExchange exchange, String baseUrl, boolean noRoom) {
        Map<String, String> fields = new HashMap<>();
        String header = exchange.getRequestHeaders().getFirst("Classroom-Token");
        for (String field : header == null ? new String[0] : header.split(";")) {
            int eq = field.indexOf('=');
            if (eq > 0) fields.put(field.substring(0, eq).trim(), field.substring(eq + 1).trim());
        }
        String roomId = fields.getOrDefault("room_id", "");
        String token = fields.getOrDefault("token", "");
        ClassroomRoom room = room(roomId);
        boolean given;
        synchronized (this) {
            given = tokens.contains(token + " " + roomId);
        }
        // A token of the form enter_classroom gives for the room's class and the student (token-<class id>-<student id>) is admitted too.
        if (!given && (room == null || !token.equals("token-" + room.classId + "-" + backend.studentId()))) return null;
        if (room == null && !(noRoom && roomId.isEmpty())) return null;
        return new Call(fields.getOrDefault("user_id", ""), roomId, token, baseUrl, room);
    }

    /** Files and the teacher's console: page images, playback records, POST teacher/. */
    private boolean local(HttpExchange exchange, String rest) throws IOException {
        String[] parts = rest.split("/");
        if (parts.length == 3 && parts[0].equals("page") && room(parts[1]) != null) {
            int n = Integer.parseInt(parts[2].replace(".png", ""));
            if (n < 1 || n > ClassroomRoom.PAGES) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "image/png", page(n));
            }
            return true;
        }
        if (parts.length == 3 && parts[0].equals("courseware") && room(parts[1]) != null) {
            // The courseware's page: its placeholder pages one under another.
            StringBuilder html = new StringBuilder("<html><body>");
            for (int n = 1; n <= ClassroomRoom.PAGES; n++) html.append("<img src=\"../../page/").append(parts[1]).append('/').append(n).append(".png\">");
            byte[] page = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            if (!parts[2].equals(ClassroomRoom.ZIP)) {
                send(exchange, 200, "text/html", page);
                return true;
            }
            // Its package for the preload: the page and its page images.
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                out.putNextEntry(new java.util.zip.ZipEntry("index.html"));
                out.write(page);
                for (int n = 1; n <= ClassroomRoom.PAGES; n++) {
                    out.putNextEntry(new java.util.zip.ZipEntry(n + ".png"));
                    out.write(page(n));
                }
            }
            send(exchange, 200, "application/zip", zip.toByteArray());
            return true;
        }
        if (parts.length == 3 && parts[0].equals("playback") && room(parts[1]) != null) {
            // The room's record, its chat blocks (chat-N); the user's own messages (self.msg) are none.
            ClassroomRoom room = room(parts[1]);
            byte[] file = parts[2].equals("room.msg") ? room.record()
                    : parts[2].matches("chat-[0-9]") ? room.chatBlock(parts[2].charAt(5) - '0') : new byte[0];
            send(exchange, 200, "application/octet-stream", file);
            return true;
        }
        if (parts.length == 1 && parts[0].equals("classmate")) {
            JsonObject q = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            boolean done = q.has("room_id") && q.has("user_id") && classmateEnters(q.get("room_id").getAsString(),
                    q.get("user_id").getAsString(), q.has("name") ? q.get("name").getAsString() : q.get("user_id").getAsString());
            send(exchange, done ? 200 : 404, "application/json", ("{\"entered\":" + done + "}").getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (parts.length == 1 && parts[0].equals("teacher")) {
            JsonObject q = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String roomId = q.has("room_id") ? q.get("room_id").getAsString() : "";
            if (room(roomId) == null) {
                send(exchange, 404, "application/json", "{\"error\":\"no room\"}".getBytes(StandardCharsets.UTF_8));
                return true;
            }
            ClassroomTeacher teacher = teacher(roomId);
            boolean done = true;
            if (q.has("page")) {
                done = teacher.turnPage(q.get("page").getAsInt());
            } else if (q.has("stage")) {
                teacher.stage(q.get("stage").getAsBoolean());
            } else if (q.has("status")) {
                Fsm.RoomStatus status = Fsm.RoomStatus.valueOf(q.get("status").getAsString());
                teacher.fsm(f -> {
                    f.room_status(status);
                    if (status == Fsm.RoomStatus.Close) f.close_info(InClassServer.closing());
                });
            } else if (q.has("performance")) {
                teacher.performanceMode(UserPerformanceMode.valueOf(q.get("performance").getAsString()));
            } else if (q.has("ring")) {
                teacher.ring();
            } else if (q.has("kick_out")) {
                teacher.kickOut(q.get("kick_out").getAsString(), q.has("device_id") ? q.get("device_id").getAsString() : device(),
                        q.has("tips") ? q.get("tips").getAsString() : "你已被老师移出教室");
            } else if (q.has("msg_type")) {
                teacher.send(q.get("msg_type").getAsString(),
                        Base64.getDecoder().decode(q.has("payload") ? q.get("payload").getAsString() : ""));
            } else {
                done = false;
            }
            send(exchange, done ? 200 : 400, "application/json",
                    ("{\"seq_id\":" + teacher.state().seq_id + "}").getBytes(StandardCharsets.UTF_8));
            return true;
        }
        return false;
    }

    /** Page n's placeholder: one solid colour a page. */
    private static byte[] page(int n) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(PAGE_COLOURS[(n - 1) % PAGE_COLOURS.length]);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String field : query == null ? new String[0] : query.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0 && field.substring(0, eq).equals(name)) {
                return URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
