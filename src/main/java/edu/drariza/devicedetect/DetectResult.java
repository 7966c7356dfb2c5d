/*
 * Defines an immutable Wire protocol-buffer message that bundles up to five detection outcomes,
 * covering network, video, audio, video playback and high camera, each as its own nested message.
 * Instances are built through the Builder or decoded by ADAPTER, which reads tags 1 to 5 from a
 * ProtoReader, hands each to the matching nested adapter and builds from the collected values.
 * Encoding goes the other way: the same tags in the same order, each nested value written through
 * its own adapter, followed by the retained unknown bytes. CREATOR rebuilds instances from an
 * Android Parcel through ADAPTER, and the cached hash is the only state that changes after
 * construction.
 */
package edu.drariza.devicedetect;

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

public final class DetectResult extends AndroidMessage<DetectResult, DetectResult.Builder> {
  /**
   * CREATOR below reads this field during static initialisation, so this declaration has to come
   * first.
   */
  public static final ProtoAdapter<DetectResult> ADAPTER = new ProtoAdapter_DetectResult();

  public static final Parcelable.Creator<DetectResult> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * The tag numbers in these annotations must match the literals used in the adapter's
   * encodedSize, encode and decode; changing one without the others makes stored bytes decode into
   * the wrong field.
   */
  @WireField(
      tag = 1,
      adapter = "edu.drariza.devicedetect.NetworkResult#ADAPTER"
  )
  public final NetworkResult net_result;

  @WireField(
      tag = 2,
      adapter = "edu.drariza.devicedetect.VideoResult#ADAPTER"
  )
  public final VideoResult video_result;

  @WireField(
      tag = 3,
      adapter = "edu.drariza.devicedetect.AudioResult#ADAPTER"
  )
  public final AudioResult audio_result;

  @WireField(
      tag = 4,
      adapter = "edu.drariza.devicedetect.PlayVideoResult#ADAPTER"
  )
  public final PlayVideoResult play_video_result;

  @WireField(
      tag = 5,
      adapter = "edu.drariza.devicedetect.HighCameraResult#ADAPTER"
  )
  public final HighCameraResult high_camera_result;

  public DetectResult(NetworkResult net_result, VideoResult video_result,
      AudioResult audio_result, PlayVideoResult play_video_result,
      HighCameraResult high_camera_result) {
    this(net_result, video_result, audio_result, play_video_result, high_camera_result, ByteString.EMPTY);
  }

  public DetectResult(NetworkResult net_result, VideoResult video_result,
      AudioResult audio_result, PlayVideoResult play_video_result,
      HighCameraResult high_camera_result, ByteString unknownFields) {
    // Unknown bytes passed here are returned by unknownFields() and written back by encode, which
    // lets data carrying newer tags pass through unchanged.
    super(ADAPTER, unknownFields);
    this.net_result = net_result;
    this.video_result = video_result;
    this.audio_result = audio_result;
    this.play_video_result = play_video_result;
    this.high_camera_result = high_camera_result;
  }

