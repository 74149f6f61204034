/*
 * An immutable proto3 message holding a result code, a request id, a text message, video bytes, a
 * timestamp and a sign string. It comes with a Wire adapter that writes it to and reads it from
 * protobuf bytes, and an Android Parcelable creator that goes through that same adapter. Instances
 * are made through Builder, whose defaults are the proto3 identity values. The constructor rejects
 * null for the three reference fields. Decoding feeds every tag into a Builder and then calls
 * build, so decoded messages pass the same checks, and tags it does not recognise are kept as
 * unknown fields and written back out on encode.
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

public final class GenVideoResponse extends AndroidMessage<GenVideoResponse, GenVideoResponse.Builder> {
  /**
   * Declared before CREATOR on purpose: static initialisers run in textual order, and CREATOR
   * reads ADAPTER while it is being built.
   */
  public static final ProtoAdapter<GenVideoResponse> ADAPTER = new ProtoAdapter_GenVideoResponse();

  /**
   * Parcelling writes the protobuf encoding produced by ADAPTER, and unparcelling decodes it, so a
   * Parcel round trip matches a byte round trip.
   */
  public static final Parcelable.Creator<GenVideoResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Fields labelled OMIT_IDENTITY follow proto3 rules. A 0, 0L, "" or ByteString.EMPTY value is never
   * written, so a receiver cannot tell an explicit default from an absent field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "rltCode"
  )
  public final int rlt_code;

  /**
   * The jsonName gives the camelCase key used in JSON, while the Java field keeps the proto's
   * snake_case name.
   */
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
   * Raw bytes held as an okio ByteString, which compares by content, so two responses carrying
   * equal video bytes are equal.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString video;

  /**
   * Encoded as a varint, so a negative timestamp takes ten bytes on the wire.
   */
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

  /**
   * For callers with no unknown fields to carry.
   */
  public GenVideoResponse(int rlt_code, int req_id, String message, ByteString video,
      long timestamp, String sign) {
    this(rlt_code, req_id, message, video, timestamp, sign, ByteString.EMPTY);
  }

  public GenVideoResponse(int rlt_code, int req_id, String message, ByteString video,
      long timestamp, String sign, ByteString unknownFields) {
    // The base class keeps the adapter and the unknown-field bytes, which encode, equals and
    // hashCode all read.
    super(ADAPTER, unknownFields);
    this.rlt_code = rlt_code;
    this.req_id = req_id;
    // Null is refused; the empty string is how an absent message is expressed, matching the
    // Builder default.
    if (message == null) {
      throw new IllegalArgumentException("message == null");
    }
    this.message = message;
    if (video == null) {
      throw new IllegalArgumentException("video == null");
    }
    this.video = video;
    this.timestamp = timestamp;
    if (sign == null) {
      throw new IllegalArgumentException("sign == null");
    }
    this.sign = sign;
  }

  @Override
  public Builder newBuilder() {
    // Unknown fields are copied along with the known ones, so newBuilder().build() yields a
    // message equal to this one.
    Builder builder = new Builder();
    builder.rlt_code = rlt_code;
    builder.req_id = req_id;
    builder.message = message;
    builder.video = video;
    builder.timestamp = timestamp;
    builder.sign = sign;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GenVideoResponse)) return false;
    GenVideoResponse o = (GenVideoResponse) other;
    // Unknown fields count toward equality: two messages with the same six fields but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rlt_code, o.rlt_code)
        && Internal.equals(req_id, o.req_id)
        && Internal.equals(message, o.message)
        && Internal.equals(video, o.video)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(sign, o.sign);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed. A message whose
    // hash really is 0 recomputes it on every call, which is still correct because every field is
    // final.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(rlt_code);
      result = result * 37 + Integer.hashCode(req_id);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + (video != null ? video.hashCode() : 0);
      result = result * 37 + Long.hashCode(timestamp);
      result = result * 37 + (sign != null ? sign.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each part is appended with a leading ", ". The final replace swaps the first two characters
    // for the class header, so rlt_code=0 and req_id=7 print as "GenVideoResponse{rlt_code=0,
    // req_id=7, ...}".
    StringBuilder builder = new StringBuilder(", rlt_code=");
    builder.append(rlt_code);
    builder.append(", req_id=").append(req_id);
    if (message != null) builder.append(", message=").append(Internal.sanitize(message));
    // The video is printed through ByteString.toString, so it appears as a size and hex summary,
    // not as decoded text.
    if (video != null) builder.append(", video=").append(video);
    builder.append(", timestamp=").append(timestamp);
    if (sign != null) builder.append(", sign=").append(Internal.sanitize(sign));
    return builder.replace(0, 2, "GenVideoResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GenVideoResponse, Builder> {
    /**
     * These defaults match what decode leaves for a tag that never appears, so an empty Builder
     * builds without error.
     */
    public int rlt_code = 0;

    public int req_id = 0;

    public String message = "";

    public ByteString video = ByteString.EMPTY;

    public long timestamp = 0L;

    public String sign = "";

    public Builder rlt_code(int rlt_code) {
      this.rlt_code = rlt_code;
      return this;
    }

    public Builder req_id(int req_id) {
      this.req_id = req_id;
      return this;
    }

    public Builder message(String message) {
      // A null passes here and only fails later, when build calls the checking constructor.
      this.message = message;
      return this;
    }

    public Builder video(ByteString video) {
      this.video = video;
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
    public GenVideoResponse build() {
      // buildUnknownFields gathers whatever was handed to addUnknownFields, for example by decode
      // or newBuilder.
      return new GenVideoResponse(rlt_code, req_id, message, video, timestamp, sign, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GenVideoResponse extends ProtoAdapter<GenVideoResponse> {
    public ProtoAdapter_GenVideoResponse() {
      // The type URL is the name used when packing this message into an Any. The last argument
      // records the .proto file it came from.
      super(FieldEncoding.LENGTH_DELIMITED, GenVideoResponse.class, "type.googleapis.com/com.valtelin.cartoonface.wire.GenVideoResponse", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(GenVideoResponse value) {
      // Must skip exactly the fields that encode skips, or the length prefix of an enclosing
      // message would be wrong. For example, rlt_code=1 adds one tag byte plus one value byte,
      // making 2, while an empty message adds 0.
      return (Objects.equals(value.rlt_code, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(1, value.rlt_code))
          + (Objects.equals(value.req_id, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(2, value.req_id))
          + (Objects.equals(value.message, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.message))
          + (Objects.equals(value.video, ByteString.EMPTY) ? 0 : ProtoAdapter.BYTES.encodedSizeWithTag(4, value.video))
          + (Objects.equals(value.timestamp, 0L) ? 0 : ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp))
          + (Objects.equals(value.sign, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(6, value.sign))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GenVideoResponse value) throws IOException {
      // Identity values are not written at all, and the others are written in ascending tag order.
      if (!Objects.equals(value.rlt_code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rlt_code);
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_id);
      if (!Objects.equals(value.message, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
      if (!Objects.equals(value.video, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.video);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, GenVideoResponse value) throws IOException {
      // ReverseProtoWriter fills its buffer from the end backwards. Writing the unknown fields
      // first and tags 6 down to 1 therefore gives the same byte order as the forward encode.
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
      if (!Objects.equals(value.video, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.video);
      if (!Objects.equals(value.message, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_id);
      if (!Objects.equals(value.rlt_code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rlt_code);
    }

    @Override
    public GenVideoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to close
      // the same message.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag repeats, the setter overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rlt_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.req_id(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.video(ProtoAdapter.BYTES.decode(reader)); break;
          case 5: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The raw field is recorded so it survives into unknownFields and is written back on
            // re-encode.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GenVideoResponse redact(GenVideoResponse value) {
      // Only unknown fields are dropped. All six known fields, sign included, stay as they are
      // because none is marked for redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
