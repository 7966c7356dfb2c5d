/*
 * Carries an error code and a tip text as a protobuf message that can be read, written, copied and
 * passed through Android parcels. Incoming bytes go through the nested adapter's decode, which
 * fills a Builder that starts from SUCCESS and an empty tip, then calls build to get an immutable
 * instance. encode and encodedSize walk the same two tags and append any unknown bytes kept from
 * decoding. newBuilder turns an instance back into an editable Builder. Apart from the
 * constructors and Builder setters, each method first lets PatchProxy take the call and returns
 * its result if it does.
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

import edu.drariza.common.ErrNo;

import java.io.IOException;

import okio.ByteString;

public final class SubmitEvaluationResponse extends AndroidMessage<SubmitEvaluationResponse, SubmitEvaluationResponse.Builder> {
  // Robust hot-patch hook; when a patch is installed it handles the call instead
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * CREATOR reads this field during class initialisation, so it must stay declared above CREATOR
   * or the parcel creator would be built with a null adapter.
   */
  public static final ProtoAdapter<SubmitEvaluationResponse> ADAPTER = new ProtoAdapter_SubmitEvaluationResponse();
  
  private static final long serialVersionUID = 0L;
  
  /**
   * Parcels carry the protobuf encoding produced by ADAPTER, so parcel and wire forms share one
   * format.
   */
  public static final Parcelable.Creator<SubmitEvaluationResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);
  
  /**
   * These defaults match the Builder's starting values, but the constructors do not apply them, so
   * an instance made directly may hold null fields.
   */
  public static final ErrNo DEFAULT_ERR_NO = ErrNo.SUCCESS;
  
  public static final String DEFAULT_ERR_TIPS = "";
  
  /**
   * The tag number is the field's identity on the wire; changing it breaks reading bytes written
   * with the old tag.
   */
  @WireField(
      tag = 1,
      adapter = "edu.drariza.common.ErrNo#ADAPTER")
  public final ErrNo err_no;
  
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String err_tips;
  
  /**
   * Use this when there are no unknown bytes to keep; it passes an empty ByteString.
   */
  public SubmitEvaluationResponse(ErrNo err_no, String err_tips) {
    this(err_no, err_tips, ByteString.EMPTY);
  }
  
  public SubmitEvaluationResponse(ErrNo err_no, String err_tips, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_no = err_no;
    this.err_tips = err_tips;
  }
  
  /**
   * Copies both fields and the unknown bytes, so calling build on an untouched copy gives an equal
   * message.
   */
  public Builder newBuilder() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13731);
    if (result.isSupported)
      return (Builder)result.result; 
    Builder builder = new Builder();
    builder.err_no = this.err_no;
    builder.err_tips = this.err_tips;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public boolean equals(Object other) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { other }, this, changeQuickRedirect, false, 13732);
    if (result.isSupported)
      return ((Boolean)result.result).booleanValue(); 
    if (other == this)
      return true; 
    if (!(other instanceof SubmitEvaluationResponse))
      return false; 
    SubmitEvaluationResponse o = (SubmitEvaluationResponse)other;
    // Unknown bytes take part in equality, so two messages with the same err_no and err_tips
    // differ if only one kept extra fields from decoding.
    return (unknownFields().equals(o.unknownFields()) && Internal.equals(this.err_no, o.err_no) && Internal.equals(this.err_tips, o.err_tips));
  }
  
  public int hashCode() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13733);
    if (result.isSupported)
      return ((Integer)result.result).intValue(); 
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // really comes out as 0 is recomputed on every call.
    int i = this.hashCode;
    if (i == 0) {
      int i1 = unknownFields().hashCode();
      ErrNo errNo = this.err_no;
      // With unknown-bytes hash u and err_no null, i becomes u*37*37 before err_tips is added; int
      // arithmetic wraps on overflow.
      i = (i1 * 37 + ((errNo != null) ? errNo.hashCode() : 0)) * 37;
      String str = this.err_tips;
      i += ((str != null) ? str.hashCode() : 0);
      this.hashCode = i;
    } 
    return i;
  }
  
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13734);
    if (result.isSupported)
      return (String)result.result; 
    StringBuilder builder = new StringBuilder();
    if (this.err_no != null) {
      builder.append(", err_no=");
      builder.append(this.err_no);
    } 
    if (this.err_tips != null) {
      builder.append(", err_tips=");
      builder.append(this.err_tips);
    } 
    // Each present field is prefixed with ", ", and this swaps the first two characters for the
    // class name, so err_no SUCCESS alone gives "SubmitEvaluationResponse{err_no=SUCCESS}", and
    // with both fields null the empty builder still becomes "SubmitEvaluationResponse{}".
    builder.replace(0, 2, "SubmitEvaluationResponse{");
    builder.append('}');
    return builder.toString();
  }
  
  public static final class Builder extends Message.Builder<SubmitEvaluationResponse, Builder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public ErrNo err_no;
    
    public String err_tips;
    
    /**
     * Starting from these values means fields missing from decoded bytes read as SUCCESS and ""
     * rather than null.
     */
    public Builder() {
      this.err_no = ErrNo.SUCCESS;
      this.err_tips = "";
    }
    
    public Builder err_no(ErrNo err_no) {
      this.err_no = err_no;
      return this;
    }
    
    public Builder err_tips(String err_tips) {
      this.err_tips = err_tips;
      return this;
    }
    
    public SubmitEvaluationResponse build() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13735);
      if (result.isSupported)
        return (SubmitEvaluationResponse)result.result; 
      // Collects the bytes added through addUnknownField and addUnknownFields so they survive into
      // the built message.
      return new SubmitEvaluationResponse(this.err_no, this.err_tips, super.buildUnknownFields());
    }
  }
  
  private static final class ProtoAdapter_SubmitEvaluationResponse extends ProtoAdapter<SubmitEvaluationResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public ProtoAdapter_SubmitEvaluationResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmitEvaluationResponse.class);
    }
    
    public int encodedSize(SubmitEvaluationResponse value) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 13736);
      if (result.isSupported)
        return ((Integer)result.result).intValue(); 
      // Must add up to exactly what encode writes; a null field adds 0, and adding a field means
      // updating both methods.
      return ErrNo.ADAPTER.encodedSizeWithTag(1, value.err_no) + 
        ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_tips) + value
        .unknownFields().size();
    }
    
    public void encode(ProtoWriter writer, SubmitEvaluationResponse value) throws IOException {
      if (PatchProxy.proxy(new Object[] { writer, value }, this, changeQuickRedirect, false, 13737).isSupported)
        return; 
      ErrNo.ADAPTER.encodeWithTag(writer, 1, value.err_no);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_tips);
      // Unknown bytes go last, after the known tags, so a decode-then-encode round trip keeps
      // fields this class does not know.
      writer.writeBytes(value.unknownFields());
    }
    
    public SubmitEvaluationResponse decode(ProtoReader reader) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 13738);
      if (result.isSupported)
        return (SubmitEvaluationResponse)result.result; 
      SubmitEvaluationResponse.Builder builder = new SubmitEvaluationResponse.Builder();
      // The token marks where this message starts and must be handed back to
      // endMessageAndGetUnknownFields after the loop.
      long token = reader.beginMessage();
      while (true) {
        int tag = reader.nextTag();
        if (tag != -1) {
          // A tag seen twice overwrites the earlier value through the Builder setter, so the last
          // one wins.
          if (tag != 1) {
            if (tag != 2) {
              // Skipped fields are gathered by the reader and returned at the end as unknown
              // bytes.
              reader.readUnknownField(tag);
              continue;
            } 
            builder.err_tips(ProtoAdapter.STRING.decode(reader));
            continue;
          } 
          try {
            builder.err_no(ErrNo.ADAPTER.decode(reader));
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            // An error number with no matching ErrNo constant is kept as a varint unknown field,
            // and err_no stays at the Builder's SUCCESS default.
            builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
          } 
          continue;
        } 
        break;
      } 
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }
    
    public SubmitEvaluationResponse redact(SubmitEvaluationResponse value) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 13739);
      if (result.isSupported)
        return (SubmitEvaluationResponse)result.result; 
      Builder builder = value.newBuilder();
      // This message has no nested messages, so redacting only drops the unknown bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
