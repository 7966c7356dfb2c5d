/*
 * Defines an immutable protobuf message holding one map from string labels to int32 counts, with a
 * Wire adapter that encodes it to bytes and decodes it back, and a Builder used both for decoding
 * and for copying. Decoding fills a Builder, then build() passes the map to the constructor, which
 * stores an immutable copy. Bytes for tags the adapter does not know are carried along as unknown
 * fields, and they take part in encoding, equality and hashing. Every method first asks PatchProxy
 * for a replacement result and skips its own body when one is supported.
 */
package com.edu.npy.room.feedback.bean;

import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class EvaluationGlobalConfig extends AndroidMessage<EvaluationGlobalConfig, EvaluationGlobalConfig.Builder> {
  /**
   * Shared by every PatchProxy.proxy call in this class; each method passes its own numeric id
   * alongside it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public static final ProtoAdapter<EvaluationGlobalConfig> ADAPTER;
  
  public static final Parcelable.Creator<EvaluationGlobalConfig> CREATOR;
  
  private static final long serialVersionUID = 0L;
  
  static  {
    // ADAPTER is assigned first because newCreator is given it, so Parcel reads and writes go
    // through the same protobuf encoding.
    ADAPTER = new ProtoAdapter_EvaluationGlobalConfig();
    CREATOR = AndroidMessage.newCreator(ADAPTER);
  }
  
  /**
   * Map field on tag 1, string keys and int32 values; it is never null once constructed, so
   * callers can test isEmpty() directly.
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
  public final Map<String, Integer> at_least_submit_label_map;
  
  public EvaluationGlobalConfig(Map<String, Integer> map) {
    this(map, ByteString.EMPTY);
  }
  
  public EvaluationGlobalConfig(Map<String, Integer> map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The map is stored as an immutable copy, so later changes to the caller's or Builder's map do
    // not show up in this message.
    this.at_least_submit_label_map = Internal.immutableCopyOf("at_least_submit_label_map", map);
  }
  
  public Builder newBuilder() {
    // When a replacement is registered for id 13632, its result is returned and the copy below is
    // skipped.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13632);
    if (patchProxyResult.isSupported)
      return (Builder)patchProxyResult.result; 
    Builder builder = new Builder();
    // The Builder gets its own mutable copy, so editing the builder leaves this instance
    // unchanged.
    builder.at_least_submit_label_map = Internal.copyOf(this.at_least_submit_label_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public boolean equals(Object other) {
    boolean bool = true;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { other }, this, changeQuickRedirect, false, 13633);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    if (other == this)
      return true; 
    if (!(other instanceof EvaluationGlobalConfig))
      return false; 
    // Two messages are equal only when both the unknown-field bytes and the map entries match.
    if (!unknownFields().equals(((EvaluationGlobalConfig)other).unknownFields()) || !this.at_least_submit_label_map.equals(((EvaluationGlobalConfig)other).at_least_submit_label_map))
      bool = false; 
    return bool;
  }
  
  public int hashCode() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13634);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue();
    int i;
    // The hash is cached in the inherited hashCode field; a computed value of 0 looks uncached and
    // is recomputed on every call.
    if ((i = this.hashCode) == 0) {
      i = unknownFields().hashCode();
      // For unknown-field hash u and map hash m, the result is u * 37 + m.
      i = i * 37 + this.at_least_submit_label_map.hashCode();
      this.hashCode = i;
    } 
    return i;
  }
  
  public String toString() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13635);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result; 
    StringBuilder stringBuilder = new StringBuilder();
    if (!this.at_least_submit_label_map.isEmpty()) {
      stringBuilder.append(", at_least_submit_label_map=");
      stringBuilder.append(this.at_least_submit_label_map);
    } 
    // Each field is appended with a leading ", ", and the first two characters are replaced by the
    // prefix; for an empty map the builder is empty, so the result is just
    // "EvaluationGlobalConfig{}".
    return stringBuilder.replace(0, 2, "EvaluationGlobalConfig{").append('}').toString();
  }
  
  private static final class ProtoAdapter_EvaluationGlobalConfig extends ProtoAdapter<EvaluationGlobalConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Each map entry is written as its own length-delimited tag-1 record with a string key and an
     * int32 value.
     */
    private final ProtoAdapter<Map<String, Integer>> at_least_submit_label_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT32);
    
    public ProtoAdapter_EvaluationGlobalConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, EvaluationGlobalConfig.class);
    }
    
    public int encodedSize(EvaluationGlobalConfig config) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { config }, this, changeQuickRedirect, false, 13638);
      // Must agree with encode(): the size of every tag-1 map entry plus the raw length of the
      // unknown-field bytes.
      return patchProxyResult.isSupported ? ((Integer)patchProxyResult.result).intValue() : (this.at_least_submit_label_map.encodedSizeWithTag(1, config.at_least_submit_label_map) + config.unknownFields().size());
    }
    
    public void encode(ProtoWriter writer, EvaluationGlobalConfig config) throws IOException {
      if (PatchProxy.proxy(new Object[] { writer, config }, this, changeQuickRedirect, false, 13639).isSupported)
        return; 
      this.at_least_submit_label_map.encodeWithTag(writer, 1, config.at_least_submit_label_map);
      writer.writeBytes(config.unknownFields());
    }
    
    public EvaluationGlobalConfig decode(ProtoReader reader) throws IOException {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 13640);
      if (patchProxyResult.isSupported)
        return (EvaluationGlobalConfig)patchProxyResult.result; 
      EvaluationGlobalConfig.Builder builder = new EvaluationGlobalConfig.Builder();
      long l = reader.beginMessage();
      while (true) {
        // nextTag() returns -1 at the end of this message, which ends the loop.
        int i = reader.nextTag();
        if (i != -1) {
          if (i != 1) {
            // Unrecognised tags are buffered by the reader and come back from
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(i);
            continue;
          } 
          // Each tag-1 record decodes to a single entry and is merged in; if a key repeats, the
          // later value replaces the earlier one.
          builder.at_least_submit_label_map.putAll(this.at_least_submit_label_map.decode(reader));
          continue;
        } 
        break;
      } 
      // Takes the token from beginMessage(), so both calls must bracket the loop over the same
      // reader.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(l));
      return builder.build();
    }
    
    public EvaluationGlobalConfig redact(EvaluationGlobalConfig config) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { config }, this, changeQuickRedirect, false, 13641);
      if (patchProxyResult.isSupported)
        return (EvaluationGlobalConfig)patchProxyResult.result; 
      // Only unknown fields are dropped; the map is kept, since no field is marked for redaction.
      EvaluationGlobalConfig.Builder builder = config.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  
  public static final class Builder extends Message.Builder<EvaluationGlobalConfig, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Starts as an empty mutable map, so decode can putAll into it without a setter call.
     */
    public Map<String, Integer> at_least_submit_label_map = Internal.newMutableMap();
    
    public Builder at_least_submit_label_map(Map<String, Integer> map) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { map }, this, changeQuickRedirect, false, 13636);
      if (patchProxyResult.isSupported)
        return (Builder)patchProxyResult.result; 
      // Rejects a map whose entries contain null before it is stored.
      Internal.checkElementsNotNull(map);
      // The caller's map is kept by reference here; the copy is made only when build() calls the
      // constructor.
      this.at_least_submit_label_map = map;
      return this;
    }
    
    public EvaluationGlobalConfig build() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13637);
      // Unknown fields gathered by addUnknownFields are turned into bytes and passed to the new
      // message.
      return patchProxyResult.isSupported ? (EvaluationGlobalConfig)patchProxyResult.result : new EvaluationGlobalConfig(this.at_least_submit_label_map, super.buildUnknownFields());
    }
  }
}
