// The local backend's quick maths (challenge/v1/*): nine checkpoints in three scenes, each round
// five quizzes made for the checkpoint. A finished round is judged against the quizzes handed out
// (right only when answered right at the first try), which gives its right answers, stars and pass,
// unlocks the next checkpoint, goes into the record and puts its wrong answers into the mistake
// book; the leaderboard ranks the student's best average answer time among the other students'.
// The answer page's hand-writing recognition service (the setting calculate_answer's
// calculate_host) is answered here too, with the digits DigitRecogniser reads from the strokes sent.
package localbackend;

import static localbackend.LocalBackend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Challenge {
    static final int QUIZZES = 5;
    private static final String[] SCENES = {"Forest", "Seaside", "Space"};
    private static final String[] NAMES = {"Add within 10", "Take away within 10", "Add within 20",
            "Take away within 20", "Doubles", "Add three numbers", "Add tens", "Take away tens", "Mixed within 20"};
    /** The other students of every leaderboard, with their average answer time (ms) at checkpoint 1. */
    private static final String[] OTHERS = {"Ann", "Bo", "Cy"};
    private static final long[] OTHERS_MS = {1534, 2657, 4071};

    private static final class Checkpoint {
        final String id, name;
        final int order;
        long star;
        boolean passed;
        int entered;

        Checkpoint(int order) {
            this.order = order;
            this.id = "cp" + order;
            this.name = NAMES[order - 1];
        }
    }

    /** The path of the hand-writing recognition service. */
    static final String RECOGNISE = "/olhwr/math/latin/recog/number";

    private final LocalBackend backend;
    private final Map<String, Checkpoint> checkpoints = new LinkedHashMap<>();
    /** The quizzes of the round entered at each checkpoint, by quiz id, until it is finished. */
    private final Map<String, Map<String, JsonObject>> rounds = new HashMap<>();
    /** Finished rounds and mistakes, oldest first. */
    private final List<JsonObject> interactions = new ArrayList<>();
    private final List<JsonObject> mistakes = new ArrayList<>();
    private int mistakeIds;

    Challenge(LocalBackend backend) {
        this.backend = backend;
        for (int order = 1; order <= NAMES.length; order++) {
            Checkpoint c = new Checkpoint(order);
            checkpoints.put(c.id, c);
        }
    }

    JsonObject answer(String route, JsonObject req) {
        switch (route) {
            case "challenge/v1/get_checkpoint_list/":
                return checkpointList();
            case "challenge/v1/enter_checkpoint/":
                return enter(req);
            case "challenge/v1/finish_checkpoint/":
                return finish(req);
            case "challenge/v1/get_checkpoint_interaction_detail/":
                return detail(req);
            case "challenge/v1/get_checkpoint_interaction_list/":
                return page(interactions, req, "summary_group_list", "summary_list");
            case "challenge/v1/get_mistake_outcome_list/":
                return page(mistakes, req, "outcome_group_list", "outcome_list");
            case "challenge/v1/drop_mistake_outcome/":
                return drop(req);
            case "challenge/v1/get_checkpoint_leaderboard/":
                return leaderboard(req);
            default:
                return null;
        }
    }

    /** The app's setting calculate_answer: its recognition host on the backend at {@code url}. */
    static JsonObject answerSetting(String url) {
        JsonObject setting = new JsonObject();
        setting.addProperty("calculate_host", url + RECOGNISE);
        return setting;
    }

    /** A recognition of the strokes sent: status 0 with the digits written, empty when they match none. */
    JsonObject recognise(JsonObject strokes) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.addProperty("status_message", "");
        answer.addProperty("text", strokes.has("strokes") && strokes.get("strokes").isJsonArray()
                ? DigitRecogniser.recognise(strokes.getAsJsonArray("strokes")) : "");
        return answer;
    }

    private static String scene(int order) {
        return SCENES[(order - 1) / 3];
    }

    /** The first checkpoint is open, each later one once the one before it was passed. */
    private boolean unlocked(Checkpoint c) {
        return c.order == 1 || checkpoints.get("cp" + (c.order - 1)).passed;
    }

    private JsonObject checkpointList() {
        JsonArray list = new JsonArray();
        int current = 0;
        for (Checkpoint c : checkpoints.values()) {
            JsonObject cp = new JsonObject();
            cp.addProperty("checkpoint_id", c.id);
            cp.addProperty("order", c.order);
            cp.addProperty("name", c.name);
            cp.addProperty("star", c.star);
            cp.addProperty("lock_status", unlocked(c) ? 1 : 0);
            cp.addProperty("pass_status", c.passed ? 1 : 0);
            list.add(cp);
            if (unlocked(c)) current = c.order;
        }
        JsonArray scenes = new JsonArray();
        for (int i = 0; i < SCENES.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("name", SCENES[i]);
            s.addProperty("cover", "");
            s.addProperty("min_order", i * 3 + 1);
            s.addProperty("max_order", i * 3 + 3);
            s.add("view_list", new JsonArray());
            scenes.add(s);
        }
        JsonObject data = new JsonObject();
        data.add("checkpoint_list", list);
        data.add("config_list", scenes);
        data.addProperty("pass_background_index", (current - 1) / 3);
        return ok(data);
    }

    /** A quiz of the checkpoint's kind: its text and answer. */
    private static String[] quiz(int order, Random r) {
        int a, b;
        switch (order) {
            case 1: a = 1 + r.nextInt(9); b = 1 + r.nextInt(10 - a); return sum(a, b);
            case 2: a = 2 + r.nextInt(9); b = 1 + r.nextInt(a - 1); return difference(a, b);
            case 3: a = 5 + r.nextInt(11); b = 1 + r.nextInt(20 - a); return sum(a, b);
            case 4: a = 11 + r.nextInt(10); b = 1 + r.nextInt(10); return difference(a, b);
            case 5: a = 1 + r.nextInt(10); return sum(a, a);
            case 6:
                a = 1 + r.nextInt(5);
                b = 1 + r.nextInt(5);
                int c = 1 + r.nextInt(5);
                return new String[]{a + "+" + b + "+" + c, String.valueOf(a + b + c)};
            case 7: a = 1 + r.nextInt(8); b = 1 + r.nextInt(9 - a); return sum(a * 10, b * 10);
            case 8: a = 2 + r.nextInt(9); b = 1 + r.nextInt(a - 1); return difference(a * 10, b * 10);
            default: return quiz(r.nextBoolean() ? 3 : 4, r);
        }
    }

    private static String[] sum(int a, int b) {
        return new String[]{a + "+" + b, String.valueOf(a + b)};
    }

    private static String[] difference(int a, int b) {
        return new String[]{a + "-" + b, String.valueOf(a - b)};
    }

    /** A new round at an open checkpoint; its quizzes are kept to judge the round by. */
    private JsonObject enter(JsonObject req) {
        Checkpoint c = checkpoints.get(stringOf(req, "checkpoint_id"));
        if (c == null) return error(ERR_NOT_FOUND, "no checkpoint " + stringOf(req, "checkpoint_id"));
        if (!unlocked(c)) return error(ERR_NOT_STARTED, "checkpoint " + c.id + " is locked");
        Random random = new Random(c.order * 1000L + c.entered++);
        Map<String, JsonObject> round = new LinkedHashMap<>();
        JsonArray list = new JsonArray();
        for (int i = 1; i <= QUIZZES; i++) {
            String[] q = quiz(c.order, random);
            JsonObject quiz = new JsonObject();
            quiz.addProperty("id", c.id + "-" + c.entered + "-" + i);
            quiz.addProperty("content", q[0]);
            quiz.addProperty("answer", q[1]);
            quiz.addProperty("knowledge_point_id", c.id);
            round.put(quiz.get("id").getAsString(), quiz);
            list.add(quiz);
        }
        rounds.put(c.id, round);
        JsonObject data = new JsonObject();
        data.add("quiz_list", list);
        data.addProperty("background_name", scene(c.order));
        data.addProperty("checkpoint_order", c.order);
        return ok(data);
    }

    /**
     * Judges a round: one outcome for each quiz handed out, right when not skipped and answered
     * right at the first try. Passed at 60 percent right; stars 3 all right, 2 at 80, 1 at 60.
     */
    private JsonObject finish(JsonObject req) {
        Checkpoint c = checkpoints.get(stringOf(req, "checkpoint_id"));
        if (c == null) return error(ERR_NOT_FOUND, "no checkpoint " + stringOf(req, "checkpoint_id"));
        Map<String, JsonObject> round = rounds.get(c.id);
        if (round == null) return error(ERR_INVALID_PARAM, "checkpoint " + c.id + " was not entered");
        JsonArray outcomes = req.has("outcomes") && req.get("outcomes").isJsonArray() ? req.getAsJsonArray("outcomes") : new JsonArray();
        Map<String, JsonObject> judged = new LinkedHashMap<>();
        long answerTime = 0;
        int right = 0;
        for (JsonElement e : outcomes) {
            JsonObject given = e.getAsJsonObject();
            JsonObject quiz = given.has("quiz") && given.get("quiz").isJsonObject() ? given.getAsJsonObject("quiz") : new JsonObject();
            JsonObject handedOut = round.get(stringOf(quiz, "id"));
            if (handedOut == null || judged.containsKey(stringOf(quiz, "id")) || longOf(given, "duration") < 0) {
                return error(ERR_INVALID_PARAM, "outcome of quiz " + stringOf(quiz, "id") + " does not belong to the round");
            }
            boolean isRight = intOf(given, "skip_quiz") != 1 && longOf(given, "quiz_count") == 1
                    && handedOut.get("answer").getAsString().equals(stringOf(given, "result"));
            JsonObject outcome = new JsonObject();
            outcome.add("quiz", handedOut.deepCopy());
            outcome.addProperty("quiz_count", longOf(given, "quiz_count"));
            outcome.addProperty("skip_quiz", intOf(given, "skip_quiz"));
            outcome.addProperty("result", stringOf(given, "result"));
            outcome.addProperty("duration", longOf(given, "duration"));
            outcome.addProperty("quiz_right", isRight ? 1 : 0);
            judged.put(stringOf(quiz, "id"), outcome);
            answerTime += longOf(given, "duration");
            right += isRight ? 1 : 0;
        }
        if (judged.size() != round.size() || longOf(req, "duration") < 0) {
            return error(ERR_INVALID_PARAM, "a round of " + round.size() + " quizzes has " + judged.size() + " outcomes");
        }
        rounds.remove(c.id);
        int count = round.size();
        boolean passed = right * 10 >= count * 6;
        long star = right == count ? 3 : right * 10 >= count * 8 ? 2 : passed ? 1 : 0;
        long now = now();
        JsonObject interaction = new JsonObject();
        interaction.addProperty("interaction_id", "i" + (interactions.size() + 1));
        interaction.addProperty("checkpoint_id", c.id);
        interaction.addProperty("checkpoint_name", c.name);
        interaction.addProperty("quiz_count", count);
        interaction.addProperty("right_count", right);
        interaction.addProperty("star", star);
        interaction.addProperty("order", c.order);
        interaction.addProperty("duration", longOf(req, "duration"));
        interaction.addProperty("avg_quiz_duration", answerTime / count);
        interaction.addProperty("pass_status", passed ? 1 : 2);
        interaction.addProperty("create_time", now);
        JsonArray list = new JsonArray();
        for (JsonObject outcome : judged.values()) {
            list.add(outcome);
            if (outcome.get("quiz_right").getAsInt() == 1) continue;
            JsonObject mistake = new JsonObject();
            mistake.addProperty("outcome_doc_id", "m" + ++mistakeIds);
            mistake.add("quiz", outcome.get("quiz").deepCopy());
            mistake.addProperty("result", outcome.get("result").getAsString());
            mistake.addProperty("create_time", now);
            mistakes.add(mistake);
        }
        interaction.add("outcomes", list);
        interactions.add(interaction);
        c.passed |= passed;
        c.star = Math.max(c.star, star);
        JsonObject data = new JsonObject();
        data.addProperty("interaction_id", interaction.get("interaction_id").getAsString());
        return ok(data);
    }

    private JsonObject detail(JsonObject req) {
        for (JsonObject i : interactions) {
            if (!i.get("interaction_id").getAsString().equals(stringOf(req, "interaction_id"))) continue;
            Checkpoint c = checkpoints.get(i.get("checkpoint_id").getAsString());
            Checkpoint next = checkpoints.get("cp" + (c.order + 1));
            JsonObject interaction = i.deepCopy();
            interaction.addProperty("pass_min_duration", best(c, "duration", true));
            JsonObject data = new JsonObject();
            data.add("interaction", interaction);
            data.addProperty("next_checkpoint_id", next != null && unlocked(next) ? next.id : "");
            data.addProperty("background_name", scene(c.order));
            data.addProperty("checkpoint_order", c.order);
            data.addProperty("pass_status", i.get("pass_status").getAsInt());
            data.addProperty("student_name", backend.studentName());
            data.addProperty("student_avatar", backend.studentAvatar());
            JsonObject share = new JsonObject();
            share.addProperty("pic_uri", "");
            data.add("wx_share_info", share);
            return ok(data);
        }
        return error(ERR_NOT_FOUND, "no interaction " + stringOf(req, "interaction_id"));
    }

    /** The lowest value of a field among the rounds of a checkpoint (the passed ones when passedOnly); 0 if none. */
    private long best(Checkpoint c, String field, boolean passedOnly) {
        long best = 0;
        for (JsonObject i : interactions) {
            if (!i.get("checkpoint_id").getAsString().equals(c.id) || passedOnly && i.get("pass_status").getAsInt() != 1) continue;
            long value = i.get(field).getAsLong();
            best = best == 0 ? value : Math.min(best, value);
        }
        return best;
    }

    /** Newest first, grouped by day, older than begin_time when it is given; count a page (10 if none). */
    private static JsonObject page(List<JsonObject> items, JsonObject req, String groupsField, String listField) {
        long before = longOf(req, "begin_time");
        long count = longOf(req, "count") > 0 ? longOf(req, "count") : 10;
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        int taken = 0;
        boolean more = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject item = items.get(i);
            long time = item.get("create_time").getAsLong();
            if (before > 0 && time >= before) continue;
            if (taken == count) {
                more = true;
                break;
            }
            long day = Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate()
                    .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            if (group == null || group.get("day_ts").getAsLong() != day) {
                group = new JsonObject();
                group.addProperty("day_ts", day);
                group.add(listField, new JsonArray());
                groups.add(group);
            }
            JsonObject copy = item.deepCopy();
            copy.remove("outcomes");
            group.getAsJsonArray(listField).add(copy);
            taken++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_more", more);
        data.add(groupsField, groups);
        return ok(data);
    }

    /** Drops mistakes: all of them (drop type 1) or those named (2), each of which must be in the book. */
    private JsonObject drop(JsonObject req) {
        int type = intOf(req, "drop_type");
        if (type == 1) {
            mistakes.clear();
            return ok(null);
        }
        JsonArray ids = req.has("outcome_doc_ids") && req.get("outcome_doc_ids").isJsonArray() ? req.getAsJsonArray("outcome_doc_ids") : new JsonArray();
        if (type != 2 || ids.size() == 0) return error(ERR_INVALID_PARAM, "drop type " + type + " with " + ids.size() + " mistakes");
        List<JsonObject> dropped = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject found = null;
            for (JsonObject m : mistakes) {
                if (m.get("outcome_doc_id").getAsString().equals(id.getAsString())) found = m;
            }
            if (found == null) return error(ERR_NOT_FOUND, "no mistake " + id.getAsString());
            dropped.add(found);
        }
        mistakes.removeAll(dropped);
        return ok(null);
    }

    /**
     * The checkpoint's leaderboard by average answer time: the other students and, once the
     * student passed it, the student's best passed round; the student's own place (0 unranked),
     * with the best average of the rounds played while none was passed.
     */
    private JsonObject leaderboard(JsonObject req) {
        Checkpoint c = checkpoints.get(stringOf(req, "checkpoint_id"));
        if (c == null) return error(ERR_NOT_FOUND, "no checkpoint " + stringOf(req, "checkpoint_id"));
        long own = best(c, "avg_quiz_duration", true);
        List<JsonObject> ranked = new ArrayList<>();
        for (int i = 0; i < OTHERS.length; i++) ranked.add(entry(OTHERS[i], "", OTHERS_MS[i] + (c.order - 1) * 100L));
        JsonObject self = entry(backend.studentName(), backend.studentAvatar(), own > 0 ? own : best(c, "avg_quiz_duration", false));
        if (own > 0) ranked.add(self);
        ranked.sort((a, b) -> Long.compare(a.get("avg_duration").getAsLong(), b.get("avg_duration").getAsLong()));
        JsonArray others = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).addProperty("rank", i + 1);
            others.add(ranked.get(i));
        }
        JsonObject board = new JsonObject();
        board.add("self_leaderboard", self.deepCopy());
        board.add("other_leaderboard", others);
        JsonObject data = new JsonObject();
        data.add("checkpoint_leaderboard", board);
        data.addProperty("background_name", scene(c.order));
        data.addProperty("checkpoint_order", c.order);
        return ok(data);
    }

    private static JsonObject entry(String name, String avatar, long avgDuration) {
        JsonObject e = new JsonObject();
        e.addProperty("rank", 0);
        e.addProperty("name", name);
        e.addProperty("avatar", avatar);
        e.addProperty("avg_duration", avgDuration);
        return e;
    }
}
