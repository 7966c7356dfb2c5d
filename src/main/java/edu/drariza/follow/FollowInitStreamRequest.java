/*
 * Immutable protobuf message with three optional fields: an int32 sampling_rate (tag 1), a string
 * content (tag 2) and an InteractiveScene scene (tag 3). Unrecognized wire bytes are kept
 * alongside them as unknown fields. Messages come from the constructors or from Builder, which
 * starts each field at its DEFAULT_ value, and newBuilder copies a message back into a Builder for
 * editing. The nested adapter converts to and from the wire format, and CREATOR reuses it so the
 * message can also travel as an Android Parcelable.
 */
package edu.drariza.follow;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import edu.drariza.common.InteractiveScene;

import java.io.IOException;

import okio.ByteString;

public final class FollowInitStreamRequest extends AndroidMessage<FollowInitStreamRequest, FollowInitStreamRequest.Builder> {
  public static final ProtoAdapter<FollowInitStreamRequest> ADAPTER = new ProtoAdapter_FollowInitStreamRequest();

  public static final Parcelable.Creator<FollowInitStreamRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are applied only by Builder; the public constructors store whatever is passed,
   * null included.
   */
  public static final Integer DEFAULT_SAMPLING_RATE = 0;

  public static final String DEFAULT_CONTENT = "";

  public static final InteractiveScene DEFAULT_SCENE = InteractiveScene.InteractiveSceneUnknown;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer sampling_rate;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 3,
      adapter = "edu.drariza.common.InteractiveScene#ADAPTER"
  )
  public final InteractiveScene scene;

  public FollowInitStreamRequest(Integer sampling_rate, String content, InteractiveScene scene) {
    this(sampling_rate, content, scene, ByteString.EMPTY);
  }

  /**
   * unknownFields lets bytes for tags this class does not know survive a decode and re-encode
   * round trip; the three-argument form passes an empty set.
   */
  public FollowInitStreamRequest(Integer sampling_rate, String content, InteractiveScene scene,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sampling_rate = sampling_rate;
    this.content = content;
    this.scene = scene;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sampling_rate = sampling_rate;
    builder.content = content;
    builder.scene = scene;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FollowInitStreamRequest)) return false;
    FollowInitStreamRequest o = (FollowInitStreamRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sampling_rate, o.sampling_rate)
        && Internal.equals(content, o.content)
        && Internal.equals(scene, o.scene);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from the message base where 0 means not yet computed, so a
    // message whose real hash is 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sampling_rate != null ? sampling_rate.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sampling_rate != null) builder.append(", sampling_rate=").append(sampling_rate);
    if (content != null) builder.append(", content=").append(content);
    if (scene != null) builder.append(", scene=").append(scene);
    // Each present field adds a leading ", " and replacing the first two characters swaps that
    // separator for the class name, e.g. only content="hi" gives ", content=hi" then
    // "FollowInitStreamRequest{content=hi}"; with no fields the result is
    // "FollowInitStreamRequest{}".
    return builder.replace(0, 2, "FollowInitStreamRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FollowInitStreamRequest, Builder> {
    public Integer sampling_rate;

    public String content;

    public InteractiveScene scene;

    public Builder() {
      this.sampling_rate = DEFAULT_SAMPLING_RATE;
      this.content = DEFAULT_CONTENT;
      this.scene = DEFAULT_SCENE;
    }

    public Builder sampling_rate(Integer sampling_rate) {
      this.sampling_rate = sampling_rate;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder scene(InteractiveScene scene) {
      this.scene = scene;
      return this;
    }

    @Override
    public FollowInitStreamRequest build() {
      return new FollowInitStreamRequest(sampling_rate, content, scene, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FollowInitStreamRequest extends ProtoAdapter<FollowInitStreamRequest> {
    public ProtoAdapter_FollowInitStreamRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, FollowInitStreamRequest.class);
    }

    @Override
    public int encodedSize(FollowInitStreamRequest value) {
      // Must add up to exactly the bytes encode writes, term for term and tag for tag, so a field
      // added to encode needs a matching term here.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.sampling_rate)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
          + InteractiveScene.ADAPTER.encodedSizeWithTag(3, value.scene)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FollowInitStreamRequest value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.sampling_rate);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      InteractiveScene.ADAPTER.encodeWithTag(writer, 3, value.scene);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FollowInitStreamRequest decode(ProtoReader reader) throws IOException {
      // A fresh Builder means fields absent from the input decode to their defaults rather than
      // null, and a tag seen twice keeps its last value because each setter overwrites.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.sampling_rate(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.scene(InteractiveScene.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no InteractiveScene constant is kept as a varint unknown field
              // under tag 3 instead of failing the decode, so re-encoding writes the same number
              // back while scene keeps its default.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are consumed and buffered by the reader; endMessageAndGetUnknownFields
            // below hands them to the builder.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public FollowInitStreamRequest redact(FollowInitStreamRequest value) {
      // Redaction here only drops unknown fields; all three known fields are copied unchanged
      // because none is marked as redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
