/*
 * Holds a pair of Point values, a top-left and a bottom-right corner, as an immutable Wire
 * protobuf message that can also be passed through Android Parcels. Instances come from Builder or
 * newBuilder. The nested adapter turns them to bytes, and its decode fills a Builder and calls
 * build. Bytes under unrecognised tags are kept as unknown fields, so decoding and then encoding
 * writes them back out, while redact drops them.
 */
package edu.drariza.common;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Position extends AndroidMessage<Position, Position.Builder> {
  /**
   * One adapter instance serves the constructor, CREATOR and every encode, decode and redact of
   * this type.
   */
  public static final ProtoAdapter<Position> ADAPTER = new ProtoAdapter_Position();

  /**
   * Parcel support reuses ADAPTER, so a parcelled Position carries the same bytes as its protobuf
   * form.
   */
  public static final Parcelable.Creator<Position> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Either corner may be null, and equals, hashCode and toString each check for a missing point.
   */
  @WireField(
      tag = 1,
      adapter = "edu.drariza.common.Point#ADAPTER"
  )
  public final Point top_left;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.common.Point#ADAPTER"
  )
  public final Point bottom_right;

  public Position(Point top_left, Point bottom_right) {
    this(top_left, bottom_right, ByteString.EMPTY);
  }

  public Position(Point top_left, Point bottom_right, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.top_left = top_left;
    this.bottom_right = bottom_right;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.top_left = top_left;
    builder.bottom_right = bottom_right;
    // Carries the unknown fields over, so a message rebuilt from this builder still writes them
    // out.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Position)) return false;
    Position o = (Position) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(top_left, o.top_left)
        && Internal.equals(bottom_right, o.bottom_right);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (top_left != null ? top_left.hashCode() : 0);
      result = result * 37 + (bottom_right != null ? bottom_right.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (top_left != null) builder.append(", top_left=").append(top_left);
    if (bottom_right != null) builder.append(", bottom_right=").append(bottom_right);
    // Each part starts with ", ", so replacing the first two characters gives
    // "Position{top_left=...}". With both corners null the buffer is empty, replace clamps to its
    // length, and the result is "Position{}".
    return builder.replace(0, 2, "Position{").append('}').toString();
  }

  private static final class ProtoAdapter_Position extends ProtoAdapter<Position> {
    public ProtoAdapter_Position() {
      super(FieldEncoding.LENGTH_DELIMITED, Position.class);
    }

    @Override
    public int encodedSize(Position value) {
      // Adds both tagged points to the raw unknown bytes, which matches what encode writes and in
      // the same order.
      return Point.ADAPTER.encodedSizeWithTag(1, value.top_left)
          + Point.ADAPTER.encodedSizeWithTag(2, value.bottom_right)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Position value) throws IOException {
      Point.ADAPTER.encodeWithTag(writer, 1, value.top_left);
      Point.ADAPTER.encodeWithTag(writer, 2, value.bottom_right);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Position decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Tags may arrive in any order, and a
      // repeated tag overwrites the earlier point.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.top_left(Point.ADAPTER.decode(reader)); break;
          case 2: builder.bottom_right(Point.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Position redact(Position value) {
      // Works on a copy, so the given value is left unchanged. Each present corner is replaced by
      // its redacted form and unknown fields are cleared.
      Builder builder = value.newBuilder();
      if (builder.top_left != null) builder.top_left = Point.ADAPTER.redact(builder.top_left);
      if (builder.bottom_right != null) builder.bottom_right = Point.ADAPTER.redact(builder.bottom_right);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart of Position: both corners start null and each setter returns the builder
   * for chaining.
   */
  public static final class Builder extends Message.Builder<Position, Builder> {
    public Point top_left;

    public Point bottom_right;

    public Builder() {
    }

    public Builder top_left(Point top_left) {
      this.top_left = top_left;
      return this;
    }

    public Builder bottom_right(Point bottom_right) {
      this.bottom_right = bottom_right;
      return this;
    }

    @Override
    public Position build() {
      return new Position(top_left, bottom_right, super.buildUnknownFields());
    }
  }
}
