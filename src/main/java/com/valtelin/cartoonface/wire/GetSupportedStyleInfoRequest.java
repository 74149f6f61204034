/*
 * A proto3 request message carrying a request id, a language string, a timestamp, a sign string
 * and a user id, together with its Wire adapter and its Android Parcelable creator. Messages are
 * made through Builder, whose identity defaults are omitted on encode and restored on decode. The
 * constructor rejects null for the three string fields. The adapter's decode collects tags into a
 * Builder and calls build, so decoded requests pass the same null checks, and any unrecognised
 * tags travel along as unknown fields.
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
import java.util.Objects;

import okio.ByteString;

/**
 * 请求支持的卡通化风格列表
 */
public final class GetSupportedStyleInfoRequest extends AndroidMessage<GetSupportedStyleInfoRequest, GetSupportedStyleInfoRequest.Builder> {
  /**
   * Must come before CREATOR, which reads it during static initialisation in declaration order.
   */
  public static final ProtoAdapter<GetSupportedStyleInfoRequest> ADAPTER = new ProtoAdapter_GetSupportedStyleInfoRequest();

  /**
   * Parcels carry this request's protobuf bytes from ADAPTER rather than a field-by-field layout.
   */
  public static final Parcelable.Creator<GetSupportedStyleInfoRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * A req_id of 0 is never written, so a receiver sees the same thing as when no id was set.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "reqId"
  )
  public final int req_id;

  /**
   * An empty language is skipped on encode and comes back as "" on decode.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String language;

  /**
   * Tag 3 here, unlike the response type, where timestamp uses tag 5; the tags are per message.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long timestamp;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sign;

  /**
   * Encoded under the JSON key "userId".
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "userId"
  )
  public final String user_id;

  /**
   * Starts with no unknown fields.
   */
  public GetSupportedStyleInfoRequest(int req_id, String language, long timestamp, String sign, String user_id) {
    this(req_id, language, timestamp, sign, user_id, ByteString.EMPTY);
  }

  public GetSupportedStyleInfoRequest(int req_id, String language, long timestamp, String sign, String user_id, ByteString unknownFields) {
    // The adapter and unknown-field bytes are kept by the base class for encoding, equality and
    // hashing.
    super(ADAPTER, unknownFields);
    this.req_id = req_id;
    // Each string field must be non-null; use "" for an absent value.
    if (language == null) {
      throw new IllegalArgumentException("language == null");
    }
    this.language = language;
    this.timestamp = timestamp;
    if (sign == null) {
      throw new IllegalArgumentException("sign == null");
    }
    this.sign = sign;
    if (user_id == null) {
      throw new IllegalArgumentException("user_id == null");
    }
    this.user_id = user_id;
  }

  @Override
  public Builder newBuilder() {
    // Unknown fields come along too, so rebuilding from this Builder gives an equal request.
    Builder builder = new Builder();
    builder.req_id = req_id;
    builder.language = language;
    builder.timestamp = timestamp;
    builder.sign = sign;
    builder.user_id = user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSupportedStyleInfoRequest)) return false;
    GetSupportedStyleInfoRequest o = (GetSupportedStyleInfoRequest) other;
    // Different unknown bytes make otherwise identical requests unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(req_id, o.req_id)
        && Internal.equals(language, o.language)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(sign, o.sign)
        && Internal.equals(user_id, o.user_id);
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet cached, so a request whose true hash is 0 recomputes it each
    // call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(req_id);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + Long.hashCode(timestamp);
      result = result * 37 + (sign != null ? sign.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // The string starts with a leading separator, which replace(0, 2, ...) turns into the header;
    // req_id=5 prints as "GetSupportedStyleInfoRequest{req_id=5, ...}".
    StringBuilder builder = new StringBuilder(", req_id=");
    builder.append(req_id);
    if (language != null) builder.append(", language=").append(Internal.sanitize(language));
    builder.append(", timestamp=").append(timestamp);
    if (sign != null) builder.append(", sign=").append(Internal.sanitize(sign));
    if (user_id != null) builder.append(", user_id=").append(Internal.sanitize(user_id));
    return builder.replace(0, 2, "GetSupportedStyleInfoRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSupportedStyleInfoRequest, Builder> {
    /**
     * Builder fields start at proto3 identity values, so building untouched yields the same
     * request that decoding an empty byte array would.
     */
    public int req_id = 0;

    public String language = "";

    public long timestamp = 0L;

    public String sign = "";

    public String user_id = "";

    public Builder req_id(int req_id) {
      this.req_id = req_id;
      return this;
    }

    /**
     * Null is accepted here and only rejected when build runs the constructor.
     */
    public Builder language(String language) {
      this.language = language;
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

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public GetSupportedStyleInfoRequest build() {
      // Passes on the bytes added through addUnknownFields.
      return new GetSupportedStyleInfoRequest(req_id, language, timestamp, sign, user_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetSupportedStyleInfoRequest extends ProtoAdapter<GetSupportedStyleInfoRequest> {
    public ProtoAdapter_GetSupportedStyleInfoRequest() {
      // The type URL names this message when it is packed into an Any.
      super(FieldEncoding.LENGTH_DELIMITED, GetSupportedStyleInfoRequest.class, "type.googleapis.com/com.valtelin.cartoonface.wire.GetSupportedStyleInfoRequest", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(GetSupportedStyleInfoRequest value) {
      // Has to leave out the same identity-valued fields as encode, so the computed size matches
      // the bytes written. For example, a user_id of "ab" adds one tag byte, one length byte and
      // two data bytes, making 4.
      return (Objects.equals(value.req_id, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.req_id))
          + (Objects.equals(value.language, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.language))
          + (Objects.equals(value.timestamp, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp))
          + (Objects.equals(value.sign, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.sign))
          + (Objects.equals(value.user_id, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSupportedStyleInfoRequest value) throws IOException {
      // Fields are written in tag order 1 to 5, each only when it differs from its default,
      // followed by the unknown bytes.
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.req_id);
      if (!Objects.equals(value.language, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.language);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp);
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sign);
      if (!Objects.equals(value.user_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, GetSupportedStyleInfoRequest value) throws IOException {
      // Written back to front into a reverse buffer, so the final bytes have the same order as the
      // forward encode.
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.user_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sign);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp);
      if (!Objects.equals(value.language, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.language);
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.req_id);
    }

    @Override
    public GetSupportedStyleInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag signals the end with -1. A tag seen twice keeps its later value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.req_id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.language(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Keeps the field's raw bytes so they can be re-encoded unchanged.
            reader.readUnknownField(tag);
          }
        }
      }
      // Closes the message opened with this token and attaches the unknown fields it collected.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetSupportedStyleInfoRequest redact(GetSupportedStyleInfoRequest value) {
      // Strips only unknown fields; language, sign, user_id and the rest are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
