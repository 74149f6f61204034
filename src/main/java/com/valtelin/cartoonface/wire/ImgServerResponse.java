/*
 * Holds an image-processing reply as an immutable proto3 message: a result code, request ID,
 * message text, a repeated list of StyleImage entries, a timestamp, a sign and a cache ID, plus
 * any unknown fields read from the wire. Instances come from the constructors, from
 * Builder.build(), or from ADAPTER.decode, which fills a Builder tag by tag and then builds it.
 * newBuilder goes the other way so a copy can be edited. ADAPTER sizes and writes the bytes and
 * skips fields that hold their default value. CREATOR reuses ADAPTER, so Parcel transport carries
 * the same encoded form.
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

/**
 * 图片处理结果
 */
public final class ImgServerResponse extends AndroidMessage<ImgServerResponse, ImgServerResponse.Builder> {
  /**
   * ADAPTER must be declared before CREATOR: static fields are initialised in order and newCreator
   * reads ADAPTER, so swapping the two would hand it null.
   */
  public static final ProtoAdapter<ImgServerResponse> ADAPTER = new ProtoAdapter_ImgServerResponse();

  public static final Parcelable.Creator<ImgServerResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * 结果码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "rltCode"
  )
  public final int rlt_code;

  /**
   * 请求 ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "reqId"
  )
  public final int req_id;

  /**
   * 说明
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String message;

  /**
   * 风格化图片数组
   */
  @WireField(
      tag = 4,
      adapter = "com.valtelin.cartoonface.wire.StyleImage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<StyleImage> imgs;

  /**
   * 时间戳
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long timestamp;

  /**
   * 签名
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sign;

  /**
   * 服务器返回的ID
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "imgCacheId"
  )
  public final String img_cache_id;

  /**
   * Constructor for messages with no unknown fields; it delegates so the null checks and the list
   * copy below stay in one place.
   */
  public ImgServerResponse(int rlt_code, int req_id, String message, List<StyleImage> imgs,
      long timestamp, String sign, String img_cache_id) {
    this(rlt_code, req_id, message, imgs, timestamp, sign, img_cache_id, ByteString.EMPTY);
  }

  /**
   * @param img_cache_id 服务器返回的ID
   */
  public ImgServerResponse(int rlt_code, int req_id, String message, List<StyleImage> imgs,
      long timestamp, String sign, String img_cache_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rlt_code = rlt_code;
    this.req_id = req_id;
    // Proto3 strings have no null, and a null here fails at once, so callers and Builder must pass
    // "" for an absent value.
    if (message == null) {
      throw new IllegalArgumentException("message == null");
    }
    this.message = message;
    // Stores an immutable copy, so later changes to the caller's or a Builder's list cannot alter
    // this message.
    this.imgs = Internal.immutableCopyOf("imgs", imgs);
    this.timestamp = timestamp;
    if (sign == null) {
      throw new IllegalArgumentException("sign == null");
    }
    this.sign = sign;
    if (img_cache_id == null) {
      throw new IllegalArgumentException("img_cache_id == null");
    }
    this.img_cache_id = img_cache_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rlt_code = rlt_code;
    builder.req_id = req_id;
    builder.message = message;
    // Builder gets a mutable copy, so adding to builder.imgs, as decode and redact do, leaves this
    // message's list untouched.
    builder.imgs = Internal.copyOf(imgs);
    builder.timestamp = timestamp;
    builder.sign = sign;
    builder.img_cache_id = img_cache_id;
    // Carried over so that a rebuilt message still writes the unrecognised tags it was decoded
    // with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImgServerResponse)) return false;
    ImgServerResponse o = (ImgServerResponse) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rlt_code, o.rlt_code)
        && Internal.equals(req_id, o.req_id)
        && Internal.equals(message, o.message)
        && imgs.equals(o.imgs)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(sign, o.sign)
        && Internal.equals(img_cache_id, o.img_cache_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // result that happens to be 0 is recomputed on every call. Each field folds in as result*37+h,
    // so the field order here fixes the value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(rlt_code);
      result = result * 37 + Integer.hashCode(req_id);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + imgs.hashCode();
      result = result * 37 + Long.hashCode(timestamp);
      result = result * 37 + (sign != null ? sign.hashCode() : 0);
      result = result * 37 + (img_cache_id != null ? img_cache_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " and the replace at the end swaps those first two characters for
    // the class prefix. This gives, for example, ImgServerResponse{rlt_code=0, req_id=7,
    // message=ok, timestamp=0, sign=, img_cache_id=}, and imgs appears only when the list is
    // non-empty.
    builder.append(", rlt_code=").append(rlt_code);
    builder.append(", req_id=").append(req_id);
    if (message != null) builder.append(", message=").append(Internal.sanitize(message));
    if (!imgs.isEmpty()) builder.append(", imgs=").append(imgs);
    builder.append(", timestamp=").append(timestamp);
    if (sign != null) builder.append(", sign=").append(Internal.sanitize(sign));
    if (img_cache_id != null) builder.append(", img_cache_id=").append(Internal.sanitize(img_cache_id));
    return builder.replace(0, 2, "ImgServerResponse{").append('}').toString();
  }

  /**
   * Mutable accumulator for ImgServerResponse; its fields are public so decode can append straight
   * to imgs.
   */
  public static final class Builder extends Message.Builder<ImgServerResponse, Builder> {
    public int rlt_code;

    public int req_id;

    public String message;

    public List<StyleImage> imgs;

    public long timestamp;

    public String sign;

    public String img_cache_id;

    /**
     * Defaults equal the proto3 identity values, so a field that is never set or never seen on the
     * wire reads as 0, "" or an empty list. build() then passes the constructor's null checks
     * unless a setter was given null.
     */
    public Builder() {
      rlt_code = 0;
      req_id = 0;
      message = "";
      imgs = Internal.newMutableList();
      timestamp = 0L;
      sign = "";
      img_cache_id = "";
    }

    /**
     * 结果码
     */
    public Builder rlt_code(int rlt_code) {
      this.rlt_code = rlt_code;
      return this;
    }

    /**
     * 请求 ID
     */
    public Builder req_id(int req_id) {
      this.req_id = req_id;
      return this;
    }

    /**
     * 说明
     */
    public Builder message(String message) {
      this.message = message;
      return this;
    }

    /**
     * 风格化图片数组
     */
    public Builder imgs(List<StyleImage> imgs) {
      // Rejects null elements now; the list itself is stored by reference and only copied when
      // build() runs.
      Internal.checkElementsNotNull(imgs);
      this.imgs = imgs;
      return this;
    }

    /**
     * 时间戳
     */
    public Builder timestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * 签名
     */
    public Builder sign(String sign) {
      this.sign = sign;
      return this;
    }

    /**
     * 服务器返回的ID
     */
    public Builder img_cache_id(String img_cache_id) {
      this.img_cache_id = img_cache_id;
      return this;
    }

    @Override
    public ImgServerResponse build() {
      // buildUnknownFields returns whatever addUnknownFields gathered, whether from decode or from
      // newBuilder.
      return new ImgServerResponse(rlt_code, req_id, message, imgs, timestamp, sign, img_cache_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ImgServerResponse extends ProtoAdapter<ImgServerResponse> {
    public ProtoAdapter_ImgServerResponse() {
      // Proto3 message; LENGTH_DELIMITED means that when it is nested in a parent it is written as
      // a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, ImgServerResponse.class, "type.googleapis.com/com.valtelin.cartoonface.wire.ImgServerResponse", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(ImgServerResponse value) {
      // Must count exactly the bytes encode writes, since writers use this size for the length
      // prefix of an embedded message. Default values are skipped: message "ok" adds 4 bytes (1
      // key, 1 length, 2 text), rlt_code 0 adds none, and a negative rlt_code costs 11 bytes as a
      // sign-extended varint.
      int size = 0;
      if (!Objects.equals(value.rlt_code, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rlt_code);
      if (!Objects.equals(value.req_id, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.req_id);
      if (!Objects.equals(value.message, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message);
      // The repeated adapter counts one tagged entry per element and nothing for an empty list, so
      // no default check is needed.
      size += StyleImage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.imgs);
      if (!Objects.equals(value.timestamp, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp);
      if (!Objects.equals(value.sign, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.sign);
      if (!Objects.equals(value.img_cache_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.img_cache_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ImgServerResponse value) throws IOException {
      // Fields are written in ascending tag order, with the unknown bytes last.
      if (!Objects.equals(value.rlt_code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rlt_code);
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_id);
      if (!Objects.equals(value.message, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
      StyleImage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.imgs);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
      if (!Objects.equals(value.img_cache_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.img_cache_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, ImgServerResponse value) throws IOException {
      // The reverse writer fills its buffer from the end, so everything is written in the opposite
      // order, unknown bytes first, to give the same byte sequence as the forward encode.
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.img_cache_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.img_cache_id);
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
      StyleImage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.imgs);
      if (!Objects.equals(value.message, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_id);
      if (!Objects.equals(value.rlt_code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rlt_code);
    }

    @Override
    public ImgServerResponse redact(ImgServerResponse value) {
      Builder builder = value.newBuilder();
      // Each StyleImage is redacted through its own adapter and unknown fields are dropped. No
      // field of this message is itself marked redacted, so the scalars and strings survive
      // unchanged.
      Internal.redactElements(builder.imgs, StyleImage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public ImgServerResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // nextTag returns -1 once the message's bytes run out; the token pairs beginMessage with
      // endMessageAndGetUnknownFields.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated scalar tag overwrites the earlier value, so the last occurrence wins. Each
          // tag 4 appends, so three tag-4 entries give a three-element list.
          case 1: builder.rlt_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.req_id(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.imgs.add(StyleImage.ADAPTER.decode(reader)); break;
          case 5: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.img_cache_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are buffered by the reader rather than discarded, and
            // endMessageAndGetUnknownFields returns them.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }
  }
}
