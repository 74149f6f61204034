/*
 * An immutable proto3 message that answers a supported-style query with a result code, a request
 * id, a text message, a list of StyleInfo entries, a timestamp and a sign string, and that keeps
 * any unknown fields it decoded. ADAPTER does the binary encoding and decoding, and CREATOR lets
 * Android parcel the message through that same adapter. Decoding fills a Builder tag by tag and
 * then calls build(), which runs the full constructor. That constructor rejects a null message or
 * sign. Fields that hold their proto3 default (0, 0L or an empty string) are left out when
 * writing, and the size count skips them the same way.
 */
package com.valtelin.cartoonface.wire;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class GetSupportedStyleInfoResponse extends AndroidMessage<GetSupportedStyleInfoResponse, GetSupportedStyleInfoResponse.Builder> {
  /**
   * ADAPTER must stay above CREATOR: static fields initialise in text order, so moving CREATOR
   * first would hand newCreator a null adapter.
   */
  public static final ProtoAdapter<GetSupportedStyleInfoResponse> ADAPTER = new ProtoAdapter_GetSupportedStyleInfoResponse();

  public static final Parcelable.Creator<GetSupportedStyleInfoResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * OMIT_IDENTITY means a value of 0 is never put on the wire, so a decoded message cannot tell an
   * explicit 0 apart from an absent field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "rltCode"
  )
  public final int rlt_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "reqId"
  )
  public final int req_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String message;

  /**
   * Each element is written as its own tag-4 entry, and decode appends one element for every tag-4
   * entry it reads.
   */
  @WireField(
      tag = 4,
      adapter = "com.valtelin.cartoonface.wire.StyleInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<StyleInfo> styleInfos;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long timestamp;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sign;

  public GetSupportedStyleInfoResponse(int rlt_code, int req_id, String message,
      List<StyleInfo> styleInfos, long timestamp, String sign) {
    // Used when there are no unknown fields to carry over.
    this(rlt_code, req_id, message, styleInfos, timestamp, sign, ByteString.EMPTY);
  }

  public GetSupportedStyleInfoResponse(int rlt_code, int req_id, String message,
      List<StyleInfo> styleInfos, long timestamp, String sign, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rlt_code = rlt_code;
    this.req_id = req_id;
    // Builder.message(null) is accepted, so this check is where a null message fails, at build()
    // time.
    if (message == null) {
      throw new IllegalArgumentException("message == null");
    }
    this.message = message;
    this.styleInfos = Internal.immutableCopyOf("styleInfos", styleInfos);
    this.timestamp = timestamp;
    if (sign == null) {
      throw new IllegalArgumentException("sign == null");
    }
    this.sign = sign;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rlt_code = rlt_code;
    builder.req_id = req_id;
    builder.message = message;
    builder.styleInfos = Internal.copyOf(styleInfos);
    builder.timestamp = timestamp;
    builder.sign = sign;
    // Unknown fields are carried into the builder so that a message rebuilt from it writes those
    // bytes again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSupportedStyleInfoResponse)) return false;
    GetSupportedStyleInfoResponse o = (GetSupportedStyleInfoResponse) other;
    // Unknown fields take part in equality, so two messages that differ only in tags this class
    // does not know are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rlt_code, o.rlt_code)
        && Internal.equals(req_id, o.req_id)
        && Internal.equals(message, o.message)
        && styleInfos.equals(o.styleInfos)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(sign, o.sign);
  }

  @Override
  public int hashCode() {
    // The cached hash uses 0 to mean "not yet computed", so a message whose hash really works out
    // to 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(rlt_code);
      result = result * 37 + Integer.hashCode(req_id);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + styleInfos.hashCode();
      result = result * 37 + Long.hashCode(timestamp);
      result = result * 37 + (sign != null ? sign.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every piece starts with ", ", and the last line swaps the first two characters for the class
    // name, giving for example "GetSupportedStyleInfoResponse{rlt_code=0, req_id=3, ...}".
    builder.append(", rlt_code=").append(rlt_code);
    builder.append(", req_id=").append(req_id);
    if (message != null) builder.append(", message=").append(Internal.sanitize(message));
    // An empty style list is left out of the text entirely.
    if (!styleInfos.isEmpty()) builder.append(", styleInfos=").append(styleInfos);
    builder.append(", timestamp=").append(timestamp);
    if (sign != null) builder.append(", sign=").append(Internal.sanitize(sign));
    return builder.replace(0, 2, "GetSupportedStyleInfoResponse{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<GetSupportedStyleInfoResponse, Builder> {
    public int rlt_code;

    public int req_id;

    public String message;

    public List<StyleInfo> styleInfos;

    public long timestamp;

    public String sign;

    /**
     * These defaults are the same identity values that encode skips, so building without any
     * setters gives a message that encodes to zero bytes.
     */
    public Builder() {
      rlt_code = 0;
      req_id = 0;
      message = "";
      styleInfos = Internal.newMutableList();
      timestamp = 0L;
      sign = "";
    }

    public Builder rlt_code(int rlt_code) {
      this.rlt_code = rlt_code;
      return this;
    }

    public Builder req_id(int req_id) {
      this.req_id = req_id;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder styleInfos(List<StyleInfo> styleInfos) {
      // Null elements are rejected here, but the list itself is stored as given, so the caller's
      // later changes to it before build() are seen.
      Internal.checkElementsNotNull(styleInfos);
      this.styleInfos = styleInfos;
      return this;
    }

    public Builder timestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder sign(String sign) {
      this.sign = sign;
      return this;
    }

    @Override
    public GetSupportedStyleInfoResponse build() {

      // This can throw IllegalArgumentException if message or sign was set to null.
      return new GetSupportedStyleInfoResponse(rlt_code, req_id, message, styleInfos, timestamp, sign, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetSupportedStyleInfoResponse extends ProtoAdapter<GetSupportedStyleInfoResponse> {
    public ProtoAdapter_GetSupportedStyleInfoResponse() {
      // The message is length-delimited and proto3, and is registered under this type URL and
      // source file name.
      super(FieldEncoding.LENGTH_DELIMITED, GetSupportedStyleInfoResponse.class, "type.googleapis.com/com.valtelin.cartoonface.wire.GetSupportedStyleInfoResponse", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(GetSupportedStyleInfoResponse value) {
      int size = 0;
      // Each condition must match the one in encode, or the computed size will disagree with the
      // bytes actually written. For example, with rlt_code 0 and req_id 7, only tag 2 counts here:
      // one key byte plus one varint byte, so 2.
      if (!Objects.equals(value.rlt_code, 0))  size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rlt_code);
      if (!Objects.equals(value.req_id, 0))  size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.req_id);
      if (!Objects.equals(value.message, ""))  size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message);
      // No default check is needed here, because an empty list adds no entries.
      size += StyleInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.styleInfos);
      if (!Objects.equals(value.timestamp, 0L))  size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp);
      if (!Objects.equals(value.sign, ""))  size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.sign);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetSupportedStyleInfoResponse value) throws IOException {
      // The fields are written in ascending tag order, and unknown fields go last.
      if (!Objects.equals(value.rlt_code, 0))  ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rlt_code);
      if (!Objects.equals(value.req_id, 0))  ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_id);
      if (!Objects.equals(value.message, ""))  ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
      StyleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.styleInfos);
      if (!Objects.equals(value.timestamp, 0L))  ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
      if (!Objects.equals(value.sign, ""))  ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, GetSupportedStyleInfoResponse value) throws IOException {
      // The reverse writer fills from the end. Writing the unknown fields first and the tags from
      // 6 down to 1 therefore gives the same byte layout as the forward encode.
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.sign, ""))  ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
      if (!Objects.equals(value.timestamp, 0L))  ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
      StyleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.styleInfos);
      if (!Objects.equals(value.message, ""))  ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
      if (!Objects.equals(value.req_id, 0))  ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_id);
      if (!Objects.equals(value.rlt_code, 0))  ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rlt_code);
    }

    @Override
    public GetSupportedStyleInfoResponse decode(ProtoReader reader) throws IOException {
      com.valtelin.cartoonface.wire.GetSupportedStyleInfoResponse.Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the enclosing message ends.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears more than once, the last value wins, because the setter
          // overwrites the earlier one.
          case 1: builder.rlt_code(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 2: builder.req_id(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 3: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.styleInfos.add(StyleInfo.ADAPTER.decode(reader)); break;
          case 5: builder.timestamp(ProtoAdapter.INT64.decode(reader).longValue()); break;
          case 6: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          // Tags this class does not know are read and kept, so they survive a round trip.
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // The token from beginMessage must be passed back here to close the same message and collect
      // the unknown bytes gathered during the loop.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetSupportedStyleInfoResponse redact(GetSupportedStyleInfoResponse value) {
      // Redaction touches only the StyleInfo elements, through their own adapter, and drops
      // unknown fields. The scalar fields and strings are copied unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.styleInfos, StyleInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
