// Stand-in for the classroom's in-class services on this machine: quiz, text answer, vote, red
// envelope, hand-up, chat, praise (stimulate), the classroom's problem feedback and the class evaluation.
// It answers their RPCs (protobuf bodies) from each room's state, records what the student sends
// and computes the results (a quiz's judgement, an envelope's stars, a vote's record). The teacher's
// console side of the same features (a quiz or vote begun and ended, an envelope sent, a praise, a
// chat line, a hand answered) is in the methods under "Teacher", which set the room's state and
// give the channel message that the console sends.
package localbackend;

import com.edu.npy.answer.ui.bean.ClickerFsm;
import com.edu.npy.answer.ui.bean.ClickerUserAnswer;
import com.edu.npy.answer.ui.bean.ClickerUserAnswerList;
import com.edu.npy.answer.ui.bean.GetReviewTextClickerAnswerResponse;
import com.edu.npy.answer.ui.bean.GetUserClickerAnswerListRequest;
import com.edu.npy.answer.ui.bean.GetUserClickerAnswerListResponse;
import com.edu.npy.answer.ui.bean.SubmitClickerAnswerRequest;
import com.edu.npy.answer.ui.bean.SubmitClickerAnswerResponse;
import com.edu.npy.answer.ui.bean.TextClickerReviewAnswer;
import com.edu.npy.room.feedback.bean.EvaluationConfig;
import com.edu.npy.room.feedback.bean.EvaluationDimensionConfig;
import com.edu.npy.room.feedback.bean.EvaluationGradeConfig;
import com.edu.npy.room.feedback.bean.EvaluationLabelList;
import com.edu.npy.room.feedback.bean.EvaluationSubmitRecord;
import com.edu.npy.room.feedback.bean.EvaluationTextConfig;
import com.edu.npy.room.feedback.bean.GetConfigEvaluationRequest;
import com.edu.npy.room.feedback.bean.GetConfigEvaluationResponse;
import com.edu.npy.room.feedback.bean.SubmitEvaluationRequest;
import com.edu.npy.room.feedback.bean.SubmitEvaluationResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.wire.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import edu.drariza.chat.ChatChannelMessage;
import edu.drariza.chat.ChatItem;
import edu.drariza.common.ErrNo;
import edu.drariza.common.FeedbackStatus;
import edu.drariza.common.Fsm;
import edu.drariza.common.FsmCloseInfoData;
import edu.drariza.common.FsmField;
import edu.drariza.common.UserFeedbackStatus;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.common.UserHandUpAttr;
import edu.drariza.common.UserRoomRole;
import edu.drariza.envelope.BatterEnvelopeConfig;
import edu.drariza.envelope.BatterEnvelopeStageReward;
import edu.drariza.envelope.EnvelopeBarrageListResponse;
import edu.drariza.envelope.EnvelopeFsmData;
import edu.drariza.envelope.EnvelopeGetConfigResponse;
import edu.drariza.envelope.EnvelopeReceiveInfo;
import edu.drariza.envelope.EnvelopeReceiveRequest;
import edu.drariza.envelope.EnvelopeReceiveResponse;
import edu.drariza.envelope.EnvelopeUserRecordRequest;
import edu.drariza.envelope.EnvelopeUserRecordResponse;
import edu.drariza.feedback.GetProblemTypeListResponse;
import edu.drariza.feedback.ProblemType;
import edu.drariza.feedback.SubmitFeedbackRequestV2;
import edu.drariza.feedback.SubmitFeedbackResponseV2;
import edu.drariza.handup.HandupRequest;
import edu.drariza.handup.HandupResponse;
import edu.drariza.handup.PutDownResponse;
import edu.drariza.quiz.AnswerState;
import edu.drariza.quiz.GetUserFullQuizRecordRequest;
import edu.drariza.quiz.GetUserFullQuizRecordResponse;
import edu.drariza.quiz.Quiz;
import edu.drariza.quiz.QuizData;
import edu.drariza.quiz.QuizQuestion;
import edu.drariza.quiz.QuizRecord;
import edu.drariza.quiz.QuizState;
import edu.drariza.quiz.SubmitQuizRequest;
import edu.drariza.quiz.SubmitQuizResponse;
import edu.drariza.quiz.UserQuestionRecord;
import edu.drariza.quiz.UserQuizRecord;
import edu.drariza.stimulate.StimulateMessageToOne;
import edu.drariza.vote.GetUserVoteRecordRequest;
import edu.drariza.vote.GetUserVoteRecordResponse;
import edu.drariza.vote.SubmitVoteRequest;
import edu.drariza.vote.SubmitVoteResponse;
import edu.drariza.vote.UserVoteRecord;
import edu.drariza.vote.VoteData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.BiConsumer;

