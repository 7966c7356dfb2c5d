// The teacher's side of a room on the classroom server stand-in (ClassroomServer): what the
// teacher's console sends into the room's channel. Every student in the room gets it on the
// channel's next poll; a playback of the class replays it.
//
//   ClassroomTeacher teacher = backend.classroom().teacher("7001");
//   teacher.turnPage(2);                          // the courseware to its page 2 (1-based)
//   teacher.useCourseware("cw-k1-slides");        // the lesson's slides (no Cocos) instead
//   teacher.stage(true);                          // the room's students onto the stage's seats
//   teacher.fsm(f -> f.vote(field));              // any change of the room's state ("fsm" message)
//   teacher.send("chat", chatMessage);            // any other channel message, a Wire payload
//   teacher.send("chat", chatMessage, atMs);      // one sent at a time of the class (kept by its playback)
//   teacher.ring();                               // the class bell ("ring")
//   teacher.kickOut("1001", deviceId, "tips");    // a student out of the room on a device ("kick_out")
//   teacher.performanceMode(UserPerformanceModeSmooth); // the students to smooth (fluent) mode ("user_state")
//   teacher.sendTo("1001", "stimulate_to_one", praise); // a message for one student only
//
// Over HTTP, POST /local/classroom/teacher/
// with {"room_id":"7001","page":2} turns the page, {"room_id":..,"stage":true} seats the students,
// {"room_id":..,"status":"DuringTeaching"} changes the class's status (Fsm.RoomStatus), {"room_id":..,"ring":true}
// rings the bell, {"room_id":..,"kick_out":USER_ID} sends the user out on the app's device (or "device_id";
// "tips" the words shown), {"room_id":..,"performance":"UserPerformanceModeSmooth"} switches the students'
// performance mode, and {"room_id":..,"msg_type":..,"payload":BASE64} sends a message.
package localbackend;

import com.squareup.wire.Message;

import edu.drariza.common.Fsm;
import edu.drariza.common.KickOutInfo;
import edu.drariza.common.UserPerformanceMode;
import edu.drariza.common.UserState;

import java.util.function.Consumer;

public final class ClassroomTeacher {
    private final ClassroomRoom room;

    ClassroomTeacher(ClassroomRoom room) {
        this.room = room;
    }

    /** Turns the room's courseware to page n (1-based); returns false when it has no such page. */
    public boolean turnPage(int n) {
        return room.turnPage(n);
    }

    /** Puts up one of the room's coursewares (its lesson's, cw-CLASS, or its slides, cw-CLASS-slides) at page 1. */
    public boolean useCourseware(String coursewareId) {
        return room.useCourseware(coursewareId);
    }

    /** Puts the room's students on the stage's seats, one a student in the room (or takes them off). */
    public void stage(boolean on) {
        room.stage(on);
    }

    /** Opens a call for the microphone that students apply for; returns its link-mic id. */
    public String openLinkMic() {
        return room.openLinkMic();
    }

    /** Closes the call; the applicants' polls of their place are refused from then on. */
    public void closeLinkMic() {
        room.closeLinkMic();
    }

    /** Changes the room's state machine and sends the new state as an "fsm" message. */
    public Fsm fsm(Consumer<Fsm.Builder> change) {
        return room.changeFsm(change);
    }

    /** Sends a channel message of the given type with the payload's bytes. */
    public void send(String msgType, Message<?, ?> payload) {
        room.send(msgType, payload.encode());
    }

    /** Sends a channel message of the given type with the given payload. */
    public void send(String msgType, byte[] payload) {
        room.send(msgType, payload);
    }

    /** Sends a channel message of the given type to one user of the room only (pushed by user id). */
    public void sendTo(String userId, String msgType, Message<?, ?> payload) {
        room.sendTo(userId, msgType, payload.encode());
    }

    /** Sends a channel message at the given time (ms), such as a chat line during a finished class for its playback. */
    public void send(String msgType, Message<?, ?> payload, long atMs) {
        room.send(msgType, payload.encode(), atMs);
    }

    /** Rings the class bell in the room: a "ring" message, whose payload the room does not read. */
    public void ring() {
        room.send("ring", new byte[0]);
    }

    /** Sends the user out of the room on the given device: a "kick_out" message with the words the room shows. */
    public void kickOut(String userId, String deviceId, String tips) {
        send("kick_out", new KickOutInfo.Builder().user_id(userId).device_id(deviceId).tips(tips).build());
    }

    /** Asks the students to switch to the given performance mode (smooth: fluent mode); a "user_state" message. */
    public void performanceMode(UserPerformanceMode mode) {
        room.performance(mode);
    }

    /** A student's state as the room sends it ("user_state"), to which the caller adds what changed. */
    public UserState.Builder userState() {
        return room.userState();
    }

    /** The room's current state. */
    public Fsm state() {
        return room.fsm();
    }
}
