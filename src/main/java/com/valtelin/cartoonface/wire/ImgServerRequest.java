/*
 * Holds one immutable proto3 request message for a cartoon-face service: a request id, a style id,
 * image bytes with their MIME type, an optional ImgShape, several text fields, a timestamp and a
 * list of Coordinate landmarks. Callers fill a Builder, whose defaults are the proto3 identity
 * values, and build() passes everything to the full constructor. That constructor rejects null
 * strings or image bytes and stores the landmarks as an unmodifiable list.
 * ProtoAdapter_ImgServerRequest turns the message into wire bytes and back, skipping identity
 * values, keeping unknown tags and redacting nested messages. CREATOR makes it Parcelable by
 * routing through the same ADAPTER.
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

public final class ImgServerRequest extends AndroidMessage<ImgServerRequest, ImgServerRequest.Builder> {
  /**
   * Static fields initialize in declaration order, so ADAPTER must stay above CREATOR; if the two
   * were swapped, newCreator would receive a null adapter.
   */
  public static final ProtoAdapter<ImgServerRequest> ADAPTER = new ProtoAdapter_ImgServerRequest();

  public static final Parcelable.Creator<ImgServerRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * With OMIT_IDENTITY, a req_id of 0 is never written, and a decoded message that lacks tag 1
   * reads back as 0, so "unset" and "0" cannot be told apart.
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
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "styleId"
  )
  public final String style_id;

  /**
   * The empty ByteString is the identity value here: an empty image is left off the wire, exactly
   * like an empty string field.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString image;

  /**
   * ImgShape is the only field the constructor does not null-check; null means the shape is absent
   * and it is then skipped on encode.
   */
  @WireField(
      tag = 4,
      adapter = "com.valtelin.cartoonface.wire.ImgShape#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ImgShape shape;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String message;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String mimetype;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long timestamp;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sign;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "userId"
  )
  public final String user_id;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "imgCacheId"
  )
  public final String img_cache_id;

  /**
   * A repeated field: each Coordinate is written as its own tag-11 entry, and an empty list writes
   * nothing.
   */
  @WireField(
      tag = 11,
      adapter = "com.valtelin.cartoonface.wire.Coordinate#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Coordinate> landmarks;

  /**
   * Convenience form for callers with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public ImgServerRequest(int req_id, String style_id, ByteString image, ImgShape shape,
      String message, String mimetype, long timestamp, String sign, String user_id,
      String img_cache_id, List<Coordinate> landmarks) {
    this(req_id, style_id, image, shape, message, mimetype, timestamp, sign, user_id, img_cache_id, landmarks, ByteString.EMPTY);
  }

  /**
   * Every String and the image must be non-null or an IllegalArgumentException names the offending
   * field; the primitives and the nullable shape need no check.
   */
  public ImgServerRequest(int req_id, String style_id, ByteString image, ImgShape shape,
      String message, String mimetype, long timestamp, String sign, String user_id,
      String img_cache_id, List<Coordinate> landmarks, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.req_id = req_id;
    if (style_id == null) {
      throw new IllegalArgumentException("style_id == null");
    }
    this.style_id = style_id;
    if (image == null) {
      throw new IllegalArgumentException("image == null");
    }
    this.image = image;
    this.shape = shape;
    if (message == null) {
      throw new IllegalArgumentException("message == null");
    }
    this.message = message;
    if (mimetype == null) {
      throw new IllegalArgumentException("mimetype == null");
    }
    this.mimetype = mimetype;
    this.timestamp = timestamp;
    if (sign == null) {
      throw new IllegalArgumentException("sign == null");
    }
    this.sign = sign;
    if (user_id == null) {
      throw new IllegalArgumentException("user_id == null");
    }
    this.user_id = user_id;
    if (img_cache_id == null) {
      throw new IllegalArgumentException("img_cache_id == null");
    }
    this.img_cache_id = img_cache_id;
    // Wire's immutableCopyOf gives the message its own unmodifiable list, so a builder list that
    // keeps changing after build() does not alter this message.
    this.landmarks = Internal.immutableCopyOf("landmarks", landmarks);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.req_id = req_id;
    builder.style_id = style_id;
    builder.image = image;
    builder.shape = shape;
    builder.message = message;
    builder.mimetype = mimetype;
    builder.timestamp = timestamp;
    builder.sign = sign;
    builder.user_id = user_id;
    builder.img_cache_id = img_cache_id;
    // The builder gets a fresh mutable list, so adding landmarks to the builder leaves this
    // message's list untouched.
    builder.landmarks = Internal.copyOf(landmarks);
    // Carrying unknown fields over keeps tags this class doesn't know when a message is rebuilt
    // and re-encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImgServerRequest)) return false;
    ImgServerRequest o = (ImgServerRequest) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(req_id, o.req_id)
        && Internal.equals(style_id, o.style_id)
        && Internal.equals(image, o.image)
        && Internal.equals(shape, o.shape)
        && Internal.equals(message, o.message)
        && Internal.equals(mimetype, o.mimetype)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(sign, o.sign)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(img_cache_id, o.img_cache_id)
        && landmarks.equals(o.landmarks);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed"; a
    // message whose real hash is 0 is simply recomputed on each call and still gets the right
    // value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(req_id);
      result = result * 37 + (style_id != null ? style_id.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      result = result * 37 + (shape != null ? shape.hashCode() : 0);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + (mimetype != null ? mimetype.hashCode() : 0);
      result = result * 37 + Long.hashCode(timestamp);
      result = result * 37 + (sign != null ? sign.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (img_cache_id != null ? img_cache_id.hashCode() : 0);
      result = result * 37 + landmarks.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ", and replace(0, 2, ...) later swaps the first separator for the
    // class name; req_id is always appended, so that prefix is always there, e.g. ", req_id=5,
    // style_id=a" becomes "ImgServerRequest{req_id=5, style_id=a}".
    builder.append(", req_id=").append(req_id);
    if (style_id != null) builder.append(", style_id=").append(Internal.sanitize(style_id));
    if (image != null) builder.append(", image=").append(image);
    if (shape != null) builder.append(", shape=").append(shape);
    if (message != null) builder.append(", message=").append(Internal.sanitize(message));
    if (mimetype != null) builder.append(", mimetype=").append(Internal.sanitize(mimetype));
    builder.append(", timestamp=").append(timestamp);
    if (sign != null) builder.append(", sign=").append(Internal.sanitize(sign));
    if (user_id != null) builder.append(", user_id=").append(Internal.sanitize(user_id));
    if (img_cache_id != null) builder.append(", img_cache_id=").append(Internal.sanitize(img_cache_id));
    // An empty landmarks list is left out of the text entirely, unlike req_id and timestamp, which
    // always print.
    if (!landmarks.isEmpty()) builder.append(", landmarks=").append(landmarks);
    return builder.replace(0, 2, "ImgServerRequest{").append('}').toString();
  }

  public static final class ProtoAdapter_ImgServerRequest extends ProtoAdapter<ImgServerRequest> {
    public ProtoAdapter_ImgServerRequest() {
      // LENGTH_DELIMITED because the message is embedded with a length prefix; PROTO_3 syntax is
      // why identity values are omitted, and the type URL and proto file name identify the schema.
      super(FieldEncoding.LENGTH_DELIMITED, ImgServerRequest.class, "type.googleapis.com/com.valtelin.cartoonface.wire.ImgServerRequest", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(ImgServerRequest value) {
      int size = 0;
      if (!Objects.equals(value.req_id, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.req_id);
      }
      if (!Objects.equals(value.style_id, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.style_id);
      }
      if (!Objects.equals(value.image, ByteString.EMPTY)) {
        size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.image);
      }
      // Only null skips the shape, so a non-null ImgShape whose own fields are all defaults is
      // still written, as a tag-4 entry with length 0.
      if (!Objects.equals(value.shape, null)) {
        size += ImgShape.ADAPTER.encodedSizeWithTag(4, value.shape);
      }
      if (!Objects.equals(value.message, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.message);
      }
      if (!Objects.equals(value.mimetype, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.mimetype);
      }
      if (!Objects.equals(value.timestamp, 0L)) {
        size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.timestamp);
      }
      if (!Objects.equals(value.sign, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.sign);
      }
      if (!Objects.equals(value.user_id, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.user_id);
      }
      if (!Objects.equals(value.img_cache_id, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.img_cache_id);
      }
      // No guard is needed: the repeated adapter sizes an empty list as 0.
      size += Coordinate.ADAPTER.asRepeated().encodedSizeWithTag(11, value.landmarks);
      // Unknown fields are kept as raw, already-encoded bytes, so their size is just their byte
      // count.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ImgServerRequest value) throws IOException {
      if (!Objects.equals(value.req_id, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.req_id);
      }
      if (!Objects.equals(value.style_id, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.style_id);
      }
      if (!Objects.equals(value.image, ByteString.EMPTY)) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.image);
      }
      if (!Objects.equals(value.shape, null)) {
        ImgShape.ADAPTER.encodeWithTag(writer, 4, value.shape);
      }
      if (!Objects.equals(value.message, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.message);
      }
      if (!Objects.equals(value.mimetype, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.mimetype);
      }
      if (!Objects.equals(value.timestamp, 0L)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 7, value.timestamp);
      }
      if (!Objects.equals(value.sign, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.sign);
      }
      if (!Objects.equals(value.user_id, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.user_id);
      }
      if (!Objects.equals(value.img_cache_id, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.img_cache_id);
      }
      Coordinate.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.landmarks);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, ImgServerRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
      Coordinate.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.landmarks);
      if (!Objects.equals(value.img_cache_id, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.img_cache_id);
      }
      if (!Objects.equals(value.user_id, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.user_id);
      }
      if (!Objects.equals(value.sign, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.sign);
      }
      if (!Objects.equals(value.timestamp, 0L)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 7, value.timestamp);
      }
      if (!Objects.equals(value.mimetype, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.mimetype);
      }
      if (!Objects.equals(value.message, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.message);
      }
      if (!Objects.equals(value.shape, null)) {
        ImgShape.ADAPTER.encodeWithTag(writer, 4, value.shape);
      }
      if (!Objects.equals(value.image, ByteString.EMPTY)) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.image);
      }
      if (!Objects.equals(value.style_id, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.style_id);
      }
      if (!Objects.equals(value.req_id, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.req_id);
      }
    }

    @Override
    public ImgServerRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields, which
      // closes this message and returns the bytes gathered by readUnknownField.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.req_id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.style_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.image(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.shape(ImgShape.ADAPTER.decode(reader)); break;
          case 5: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.mimetype(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.img_cache_id(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.landmarks.add(Coordinate.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are not dropped but recorded, so they are carried into the
            // message's unknownFields and written again on encode.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ImgServerRequest redact(ImgServerRequest value) {
      Builder builder = value.newBuilder();
      if (builder.shape != null) builder.shape = ImgShape.ADAPTER.redact(builder.shape);
      Internal.redactElements(builder.landmarks, Coordinate.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Fields are public and the setters do no validation beyond landmarks; a null string or image
   * left here surfaces only at build(), as the constructor's IllegalArgumentException.
   */
  public static final class Builder extends Message.Builder<ImgServerRequest, Builder> {
    public int req_id;

    public String style_id;

    public ByteString image;

    public ImgShape shape;

    public String message;

    public String mimetype;

    public long timestamp;

    public String sign;

    public String user_id;

    public String img_cache_id;

    public List<Coordinate> landmarks;

    /**
     * Defaults match the proto3 identities that encode skips; shape stays null, meaning absent.
     */
    public Builder() {
      req_id = 0;
      style_id = "";
      image = ByteString.EMPTY;
      message = "";
      mimetype = "";
      timestamp = 0L;
      sign = "";
      user_id = "";
      img_cache_id = "";
      // A mutable list is required because decode adds landmarks one by one directly to this
      // field.
      landmarks = Internal.newMutableList();
    }

    public Builder req_id(int req_id) {
      this.req_id = req_id;
      return this;
    }

    /**
     * Like the other scalar setters, this returns the builder for chaining and accepts null
     * without complaint.
     */
    public Builder style_id(String style_id) {
      this.style_id = style_id;
      return this;
    }

    public Builder image(ByteString image) {
      this.image = image;
      return this;
    }

    public Builder shape(ImgShape shape) {
      this.shape = shape;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder mimetype(String mimetype) {
      this.mimetype = mimetype;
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

    public Builder img_cache_id(String img_cache_id) {
      this.img_cache_id = img_cache_id;
      return this;
    }

    /**
     * Sets the value for {@link ImgServerRequest#landmarks}; the list must
     * not contain null elements.
     */
    public Builder landmarks(List<Coordinate> landmarks) {
      // A list with a null element is rejected here. The list itself is stored by reference, so
      // changes the caller makes to it before build() are still picked up.
      Internal.checkElementsNotNull(landmarks);
      this.landmarks = landmarks;
      return this;
    }

    @Override
    public ImgServerRequest build() {
      // buildUnknownFields gathers whatever was added through addUnknownFields, and the
      // constructor then enforces the non-null rules and freezes the landmarks list.
      return new ImgServerRequest(req_id, style_id, image, shape, message, mimetype, timestamp, sign, user_id, img_cache_id, landmarks, super.buildUnknownFields());
    }
  }
}