  @Override
  public Builder newBuilder() {
    // The copy includes the unknown bytes, so an untouched builder builds an equal message; redact
    // depends on this.
    Builder builder = new Builder();
    builder.net_result = net_result;
    builder.video_result = video_result;
    builder.audio_result = audio_result;
    builder.play_video_result = play_video_result;
    builder.high_camera_result = high_camera_result;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DetectResult)) return false;
    DetectResult o = (DetectResult) other;
    // Comparing unknown bytes first settles most mismatches cheaply, and each nested result is
    // then compared with its own equals through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(net_result, o.net_result)
        && Internal.equals(video_result, o.video_result)
        && Internal.equals(audio_result, o.audio_result)
        && Internal.equals(play_video_result, o.play_video_result)
        && Internal.equals(high_camera_result, o.high_camera_result);
  }

  @Override
  public int hashCode() {
    // The cache uses 0 to mean not computed, so the cost is paid once unless the real hash is 0.
    // The hash folds in the unknown bytes, then each result, multiplying by 37 between steps, with
    // 0 for any absent result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (net_result != null ? net_result.hashCode() : 0);
      result = result * 37 + (video_result != null ? video_result.hashCode() : 0);
      result = result * 37 + (audio_result != null ? audio_result.hashCode() : 0);
      result = result * 37 + (play_video_result != null ? play_video_result.hashCode() : 0);
      result = result * 37 + (high_camera_result != null ? high_camera_result.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Absent results are left out entirely, and replace turns the leading ", " into the prefix.
    // With only audio_result set, the output is "DetectResult{audio_result=...}", where the dots
    // stand for that nested message's own text.
    StringBuilder builder = new StringBuilder();
    if (net_result != null) builder.append(", net_result=").append(net_result);
    if (video_result != null) builder.append(", video_result=").append(video_result);
    if (audio_result != null) builder.append(", audio_result=").append(audio_result);
    if (play_video_result != null) builder.append(", play_video_result=").append(play_video_result);
    if (high_camera_result != null) builder.append(", high_camera_result=").append(high_camera_result);
    return builder.replace(0, 2, "DetectResult{").append('}').toString();
  }

  private static final class ProtoAdapter_DetectResult extends ProtoAdapter<DetectResult> {
    public ProtoAdapter_DetectResult() {
      super(FieldEncoding.LENGTH_DELIMITED, DetectResult.class);
    }

    @Override
    public int encodedSize(DetectResult value) {
      // Each nested adapter reports the tag, length prefix and body size of its value, or nothing
      // for null; the raw unknown bytes are added on top.
      return NetworkResult.ADAPTER.encodedSizeWithTag(1, value.net_result)
          + VideoResult.ADAPTER.encodedSizeWithTag(2, value.video_result)
          + AudioResult.ADAPTER.encodedSizeWithTag(3, value.audio_result)
          + PlayVideoResult.ADAPTER.encodedSizeWithTag(4, value.play_video_result)
          + HighCameraResult.ADAPTER.encodedSizeWithTag(5, value.high_camera_result)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DetectResult value) throws IOException {
      // The write order follows tag order and must produce exactly the byte count that encodedSize
      // reported.
      NetworkResult.ADAPTER.encodeWithTag(writer, 1, value.net_result);
      VideoResult.ADAPTER.encodeWithTag(writer, 2, value.video_result);
      AudioResult.ADAPTER.encodeWithTag(writer, 3, value.audio_result);
      PlayVideoResult.ADAPTER.encodeWithTag(writer, 4, value.play_video_result);
      HighCameraResult.ADAPTER.encodeWithTag(writer, 5, value.high_camera_result);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DetectResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each known tag is decoded by the nested adapter, which reads only its own length-delimited
      // bytes. If a tag appears twice, the later value replaces the earlier one, and unrecognised
      // tags are skipped into the unknown-field buffer.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.net_result(NetworkResult.ADAPTER.decode(reader)); break;
          case 2: builder.video_result(VideoResult.ADAPTER.decode(reader)); break;
          case 3: builder.audio_result(AudioResult.ADAPTER.decode(reader)); break;
          case 4: builder.play_video_result(PlayVideoResult.ADAPTER.decode(reader)); break;
          case 5: builder.high_camera_result(HighCameraResult.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Ending the message with the token from beginMessage returns the unknown bytes collected in
      // the loop, and they become part of the built result.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public DetectResult redact(DetectResult value) {
      // All five fields are nested messages, so each present one is redacted by its own adapter,
      // and unknown bytes are cleared because their content cannot be inspected.
      Builder builder = value.newBuilder();
      if (builder.net_result != null) builder.net_result = NetworkResult.ADAPTER.redact(builder.net_result);
      if (builder.video_result != null) builder.video_result = VideoResult.ADAPTER.redact(builder.video_result);
      if (builder.audio_result != null) builder.audio_result = AudioResult.ADAPTER.redact(builder.audio_result);
      if (builder.play_video_result != null) builder.play_video_result = PlayVideoResult.ADAPTER.redact(builder.play_video_result);
      if (builder.high_camera_result != null) builder.high_camera_result = HighCameraResult.ADAPTER.redact(builder.high_camera_result);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DetectResult, Builder> {
    public NetworkResult net_result;

    public VideoResult video_result;

    public AudioResult audio_result;

    public PlayVideoResult play_video_result;

    public HighCameraResult high_camera_result;

    /**
     * No defaults are set, so every result starts as null and stays null after decoding if its tag
     * is missing.
     */
    public Builder() {
    }

    public Builder net_result(NetworkResult net_result) {
      this.net_result = net_result;
      return this;
    }

    public Builder video_result(VideoResult video_result) {
      this.video_result = video_result;
      return this;
    }

    public Builder audio_result(AudioResult audio_result) {
      this.audio_result = audio_result;
      return this;
    }

    public Builder play_video_result(PlayVideoResult play_video_result) {
      this.play_video_result = play_video_result;
      return this;
    }

    public Builder high_camera_result(HighCameraResult high_camera_result) {
      this.high_camera_result = high_camera_result;
      return this;
    }

    @Override
    public DetectResult build() {
      // Nothing is validated, so a result with every field null is valid and encodes to just its
      // unknown bytes.
      return new DetectResult(net_result, video_result, audio_result, play_video_result, high_camera_result, super.buildUnknownFields());
    }
  }
}