public final class InClassServer implements HttpHandler {
    /** The in-class services' paths; each is its own context of the backend's server. */
    static final String[] PREFIXES = {"/classroom/courseware/quiz/", "/classroom/tools/vote/", "/classroom/envelope/",
            "/classroom/tools/handup/", "/classroom/tools/feedback/", "/classroom/evaluation/",
            "/classroom/tools/clicker/"};
    /** The stars of an envelope opened with fewer clicks than its first stage. */
    public static final int ENVELOPE_LEAST_STARS = 1;
    private static final String MIME_TYPE = "application/x-protobuf";
    /** The teacher's console over HTTP, see console(). */
    static final String CONSOLE = "/local/inclass/teacher/";

    private final ClassroomServer classroom;
    private final Map<String, Room> rooms = new HashMap<>();
    /** Told each room's submitted evaluation (its record as JSON), which the class then shows as its comment. */
    BiConsumer<String, String> onEvaluated = (roomId, record) -> { };
    /** Told the stars a student earns in class (envelope, praise), which the student's balance then holds. */
    java.util.function.LongConsumer onStars = stars -> { };

    /** What one room holds: what the teacher began and what the student sent. */
    public static final class Room {
        final Map<String, Quiz> quizzes = new LinkedHashMap<>();
        final Map<String, QuizState> quizStates = new HashMap<>();
        public final Map<String, UserQuizRecord> quizRecords = new HashMap<>();
        final Map<String, VoteData> votes = new HashMap<>();
        final Map<String, Boolean> votesOpen = new HashMap<>();
        public final Map<String, List<Integer>> voteRecords = new HashMap<>();
        final Map<String, BatterEnvelopeConfig> envelopes = new HashMap<>();
        public final Map<String, EnvelopeReceiveInfo> envelopeRecords = new LinkedHashMap<>();
        /** The classmates' grabs: envelope id to the classmate's id to the classmate's best record. */
        public final Map<String, Map<String, EnvelopeReceiveInfo>> classmateRecords = new HashMap<>();
        public long stars;
        public UserHandUpAttr handUp;
        public final List<SubmitFeedbackRequestV2> problems = new ArrayList<>();
        public EvaluationSubmitRecord evaluation;
        final Map<String, Boolean> clickersOpen = new HashMap<>();
        final Map<String, Long> clickerBegins = new HashMap<>();
        public final Map<String, List<ClickerUserAnswer>> clickerAnswers = new HashMap<>();
        int chatSeq;
    }

    public InClassServer(ClassroomServer classroom) {
        this.classroom = classroom;
    }

    public void register(HttpServer server) {
        for (String prefix : PREFIXES) server.createContext(prefix, this);
        server.createContext(CONSOLE, this::console);
    }

