/*
 * Defines an immutable proto3 request message, with six scalar, string and byte fields, for the
 * Wire protobuf runtime on Android. Callers fill a mutable Builder and call build(), which checks
 * for nulls and creates the message. The nested ProtoAdapter turns messages into wire bytes and
 * back, and that adapter also backs Parcelable through CREATOR. Encoding writes a field only when
 * its value differs from the matching DEFAULT_ constant. Tags the decoder does not know are kept
 * as unknown fields, and they take part in encoding, equality and hashing.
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

public final class GenVideoRequest extends AndroidMessage<GenVideoRequest, GenVideoRequest.Builder> {
  public static final ProtoAdapter<GenVideoRequest> ADAPTER = new ProtoAdapter_GenVideoRequest();

  /**
   * CREATOR is built from ADAPTER, so ADAPTER must stay declared above it; static fields
   * initialize in textual order, and moving it below would pass null to newCreator.
   */
  public static final Parcelable.Creator<GenVideoRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ values are the proto3 zero values, and both encode paths compare against them
   * to decide what to skip, so changing one changes what goes on the wire.
   */
  public static final Integer DEFAULT_REQ_ID = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final String DEFAULT_SIGN = "";

  public static final String DEFAULT_DRIVING_VIDEO_ID = "";

  public static final ByteString DEFAULT_SOURCE = ByteString.EMPTY;

  public static final ByteString DEFAULT_DRIVING_VIDEO = ByteString.EMPTY;

  /**
   * With OMIT_IDENTITY a field equal to its zero value is not written, so a req_id of 0 and a
   * missing tag 1 decode to the same message.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "reqId"
  )
  public final int req_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long timestamp;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sign;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "drivingVideoId"
  )
  public final String driving_video_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString source;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "drivingVideo"
  )
  public final ByteString driving_video;

  /**
   * Delegates with ByteString.EMPTY, so a message built this way has no unknown fields.
   */
  public GenVideoRequest(int req_id, long timestamp, String sign, String driving_video_id,
      ByteString source, ByteString driving_video) {
    this(req_id, timestamp, sign, driving_video_id, source, driving_video, ByteString.EMPTY);
  }

  /**
   * The primitive fields cannot be null; each reference field is checked, and a null throws
   * IllegalArgumentException naming that field before the object is finished.
   */
  public GenVideoRequest(int req_id, long timestamp, String sign, String driving_video_id,
      ByteString source, ByteString driving_video, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.req_id = req_id;
    this.timestamp = timestamp;
    if (sign == null) {
      throw new IllegalArgumentException("sign == null");
    }
    this.sign = sign;
    if (driving_video_id == null) {
      throw new IllegalArgumentException("driving_video_id == null");
    }
    this.driving_video_id = driving_video_id;
    if (source == null) {
      throw new IllegalArgumentException("source == null");
    }
    this.source = source;
    if (driving_video == null) {
      throw new IllegalArgumentException("driving_video == null");
    }
    this.driving_video = driving_video;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.req_id = req_id;
    builder.timestamp = timestamp;
    builder.sign = sign;
    builder.driving_video_id = driving_video_id;
    builder.source = source;
    builder.driving_video = driving_video;
    // Unknown fields are copied too, so a rebuilt message encodes the same bytes as the original.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GenVideoRequest)) return false;
    GenVideoRequest o = (GenVideoRequest) other;
    // Unknown fields count toward equality, so two messages with equal known fields but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(req_id, o.req_id)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(sign, o.sign)
        && Internal.equals(driving_video_id, o.driving_video_id)
        && Internal.equals(source, o.source)
        && Internal.equals(driving_video, o.driving_video);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from the message base class, where 0 means not yet
    // computed; a result that happens to be 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(req_id);
      result = result * 37 + Long.hashCode(timestamp);
      // The constructor rejects nulls, so these null guards always take the non-null branch for
      // objects made by the constructors shown.
      result = result * 37 + (sign != null ? sign.hashCode() : 0);
      result = result * 37 + (driving_video_id != null ? driving_video_id.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (driving_video != null ? driving_video.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every segment starts with ", ", and the replace at the end swaps the first two characters
    // for the class prefix, giving for example GenVideoRequest{req_id=0, timestamp=0, sign=...,
    // ...}.
    builder.append(", req_id=").append(req_id);
    builder.append(", timestamp=").append(timestamp);
    if (sign != null) builder.append(", sign=").append(Internal.sanitize(sign));
    if (driving_video_id != null) builder.append(", driving_video_id=").append(Internal.sanitize(driving_video_id));
    // The byte fields are appended through ByteString.toString rather than as raw bytes.
    if (source != null) builder.append(", source=").append(source);
    if (driving_video != null) builder.append(", driving_video=").append(driving_video);
    return builder.replace(0, 2, "GenVideoRequest{").append('}').toString();
  }

  /**
   * Fields are public and mutable, and the setters accept null; a null left in any reference field
   * makes build() throw.
   */
  public static final class Builder extends Message.Builder<GenVideoRequest, Builder> {
    public int req_id;

    public long timestamp;

    public String sign;

    public String driving_video_id;

    public ByteString source;

    public ByteString driving_video;

    /**
     * Starting from the defaults means a decoded message that lacks a tag ends up with "" or an
     * empty ByteString, never null.
     */
    public Builder() {
      req_id = DEFAULT_REQ_ID;
      timestamp = DEFAULT_TIMESTAMP;
      sign = DEFAULT_SIGN;
      driving_video_id = DEFAULT_DRIVING_VIDEO_ID;
      source = DEFAULT_SOURCE;
      driving_video = DEFAULT_DRIVING_VIDEO;
    }

    public Builder req_id(int req_id) {
      this.req_id = req_id;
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

    public Builder driving_video_id(String driving_video_id) {
      this.driving_video_id = driving_video_id;
      return this;
    }

    public Builder source(ByteString source) {
      this.source = source;
      return this;
    }

    public Builder driving_video(ByteString driving_video) {
      this.driving_video = driving_video;
      return this;
    }

    @Override
    public GenVideoRequest build() {
      return new GenVideoRequest(req_id, timestamp, sign, driving_video_id, source, driving_video, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GenVideoRequest extends ProtoAdapter<GenVideoRequest> {
    public ProtoAdapter_GenVideoRequest() {
      // LENGTH_DELIMITED is how this message is framed when nested in another message; the type
      // URL, proto3 syntax and .proto file name are metadata held by the adapter.
      super(FieldEncoding.LENGTH_DELIMITED, GenVideoRequest.class, "type.googleapis.com/com.valtelin.cartoonface.wire.GenVideoRequest", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(GenVideoRequest value) {
      int size = 0;
      // The skip rules here must match encode exactly, because writers size nested messages from
      // this total. The int is boxed for Objects.equals, so a req_id of 5 counts 2 bytes (one key
      // byte for tag 1, one varint byte) while 0 counts nothing.
      if (!Objects.equals(value.req_id, DEFAULT_REQ_ID)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.req_id);
      if (!Objects.equals(value.timestamp, DEFAULT_TIMESTAMP)) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.timestamp);
      if (!Objects.equals(value.sign, DEFAULT_SIGN)) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.sign);
      if (!Objects.equals(value.driving_video_id, DEFAULT_DRIVING_VIDEO_ID)) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.driving_video_id);
      if (!Objects.equals(value.source, DEFAULT_SOURCE)) size += ProtoAdapter.BYTES.encodedSizeWithTag(5, value.source);
      if (!Objects.equals(value.driving_video, DEFAULT_DRIVING_VIDEO)) size += ProtoAdapter.BYTES.encodedSizeWithTag(6, value.driving_video);
      // Unknown fields are counted at their raw byte length, as they are written unchanged.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GenVideoRequest value) throws IOException {
      if (!Objects.equals(value.req_id, DEFAULT_REQ_ID)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.req_id);
      if (!Objects.equals(value.timestamp, DEFAULT_TIMESTAMP)) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp);
      if (!Objects.equals(value.sign, DEFAULT_SIGN)) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sign);
      if (!Objects.equals(value.driving_video_id, DEFAULT_DRIVING_VIDEO_ID)) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.driving_video_id);
      if (!Objects.equals(value.source, DEFAULT_SOURCE)) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.source);
      if (!Objects.equals(value.driving_video, DEFAULT_DRIVING_VIDEO)) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.driving_video);
      // Unknown fields go after all known fields, in the bytes they were read as.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, GenVideoRequest value) throws IOException {
      // ReverseProtoWriter fills its buffer from the end toward the front, so this method runs in
      // reverse: unknown fields first, then tags 6 down to 1, giving the same final layout as the
      // forward encode.
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.driving_video, DEFAULT_DRIVING_VIDEO)) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.driving_video);
      if (!Objects.equals(value.source, DEFAULT_SOURCE)) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.source);
      if (!Objects.equals(value.driving_video_id, DEFAULT_DRIVING_VIDEO_ID)) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.driving_video_id);
      if (!Objects.equals(value.sign, DEFAULT_SIGN)) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sign);
      if (!Objects.equals(value.timestamp, DEFAULT_TIMESTAMP)) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp);
      if (!Objects.equals(value.req_id, DEFAULT_REQ_ID)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.req_id);
    }

    @Override
    public GenVideoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to close
      // this message's scope; nextTag returns -1 once that scope is used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears more than once calls its setter again, so the last value read wins,
          // and byte fields are replaced, not joined.
          case 1: builder.req_id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.driving_video_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.source(ProtoAdapter.BYTES.decode(reader)); break;
          case 6: builder.driving_video(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            // Unrecognized tags are read and stored by the reader rather than dropped, so bytes
            // from a newer schema survive a decode and re-encode.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // build() cannot fail on null here, because every setter above receives a decoded value and
      // absent fields keep the Builder defaults.
      return builder.build();
    }

    @Override
    public GenVideoRequest redact(GenVideoRequest value) {
      // No field carries a redaction mark, so redact only drops the unknown fields and keeps all
      // six known values as they were.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
