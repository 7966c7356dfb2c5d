/*
 * Defines an immutable protobuf message with two optional int32 fields, a grade maximum on tag 1
 * and an interval on tag 2, plus a Wire adapter and a Builder. Decoding fills a Builder field by
 * field and then calls build(), so any field missing from the bytes takes the Builder's default of
 * 0 rather than null. Messages made directly through the constructors can still hold null fields,
 * and toString, hashCode and the adapter each handle null. Unknown tags are kept as raw bytes and
 * written back out on encode.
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

import okio.ByteString;

public final class EvaluationGradeConfig extends AndroidMessage<EvaluationGradeConfig, EvaluationGradeConfig.Builder> {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public static final ProtoAdapter<EvaluationGradeConfig> ADAPTER;
  
  public static final Parcelable.Creator<EvaluationGradeConfig> CREATOR;
  
  /**
   * Both defaults are the same Integer 0, assigned in the static block.
   */
  public static final Integer DEFAULT_INTERVAL;
  
  public static final Integer DEFAULT_MAX_GRADE;
  
  private static final long serialVersionUID = 0L;
  
  /**
   * Declared before max_grade, but carries tag 2, and it is encoded second.
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
  public final Integer interval;
  
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
  public final Integer max_grade;
  
  static  {
    ADAPTER = new ProtoAdapter_EvaluationGradeConfig();
    CREATOR = AndroidMessage.newCreator(ADAPTER);
    DEFAULT_MAX_GRADE = Integer.valueOf(0);
    // DEFAULT_INTERVAL is the same boxed 0 object as DEFAULT_MAX_GRADE.
    DEFAULT_INTERVAL = DEFAULT_MAX_GRADE;
  }
  
  /**
   * Argument order is max grade first, then interval, matching tag order rather than field
   * declaration order.
   */
  public EvaluationGradeConfig(Integer maxGrade, Integer interval) {
    this(maxGrade, interval, ByteString.EMPTY);
  }
  
  public EvaluationGradeConfig(Integer maxGrade, Integer interval, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // No null check or copy is made; Integer values are immutable, so sharing them is harmless.
    this.max_grade = maxGrade;
    this.interval = interval;
  }
  
  public Builder newBuilder() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13642);
    if (patchProxyResult.isSupported)
      return (Builder)patchProxyResult.result; 
    Builder builder = new Builder();
    // Copies values as they stand, including null, so a null field stays null in the builder
    // instead of reverting to the default 0.
    builder.max_grade = this.max_grade;
    builder.interval = this.interval;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public boolean equals(Object other) {
    boolean bool = true;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { other }, this, changeQuickRedirect, false, 13643);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    if (other == this)
      return true; 
    if (!(other instanceof EvaluationGradeConfig))
      return false; 
    // Internal.equals treats two nulls as equal, so messages that both lack a field still compare
    // equal.
    if (!unknownFields().equals(((EvaluationGradeConfig)other).unknownFields()) || !Internal.equals(this.max_grade, ((EvaluationGradeConfig)other).max_grade) || !Internal.equals(this.interval, ((EvaluationGradeConfig)other).interval))
      bool = false; 
    return bool;
  }
  
  public int hashCode() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13644);
    if (patchProxyResult.isSupported)
      return ((Integer)patchProxyResult.result).intValue();
    int i;
    // A computed hash of 0 is not told apart from "not yet computed" and is rebuilt each time.
    if ((i = this.hashCode) == 0) {
      int j = unknownFields().hashCode();
      Integer integer = this.max_grade;
      int k = 0;
      if (integer != null) {
        i = integer.hashCode();
      } else {
        i = 0;
      } 
      // A null field counts as 0; for unknown-field hash u, max_grade 5 and interval 2, the result
      // is (u * 37 + 5) * 37 + 2.
      j = (j * 37 + i) * 37;
      integer = this.interval;
      if (integer != null)
        k = integer.hashCode(); 
      i = j + k;
      this.hashCode = i;
    } 
    return i;
  }
  
  public String toString() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13645);
    if (patchProxyResult.isSupported)
      return (String)patchProxyResult.result; 
    StringBuilder stringBuilder = new StringBuilder();
    // Null fields are left out, and a message with both fields null prints
    // "EvaluationGradeConfig{}".
    if (this.max_grade != null) {
      stringBuilder.append(", max_grade=");
      stringBuilder.append(this.max_grade);
    } 
    if (this.interval != null) {
      stringBuilder.append(", interval=");
      stringBuilder.append(this.interval);
    } 
    return stringBuilder.replace(0, 2, "EvaluationGradeConfig{").append('}').toString();
  }
  
  private static final class ProtoAdapter_EvaluationGradeConfig extends ProtoAdapter<EvaluationGradeConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public ProtoAdapter_EvaluationGradeConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, EvaluationGradeConfig.class);
    }
    
    public int encodedSize(EvaluationGradeConfig config) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { config }, this, changeQuickRedirect, false, 13647);
      // Must agree with encode(); a null field adds nothing to the size, the same as it writes
      // nothing.
      return patchProxyResult.isSupported ? ((Integer)patchProxyResult.result).intValue() : (ProtoAdapter.INT32.encodedSizeWithTag(1, config.max_grade) + ProtoAdapter.INT32.encodedSizeWithTag(2, config.interval) + config.unknownFields().size());
    }
    
    public void encode(ProtoWriter writer, EvaluationGradeConfig config) throws IOException {
      if (PatchProxy.proxy(new Object[] { writer, config }, this, changeQuickRedirect, false, 13648).isSupported)
        return; 
      // Fields are written in tag order, followed by the unknown-field bytes unchanged.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, config.max_grade);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, config.interval);
      writer.writeBytes(config.unknownFields());
    }
    
    public EvaluationGradeConfig decode(ProtoReader reader) throws IOException {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 13649);
      if (patchProxyResult.isSupported)
        return (EvaluationGradeConfig)patchProxyResult.result; 
      EvaluationGradeConfig.Builder builder = new EvaluationGradeConfig.Builder();
      long l = reader.beginMessage();
      while (true) {
        int i = reader.nextTag();
        if (i != -1) {
          // Nested checks send tag 1 to max_grade, tag 2 to interval, and every other tag to the
          // unknown-field buffer.
          if (i != 1) {
            if (i != 2) {
              reader.readUnknownField(i);
              continue;
            } 
            // If a tag repeats, the later value overwrites the earlier one through the setter.
            builder.interval(ProtoAdapter.INT32.decode(reader));
            continue;
          } 
          builder.max_grade(ProtoAdapter.INT32.decode(reader));
          continue;
        } 
        break;
      } 
      // Ends the message started by beginMessage() and attaches the bytes of any skipped tags.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(l));
      return builder.build();
    }
    
    public EvaluationGradeConfig redact(EvaluationGradeConfig config) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { config }, this, changeQuickRedirect, false, 13650);
      if (patchProxyResult.isSupported)
        return (EvaluationGradeConfig)patchProxyResult.result; 
      // Only unknown fields are removed; both integer fields are kept.
      EvaluationGradeConfig.Builder builder = config.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  
  public static final class Builder extends Message.Builder<EvaluationGradeConfig, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public Integer interval;
    
    public Integer max_grade;
    
    public Builder() {
      // Both fields start at 0, so build() on an untouched builder gives max_grade 0 and interval
      // 0, not null.
      Integer integer = EvaluationGradeConfig.DEFAULT_MAX_GRADE;
      this.max_grade = integer;
      this.interval = integer;
    }
    
    public Builder max_grade(Integer maxGrade) {
      // Accepts null without checking, which later makes the built message leave this field out on
      // encode.
      this.max_grade = maxGrade;
      return this;
    }
    
    public Builder interval(Integer interval) {
      this.interval = interval;
      return this;
    }
    
    public EvaluationGradeConfig build() {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13646);
      // Unknown fields added through addUnknownFields are turned into bytes and passed to the
      // three-argument constructor.
      return patchProxyResult.isSupported ? (EvaluationGradeConfig)patchProxyResult.result : new EvaluationGradeConfig(this.max_grade, this.interval, super.buildUnknownFields());
    }
  }
}