    /** The room's state, made on first use. */
    public synchronized Room room(String roomId) {
        return rooms.computeIfAbsent(roomId == null ? "" : roomId, id -> new Room());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = read(exchange.getRequestBody());
        Message<?, ?> answer;
        try {
            synchronized (this) {
                answer = answer(path.endsWith("/") ? path : path + "/", body);
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 400, new byte[0]);
            return;
        }
        if (answer == null) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, answer.encode());
        }
    }

    private Message<?, ?> answer(String path, byte[] body) throws IOException {
        switch (path) {
            case "/classroom/courseware/quiz/v1/user_full_quiz_record/":
                return fullQuizRecord(GetUserFullQuizRecordRequest.ADAPTER.decode(body));
            case "/classroom/courseware/quiz/v1/submit_quiz/":
                return submitQuiz(SubmitQuizRequest.ADAPTER.decode(body));
            case "/classroom/tools/vote/v1/submit_vote/":
                return submitVote(SubmitVoteRequest.ADAPTER.decode(body));
            case "/classroom/tools/vote/v1/user_vote_record/":
                return voteRecord(GetUserVoteRecordRequest.ADAPTER.decode(body));
            case "/classroom/envelope/v1/config/":
                return new EnvelopeGetConfigResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                        .batter_envelopeConfig(envelopeConfig()).build();
            case "/classroom/envelope/v1/receive/":
                return receiveEnvelope(EnvelopeReceiveRequest.ADAPTER.decode(body));
            case "/classroom/envelope/v1/user_record/":
                return envelopeRecord(EnvelopeUserRecordRequest.ADAPTER.decode(body));
            case "/classroom/envelope/v1/barrage_list/":
                return envelopeRank(edu.drariza.envelope.EnvelopeBarrageListRequest.ADAPTER.decode(body));
            case "/classroom/tools/handup/v1/handup/":
                return handUp(HandupRequest.ADAPTER.decode(body));
            case "/classroom/tools/handup/v1/put_down/":
                return putDown(edu.drariza.handup.PutDownRequest.ADAPTER.decode(body).room_id);
            case "/classroom/tools/feedback/v1/problem_type_list/":
                return problemTypes();
            case "/classroom/tools/feedback/v2/submit_feedback/":
                return submitProblem(SubmitFeedbackRequestV2.ADAPTER.decode(body));
            case "/classroom/tools/feedback/v1/get_feedback_status/":
                return feedbackStatus(edu.drariza.devicedetect.GetFeedbackStatusRequest.ADAPTER.decode(body).room_id);
            case "/classroom/evaluation/v1/get_config_evaluation/":
                return evaluationConfig(GetConfigEvaluationRequest.ADAPTER.decode(body).room_id);
            case "/classroom/evaluation/v1/submit_evaluation/":
                return submitEvaluation(SubmitEvaluationRequest.ADAPTER.decode(body));
            case "/classroom/tools/clicker/v1/submit_answer/":
                return submitClicker(SubmitClickerAnswerRequest.ADAPTER.decode(body));
            case "/classroom/tools/clicker/v1/get_user_answer_list/":
                return clickerAnswers(GetUserClickerAnswerListRequest.ADAPTER.decode(body));
            case "/classroom/tools/clicker/v1/get_review_text_answer/":
                return new GetReviewTextClickerAnswerResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                        .review_answers(new TextClickerReviewAnswer.Builder().version(0).build()).build();
            default:
                return null;
        }
    }

    // ---- Text answer (clicker)

    /** One answer a student while the clicker is open; an empty one is refused. */
    private SubmitClickerAnswerResponse submitClicker(SubmitClickerAnswerRequest req) {
        Room room = room(req.room_id);
        if (!Boolean.TRUE.equals(room.clickersOpen.get(req.clicker_id))) {
            return new SubmitClickerAnswerResponse(ErrNo.TEXT_CLICKER_SUBMIT_AFTER_FINISH, "the answer is closed", null);
        }
        if (req.answer == null || req.answer.text_answer == null || req.answer.text_answer.trim().isEmpty()) {
            return new SubmitClickerAnswerResponse(ErrNo.PARAMS_ERROR, "empty answer", null);
        }
        List<ClickerUserAnswer> answers = room.clickerAnswers.computeIfAbsent(req.clicker_id, id -> new ArrayList<>());
        if (!answers.isEmpty()) {
            return new SubmitClickerAnswerResponse(ErrNo.TEXT_CLICKER_USER_ANSWER_HAVE_SUBMIT, "already answered", null);
        }
        ClickerUserAnswer answer = new ClickerUserAnswer.Builder().answer_id(req.clicker_id + "-1").clicker_id(req.clicker_id)
                .answer(req.answer).submit_type(req.submit_type).submit_time_ms(System.currentTimeMillis()).build();
        answers.add(answer);
        return new SubmitClickerAnswerResponse(ErrNo.SUCCESS, "", answer);
    }

    private GetUserClickerAnswerListResponse clickerAnswers(GetUserClickerAnswerListRequest req) {
        List<ClickerUserAnswer> answers = room(req.room_id).clickerAnswers.get(req.clicker_id);
        Map<String, ClickerUserAnswerList> map = new HashMap<>();
        if (answers != null) map.put(req.clicker_id, new ClickerUserAnswerList.Builder().user_answer_list(answers).build());
        return new GetUserClickerAnswerListResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").clicker_answer_map(map).build();
    }

    // ---- Quiz

    private GetUserFullQuizRecordResponse fullQuizRecord(GetUserFullQuizRecordRequest req) {
        Room room = room(req.room_id);
        Map<String, QuizRecord> states = new HashMap<>();
        for (Map.Entry<String, QuizState> e : room.quizStates.entrySet()) {
            states.put(e.getKey(), new QuizRecord.Builder().quiz_state(e.getValue()).build());
        }
        return new GetUserFullQuizRecordResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                .quiz_list(new ArrayList<>(room.quizzes.values())).quiz_record_map(states)
                .user_quiz_record_map(new HashMap<>(room.quizRecords)).ea_cdn_prefix("").build();
    }

    /**
     * Judges each answered question against the quiz's right answers; a quiz not begun, one
     * answered before, or answers that answer nothing are refused.
     */
    private SubmitQuizResponse submitQuiz(SubmitQuizRequest req) {
        Room room = room(req.room_id);
        SubmitQuizResponse.Builder answer = new SubmitQuizResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("");
        Quiz quiz = room.quizzes.get(req.quiz_id);
        if (quiz == null || room.quizStates.get(req.quiz_id) != QuizState.QuizStateBegun) {
            return answer.err_no(ErrNo.NOT_FOUND).err_tips("quiz " + req.quiz_id + " has not begun").build();
        }
        if (room.quizRecords.containsKey(req.quiz_id)) {
            return answer.err_no(ErrNo.PARAMS_ERROR).err_tips("quiz " + req.quiz_id + " already answered").build();
        }
        Map<String, String> given = req.user_quiz_answer == null ? Collections.emptyMap()
                : req.user_quiz_answer.user_question_answer_map;
        Map<String, UserQuestionRecord> judged = new HashMap<>();
        int right = 0;
        for (QuizQuestion q : quiz.question_list) {
            String id = q.question.question_id;
            String userAnswer = given.get(id);
            if (userAnswer == null || chosen(userAnswer).isEmpty()) continue;
            boolean isRight = chosen(userAnswer).equals(chosen(q.question.answers));
            if (isRight) right++;
            judged.put(id, new UserQuestionRecord.Builder().user_answers(userAnswer)
                    .answer_state(isRight ? AnswerState.AnswerStateRight : AnswerState.AnswerStateUnknown).build());
        }
        if (judged.isEmpty()) {
            return answer.err_no(ErrNo.PARAMS_ERROR).err_tips("no answer").build();
        }
        UserQuizRecord record = new UserQuizRecord.Builder().user_question_record_map(judged).build();
        room.quizRecords.put(req.quiz_id, record);
        room.stars += right;
        return answer.user_quiz_record(record)
                .stimulate_content(right + "/" + quiz.question_list.size() + " right").build();
    }

    /**
     * The options an answer picks: the answer_result of its first answer (the app's answer JSON,
     * {"0":{"answer_result":["B"],...}}), or the letters of a plain answer such as "B" or "A,C".
     */
    static TreeSet<String> chosen(String answer) {
        TreeSet<String> keys = new TreeSet<>();
        try {
            JsonElement e = JsonParser.parseString(answer);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                    JsonObject info = entry.getValue().getAsJsonObject();
                    if (info.has("answer_result")) {
                        info.getAsJsonArray("answer_result").forEach(k -> keys.add(k.getAsString()));
                    }
                    return keys;
                }
                return keys;
            }
        } catch (RuntimeException notJson) {
            // a plain answer
        }
        for (String k : answer.split(",")) {
            if (!k.trim().isEmpty()) keys.add(k.trim());
        }
        return keys;
    }

    // ---- Vote

    private SubmitVoteResponse submitVote(SubmitVoteRequest req) {
        Room room = room(req.room_id);
        SubmitVoteResponse.Builder answer = new SubmitVoteResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                .room_id(req.room_id);
        VoteData vote = room.votes.get(req.vote_id);
        if (vote == null || !Boolean.TRUE.equals(room.votesOpen.get(req.vote_id))) {
            return answer.err_no(ErrNo.VOTE_NOT_BEGIN).err_tips("vote " + req.vote_id + " is not open").build();
        }
        if (req.select_options.isEmpty()) return answer.err_no(ErrNo.PARAMS_ERROR).err_tips("no option").build();
        for (int option : req.select_options) {
            if (option < 0 || option >= vote.option_list.size()) {
                return answer.err_no(ErrNo.PARAMS_ERROR).err_tips("no option " + option).build();
            }
        }
        room.voteRecords.put(req.vote_id, new ArrayList<>(req.select_options));
        return answer.user_vote_record(new UserVoteRecord.Builder().select_options(req.select_options).build()).build();
    }

    private GetUserVoteRecordResponse voteRecord(GetUserVoteRecordRequest req) {
        List<Integer> chosen = room(req.room_id).voteRecords.get(req.vote_id);
        return new GetUserVoteRecordResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                .has_submitted(chosen != null)
                .user_vote_record(new UserVoteRecord.Builder().select_options(chosen == null ? Collections.emptyList() : chosen).build())
                .build();
    }

    // ---- Red envelope

    /** Stars by clicks: 10 clicks give 3, 25 give 5, 40 give 8. */
    private static BatterEnvelopeConfig envelopeConfig() {
        return new BatterEnvelopeConfig.Builder().prepare_second_cnt(10).batter_second_cnt(10).calculate_second_cnt(2)
                .stage_reward(Arrays.asList(stage(10, 3), stage(25, 5), stage(40, 8))).build();
    }

    private static BatterEnvelopeStageReward stage(int clicks, int stars) {
        return new BatterEnvelopeStageReward.Builder().least_batter_cnt(clicks).currency_cnt(stars).build();
    }

    /**
     * The stars of the highest stage the clicks reach. The game reports its clicks as it goes: a
     * report with more clicks than the last raises the record, and the student gets the stars added.
     */
    private EnvelopeReceiveResponse receiveEnvelope(EnvelopeReceiveRequest req) {
        Room room = room(req.room_id);
        EnvelopeReceiveResponse.Builder answer = new EnvelopeReceiveResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("");
        BatterEnvelopeConfig config = room.envelopes.get(req.envelope_id);
        if (config == null) return answer.err_no(ErrNo.NOT_FOUND).err_tips("no envelope " + req.envelope_id).build();
        EnvelopeReceiveInfo had = room.envelopeRecords.get(req.envelope_id);
        int clicks = req.receive_type == null ? 0 : req.receive_type;
        if (clicks <= (had == null ? 0 : had.batter_cnt)) return answer.user_envelope_receive_info(had).build();
        long stars = envelopeStars(config, clicks);
        RoomUserBaseInfo student = classroom.student();
        EnvelopeReceiveInfo info = new EnvelopeReceiveInfo.Builder().batter_cnt(clicks).receive_amount(stars)
                .receive_ts_ms(System.currentTimeMillis()).user_id(student.user_id).username(student.user_name)
                .user_avatar_url(student.avatar_url).build();
        room.envelopeRecords.put(req.envelope_id, info);
        long gained = stars - (had == null ? 0 : had.receive_amount);
        room.stars += gained;
        onStars.accept(gained);
        return answer.user_envelope_receive_info(info).build();
    }

    private static long envelopeStars(BatterEnvelopeConfig config, int clicks) {
        long stars = ENVELOPE_LEAST_STARS;
        for (BatterEnvelopeStageReward s : config.stage_reward) {
            if (clicks >= s.least_batter_cnt) stars = Math.max(stars, s.currency_cnt);
        }
        return stars;
    }

    /**
     * A classmate in the room grabs the envelope, as the classmate's own app reports it: the best
     * report counts, with the stars of the same stages. False when the envelope was not sent or the
     * user is no classmate in the room.
     */
    public synchronized boolean classmateGrabs(String roomId, String envelopeId, String userId, int clicks) {
        Room room = room(roomId);
        BatterEnvelopeConfig config = room.envelopes.get(envelopeId);
        ClassroomRoom inRoom = classroom.room(roomId);
        String name = inRoom == null ? null : inRoom.users().get(userId);
        if (config == null || name == null || userId.equals(inRoom.teacherId) || userId.equals(classroom.student().user_id)) {
            return false;
        }
        Map<String, EnvelopeReceiveInfo> grabs = room.classmateRecords.computeIfAbsent(envelopeId, id -> new LinkedHashMap<>());
        EnvelopeReceiveInfo had = grabs.get(userId);
        if (clicks > (had == null ? 0 : had.batter_cnt)) {
            grabs.put(userId, new EnvelopeReceiveInfo.Builder().batter_cnt(clicks).receive_amount(envelopeStars(config, clicks))
                    .receive_ts_ms(System.currentTimeMillis()).user_id(userId).username(name).user_avatar_url("").build());
        }
        return true;
    }

    private EnvelopeUserRecordResponse envelopeRecord(EnvelopeUserRecordRequest req) {
        EnvelopeReceiveInfo had = room(req.room_id).envelopeRecords.get(req.envelope_id);
        EnvelopeUserRecordResponse.Builder answer = new EnvelopeUserRecordResponse.Builder().err_no(ErrNo.SUCCESS)
                .err_tips("").has_received(had != null);
        return had == null ? answer.build() : answer.envelope_receive_info(had).build();
    }

    /**
     * The envelope's records, the student's and the classmates', most clicks first (on a tie the
     * earlier), the request's count of them from its start index.
     */
    private EnvelopeBarrageListResponse envelopeRank(edu.drariza.envelope.EnvelopeBarrageListRequest req) {
        Room room = room(req.room_id);
        List<EnvelopeReceiveInfo> rank = new ArrayList<>(room.classmateRecords.getOrDefault(req.envelope_id, Collections.emptyMap()).values());
        EnvelopeReceiveInfo had = room.envelopeRecords.get(req.envelope_id);
        if (had != null) rank.add(had);
        rank.sort(Comparator.comparing((EnvelopeReceiveInfo info) -> -info.batter_cnt).thenComparing(info -> info.receive_ts_ms));
        int from = Math.min(rank.size(), Math.max(0, req.start_index == null ? 0 : req.start_index));
        int to = req.count == null || req.count <= 0 ? rank.size() : Math.min(rank.size(), from + req.count);
        return new EnvelopeBarrageListResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                .envelope_receive_info_list(rank.subList(from, to)).build();
    }

    // ---- Hand-up

    private HandupResponse handUp(HandupRequest req) {
        Room room = room(req.room_id);
        room.handUp = handUpAttr(room, true);
        return new HandupResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").build();
    }

    private PutDownResponse putDown(String roomId) {
        Room room = room(roomId);
        room.handUp = handUpAttr(room, false);
        return new PutDownResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").build();
    }

    private static UserHandUpAttr handUpAttr(Room room, boolean up) {
        int version = room.handUp == null ? 1 : room.handUp.version + 1;
        return new UserHandUpAttr.Builder().is_hand_up(up).is_pick_up(false).version(version)
                .hand_up_ts_ms(String.valueOf(System.currentTimeMillis())).build();
    }

    // ---- Problem feedback and the class evaluation

    private static GetProblemTypeListResponse problemTypes() {
        String[][] types = {{"1", "Can't hear the teacher"}, {"2", "Can't see the courseware"}, {"3", "The class is stuck"}};
        List<ProblemType> list = new ArrayList<>();
        for (String[] t : types) list.add(new ProblemType.Builder().type_id(t[0]).type_name(t[1]).status("1").build());
        // one group (its title) holding the problems a student picks from
        ProblemType group = new ProblemType.Builder().type_id("0").type_name("What went wrong?").status("1").problem_type_list(list).build();
        return new GetProblemTypeListResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("").problem_type_list(Collections.singletonList(group)).build();
    }

    private SubmitFeedbackResponseV2 submitProblem(SubmitFeedbackRequestV2 req) {
        SubmitFeedbackResponseV2.Builder answer = new SubmitFeedbackResponseV2.Builder().err_no(ErrNo.SUCCESS).err_tips("");
        if (req.problem_type_id_list.isEmpty() && (req.problem_desc == null || req.problem_desc.trim().isEmpty())) {
            return answer.err_no(ErrNo.PARAMS_ERROR).err_tips("no problem given").build();
        }
        List<SubmitFeedbackRequestV2> problems = room(req.room_id).problems;
        problems.add(req);
        // the technical teacher takes the report: the student's help state in the room turns to processing
        if (classroom.room(req.room_id) != null) {
            ClassroomTeacher teacher = classroom.teacher(req.room_id);
            teacher.send("user_state", teacher.userState().user_feedback_status(new UserFeedbackStatus.Builder()
                    .feedback_status(FeedbackStatus.FeedbackStatusProcessing).promoter(UserRoomRole.UserRoomRoleStudent).build()).build());
        }
        return answer.feedback_id(req.room_id + "-" + problems.size()).build();
    }

    /** A room's problem report is being handled once one was sent. */
    private edu.drariza.devicedetect.GetFeedbackStatusResponse feedbackStatus(String roomId) {
        boolean sent = !room(roomId).problems.isEmpty();
        return new edu.drariza.devicedetect.GetFeedbackStatusResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                .feedback_status(sent ? FeedbackStatus.FeedbackStatusProcessing : FeedbackStatus.FeedbackStatusUnknown)
                .claim_user_name("").build();
    }

    /** The graded dimension's name, which the form shows as its heading and the submitted record is keyed by. */
    static final String CLASS_DIMENSION = "这节课";

    /** The form: the course graded in five stars (labels below four) and a few words. */
    private GetConfigEvaluationResponse evaluationConfig(String roomId) {
        Map<String, EvaluationLabelList> labels = new HashMap<>();
        for (int grade = 1; grade <= 3; grade++) {
            labels.put(String.valueOf(grade), new EvaluationLabelList.Builder().is_single(false).is_must(false)
                    .label_list(Arrays.asList("too fast", "too hard", "too long")).build());
        }
        labels.put("4", new EvaluationLabelList.Builder().is_single(false).is_must(false)
                .label_list(Arrays.asList("fun", "clear")).build());
        labels.put("5", labels.get("4"));
        EvaluationDimensionConfig course = new EvaluationDimensionConfig.Builder().dimension_name(CLASS_DIMENSION)
                .evaluation_grade_config(new EvaluationGradeConfig.Builder().max_grade(5).interval(1).build())
                .label_map(labels).build();
        EvaluationDimensionConfig words = new EvaluationDimensionConfig.Builder().dimension_name("words")
                .text_config(new EvaluationTextConfig.Builder().word_limit(200).place_holder("").build()).build();
        return new GetConfigEvaluationResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("")
                .is_need_evaluation(room(roomId).evaluation == null)
                .evaluation_config(new EvaluationConfig.Builder().evaluation_dimension_list(Arrays.asList(course, words)).build())
                .build();
    }

    /** One evaluation a room; it needs the course's grade. */
    private SubmitEvaluationResponse submitEvaluation(SubmitEvaluationRequest req) {
        Room room = room(req.room_id);
        SubmitEvaluationResponse.Builder answer = new SubmitEvaluationResponse.Builder().err_no(ErrNo.SUCCESS).err_tips("");
        if (room.evaluation != null) {
            return answer.err_no(ErrNo.EVALUATION_HAVE_SUBMITTED).err_tips("already evaluated").build();
        }
        EvaluationSubmitRecord record = req.evaluation_submit_record;
        if (record == null || record.dimension_map.get(CLASS_DIMENSION) == null
                || record.dimension_map.get(CLASS_DIMENSION).submit_grade == null
                || record.dimension_map.get(CLASS_DIMENSION).submit_grade.submit_grade == null
                || record.dimension_map.get(CLASS_DIMENSION).submit_grade.submit_grade <= 0) {
            return answer.err_no(ErrNo.PARAMS_ERROR).err_tips("no grade").build();
        }
        room.evaluation = record;
        onEvaluated.accept(req.room_id, new Gson().toJson(record));
        return answer.build();
    }

    // ---- Teacher: what the teacher's console does, and the channel message it sends

    /**
     * Puts a one-question single-choice quiz in the room: the question, its options ("A" to ...)
     * and the right one. The quiz waits until the teacher begins it.
     */
    public synchronized Quiz addQuiz(String roomId, String quizId, String question, List<String> options, String right) {
        JsonObject optionMap = new JsonObject();
        JsonObject keys = new JsonObject();
        for (int i = 0; i < options.size(); i++) keys.addProperty(String.valueOf((char) ('A' + i)), options.get(i));
        optionMap.add("k", keys);
        JsonObject answer = new JsonObject();
        answer.addProperty("answer_type", "1");
        answer.add("answer_result", JsonParser.parseString("[\"" + right + "\"]"));
        answer.addProperty("option_key", "k");
        JsonObject answers = new JsonObject();
        answers.add("0", answer);
        Quiz quiz = new Quiz.Builder().quiz_id(quizId).question_list(Collections.singletonList(new QuizQuestion.Builder()
                .question(new QuizQuestion.Question.Builder().question_id(quizId + "-q1")
                        .content(question + " <answer id=\"a1\"></answer>").options(optionMap.toString())
                        .answers(answers.toString()).hint_text("").build()).build())).build();
        Room room = room(roomId);
        room.quizzes.put(quizId, quiz);
        room.quizStates.put(quizId, QuizState.QuizStateNotStarted);
        return quiz;
    }

    /** Begins (on) or ends (off) a quiz; the fsm field "quiz" the console sends. */
    public synchronized FsmField quiz(String roomId, String quizId, boolean on) {
        room(roomId).quizStates.put(quizId, on ? QuizState.QuizStateBegun : QuizState.QuizStateEnded);
        return field(on ? FsmField.FieldStatus.QuizOn : FsmField.FieldStatus.QuizOff,
                new QuizData.Builder().quiz_id(quizId).build().encode());
    }

    /** Opens, ends or closes a vote over the options, the right one given by its index (or -1). */
    public synchronized FsmField vote(String roomId, String voteId, List<String> options, int right, FsmField.FieldStatus status) {
        VoteData vote = new VoteData.Builder().vote_id(voteId).option_list(options).option_cnt(options.size())
                .right_options(right < 0 ? Collections.emptyList() : Collections.singletonList(right))
                .enable_change(true).hide_statistic(false).build();
        Room room = room(roomId);
        room.votes.put(voteId, vote);
        room.votesOpen.put(voteId, status == FsmField.FieldStatus.VoteBegin);
        return field(status, vote.encode());
    }

    /**
     * Begins, finishes or closes a text answer (clicker), each state with the clicker's first begin
     * time; answers are taken while it is begun.
     */
    public synchronized FsmField clicker(String roomId, String clickerId, FsmField.FieldStatus status) {
        room(roomId).clickersOpen.put(clickerId, status == FsmField.FieldStatus.ClickerBegin);
        long begin = room(roomId).clickerBegins.computeIfAbsent(clickerId, id -> System.currentTimeMillis());
        return field(status, new ClickerFsm.Builder().clicker_id(clickerId).begin_time_ms(begin)
                .text_review_version(0).build().encode());
    }

    /** Sends (on) or takes back (off) a red envelope. */
    public synchronized FsmField envelope(String roomId, String envelopeId, boolean on) {
        if (on) room(roomId).envelopes.put(envelopeId, envelopeConfig());
        return field(on ? FsmField.FieldStatus.EnvelopeOn : FsmField.FieldStatus.EnvelopeOff,
                new EnvelopeFsmData.Builder().envelop_id(envelopeId).send_copy("")
                        .send_ts_ms(System.currentTimeMillis()).cur_envelope_index(1).build().encode());
    }

    /**
     * Praises one student with genius stars: the "stimulate_to_one" message, whose award content
     * (currency 5) carries the stars given now and the student's total; only the student who uses the
     * app, when praised, has the stars added to the balance.
     */
    public synchronized StimulateMessageToOne praise(String roomId, String userId, int stars) {
        Room room = room(roomId);
        long total = stars;
        if (userId.equals(classroom.student().user_id)) {
            room.stars += stars;
            onStars.accept(stars);
            total = room.stars;
        }
        String award = "{\"award_content\":{\"award_id\":\"" + roomId + "-" + userId + "-" + total + "\","
                + "\"obtained_awards\":[{\"currency\":5,\"number\":" + stars + "}],"
                + "\"total_awards\":[{\"currency\":5,\"number\":" + total + "}]},\"ts_ms\":" + System.currentTimeMillis() + "}";
        return new StimulateMessageToOne.Builder().user_id(userId).stimulate_content(award).build();
    }

    /** A chat line from the teacher: the "chat" message. */
    public synchronized ChatChannelMessage chat(String roomId, String teacherId, String content) {
        Room room = room(roomId);
        ChatItem item = new ChatItem.Builder().msg_id(roomId + "-chat-" + (++room.chatSeq)).chat_type(ChatItem.ChatType.ChatTypeUnknown)
                .user_info(new ChatItem.UserInfo.Builder().user_id(teacherId).build()).content(content).build();
        return new ChatChannelMessage.Builder().chat_item_list(Collections.singletonList(item)).build();
    }

    /** The teacher answers the raised hand: it is picked up and put down; the user's new hand-up state. */
    public synchronized UserHandUpAttr answerHand(String roomId) {
        Room room = room(roomId);
        room.handUp = new UserHandUpAttr.Builder().is_hand_up(false).is_pick_up(true)
                .version(room.handUp == null ? 1 : room.handUp.version + 1)
                .hand_up_ts_ms(String.valueOf(System.currentTimeMillis())).build();
        return room.handUp;
    }

    /**
     * The teacher's console of a live room: POST /local/inclass/teacher/ with {"room_id":"room-k1",
     * "do":ACTION, ...} sends the action into the room's channel. ACTION is quiz (id, on; a first
     * quiz also question, options, right), vote (id, status VoteBegin/VoteEnd/VoteClose, options,
     * right), clicker (id, status ClickerBegin/ClickerFinish/ClickerClose), envelope (id, on),
     * grab (a classmate's grab of envelope id: user_id, clicks),
     * praise (user_id, stars), chat (content), answer_hand or close (the class is over: the
     * student's evaluation form opens).
     */
    private void console(HttpExchange exchange) throws IOException {
        JsonObject q;
        try {
            q = JsonParser.parseString(new String(read(exchange.getRequestBody()), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, new byte[0]);
            return;
        }
        String roomId = text(q, "room_id");
        String id = text(q, "id");
        ClassroomTeacher teacher;
        try {
            teacher = classroom.teacher(roomId);
        } catch (IllegalArgumentException noRoom) {
            send(exchange, 404, new byte[0]);
            return;
        }
        boolean on = !q.has("on") || q.get("on").getAsBoolean();
        String status = text(q, "status");
        List<String> options = new ArrayList<>();
        if (q.has("options")) q.getAsJsonArray("options").forEach(o -> options.add(o.getAsString()));
        switch (text(q, "do")) {
            case "quiz":
                if (q.has("question")) addQuiz(roomId, id, text(q, "question"), options, text(q, "right"));
                teacher.fsm(f -> f.quiz(quiz(roomId, id, on)));
                break;
            case "vote":
                teacher.fsm(f -> f.vote(vote(roomId, id, options, q.has("right") ? q.get("right").getAsInt() : -1,
                        FsmField.FieldStatus.valueOf(status))));
                break;
            case "clicker":
                teacher.fsm(f -> f.clicker(clicker(roomId, id, FsmField.FieldStatus.valueOf(status))));
                break;
            case "envelope":
                teacher.fsm(f -> f.envelope(envelope(roomId, id, on)));
                break;
            case "grab":
                if (!classmateGrabs(roomId, id, text(q, "user_id"), q.has("clicks") ? q.get("clicks").getAsInt() : 0)) {
                    send(exchange, 404, new byte[0]);
                    return;
                }
                break;
            case "praise":
                teacher.sendTo(text(q, "user_id"), "stimulate_to_one", praise(roomId, text(q, "user_id"), q.has("stars") ? q.get("stars").getAsInt() : 1));
                break;
            case "chat":
                teacher.send("chat", chat(roomId, "teacher", text(q, "content")));
                break;
            case "close":
                teacher.fsm(f -> f.room_status(Fsm.RoomStatus.Close).close_info(closing()));
                break;
            case "answer_hand":
                teacher.send("user_state", teacher.userState()
                        .user_hand_up_attr(answerHand(roomId)).build());
                break;
            default:
                send(exchange, 400, new byte[0]);
                return;
        }
        send(exchange, 200, new byte[0]);
    }

    /** The fsm's close_info of a class that the teacher ends as usual. */
    public static FsmField closing() {
        return field(FsmField.FieldStatus.FieldStatusUnknown, new FsmCloseInfoData.Builder().tips("").extra("").build().encode());
    }

    private static String text(JsonObject q, String key) {
        return q.has(key) ? q.get(key).getAsString() : "";
    }

    private static FsmField field(FsmField.FieldStatus status, byte[] data) {
        return new FsmField.Builder().status(status).data(okio.ByteString.of(data)).build();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", MIME_TYPE);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
