/*
 * Checks Wire-generated message adapters. A nested EnterRoomResponse must survive encode then
 * decode. An OnMicUser field with no declared tag, or a role number the enum does not define, must
 * be kept as unknown fields and written back out. The last two tests build their input by hand
 * with ProtoWriter, so the bytes hold exactly the fields under test.
 */
package edu.drariza.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;

import edu.drariza.room.EnterRoomResponse;
import edu.drariza.stage.OnMicUser;

import java.io.IOException;
import java.util.Arrays;

import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class MessageAdapterTest {

    @Test
    public void enterRoomResponseRoundTripsThroughItsAdapter() throws IOException {
        Fsm fsm = new Fsm.Builder()
                .room_status(Fsm.RoomStatus.DuringTeaching)
                .seq_id(42L)
                .vote(new FsmField.Builder().status(FsmField.FieldStatus.VoteBegin)
                        .data(ByteString.encodeUtf8("vote")).build())
                .build();
        RoomInfo roomInfo = new RoomInfo.Builder()
                .room_id("r1")
                .scheduled_begin_ts(1000L)
                .section_list(Arrays.asList(new RoomInfo.Section(1800), new RoomInfo.Section(900)))
                .build();
        EnterRoomResponse response = new EnterRoomResponse.Builder()
                .err_no(ErrNo.SUCCESS)
                .room_info(roomInfo)
                .fsm(fsm)
                .build();

        byte[] bytes = EnterRoomResponse.ADAPTER.encode(response);
        EnterRoomResponse decoded = EnterRoomResponse.ADAPTER.decode(bytes);

        // Equality of the whole response relies on the generated equals comparing field by field;
        // the lines after read nested values back directly, down to the second section's 900
        // seconds.
        assertEquals(response, decoded);
        assertEquals(Fsm.RoomStatus.DuringTeaching, decoded.fsm.room_status);
        assertEquals(FsmField.FieldStatus.VoteBegin, decoded.fsm.vote.status);
        assertEquals(900, (int) decoded.room_info.section_list.get(1).duration_second);
    }

    @Test
    public void unknownFieldIsKeptAcrossDecodeAndEncode() throws IOException {
        // Tag 7 falls in the gap OnMicUser leaves between tags 5 and 11.
        Buffer buffer = new Buffer();
        ProtoWriter writer = new ProtoWriter(buffer);
        ProtoAdapter.STRING.encodeWithTag(writer, 1, "u1");
        ProtoAdapter.INT32.encodeWithTag(writer, 7, 5);
        // readByteArray drains the buffer, so the bytes hold exactly two fields: tag 1 as the
        // string "u1" and tag 7 as the varint 5.
        byte[] bytes = buffer.readByteArray();

        OnMicUser user = OnMicUser.ADAPTER.decode(bytes);

        assertEquals("u1", user.user_id);
        // The tag 7 field is not dropped but stored as unknown field bytes.
        assertNotEquals(0, user.unknownFields().size());
        OnMicUser copy = user.newBuilder().build();
        assertEquals(user, copy);
        // The expected bytes are the known fields encoded first with the unknown bytes appended
        // after them, the order in which Wire's generated encode writes a message.
        Buffer expected = new Buffer();
        ProtoWriter expectedWriter = new ProtoWriter(expected);
        OnMicUser.ADAPTER.encode(expectedWriter, new OnMicUser.Builder().user_id("u1").build());
        expectedWriter.writeBytes(user.unknownFields());
        assertArrayEquals(expected.readByteArray(), OnMicUser.ADAPTER.encode(copy));
    }

    @Test
    public void undefinedEnumNumberStaysAnUnknownField() throws IOException {
        Buffer buffer = new Buffer();
        ProtoWriter writer = new ProtoWriter(buffer);
        // Writes field 4 by hand as the raw varint 99, so the role field carries a number that has
        // no enum constant.
        writer.writeTag(4, FieldEncoding.VARINT);
        writer.writeVarint32(99);
        byte[] bytes = buffer.readByteArray();

        OnMicUser user = OnMicUser.ADAPTER.decode(bytes);

        // The role reads as UserRoomRoleUnknown, while the raw 99 is kept among the unknown fields
        // and must come through a second encode and decode unchanged.
        assertEquals(UserRoomRole.UserRoomRoleUnknown, user.role);
        OnMicUser again = OnMicUser.ADAPTER.decode(OnMicUser.ADAPTER.encode(user));
        assertEquals(user.unknownFields(), again.unknownFields());
    }
}
