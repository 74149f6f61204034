/*
 * Describes an image's height, width and channel count as an immutable proto3 message whose three
 * int32 fields default to 0. Builder collects the values, and ADAPTER decodes bytes into a Builder
 * and builds it. ADAPTER also encodes instances back to bytes, leaving out any zero field. CREATOR
 * reuses ADAPTER for Parcel transport, and unknown tags read from the wire are kept and written
 * back out.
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
 * 图片尺寸
 */
public final class ImgShape extends AndroidMessage<ImgShape, ImgShape.Builder> {
  /**
   * Declared before CREATOR because newCreator reads ADAPTER during static initialisation.
   */
  public static final ProtoAdapter<ImgShape> ADAPTER = new ProtoAdapter_ImgShape();

  public static final Parcelable.Creator<ImgShape> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * 高度
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int height;

  /**
   * 宽度
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int width;

  /**
   * 通道数
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int channel;

  public ImgShape(int height, int width, int channel) {
    this(height, width, channel, ByteString.EMPTY);
  }

  /**
   * No null checks are needed because every field is a primitive; only unknownFields is passed up.
   */
  public ImgShape(int height, int width, int channel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.height = height;
    this.width = width;
    this.channel = channel;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.height = height;
    builder.width = width;
    builder.channel = channel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImgShape)) return false;
    ImgShape o = (ImgShape) other;
    // Equality also compares unknown fields, so two shapes with equal dimensions can still differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(height, o.height)
        && Internal.equals(width, o.width)
        && Internal.equals(channel, o.channel);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field, where 0 marks a hash not yet
    // computed; the field order fixes the result through the factor 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(height);
      result = result * 37 + Integer.hashCode(width);
      result = result * 37 + Integer.hashCode(channel);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is replaced below by the prefix, so ImgShape(480, 640, 3) prints
    // ImgShape{height=480, width=640, channel=3}.
    builder.append(", height=").append(height);
    builder.append(", width=").append(width);
    builder.append(", channel=").append(channel);
    return builder.replace(0, 2, "ImgShape{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ImgShape, Builder> {
    public int height;

    public int width;

    public int channel;

    /**
     * Zero defaults match the proto3 identity, so fields left unset encode to nothing.
     */
    public Builder() {
      height = 0;
      width = 0;
      channel = 0;
    }

    /**
     * 高度
     */
    public Builder height(int height) {
      this.height = height;
      return this;
    }

    /**
     * 宽度
     */
    public Builder width(int width) {
      this.width = width;
      return this;
    }

    /**
     * 通道数
     */
    public Builder channel(int channel) {
      this.channel = channel;
      return this;
    }

    @Override
    public ImgShape build() {
      return new ImgShape(height, width, channel, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ImgShape extends ProtoAdapter<ImgShape> {
    public ProtoAdapter_ImgShape() {
      // Proto3 message, written length-delimited when nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, ImgShape.class, "type.googleapis.com/com.valtelin.cartoonface.wire.ImgShape", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(ImgShape value) {
      // Zero fields add nothing. For ImgShape(480, 640, 3), tag 1 costs 1 key byte plus 2 varint
      // bytes for 480, tag 2 likewise costs 3 bytes for 640, and tag 3 costs 2 bytes for 3. That
      // makes 8 bytes plus the unknown fields, and encode must write exactly this many.
      int size = 0;
      if (!Objects.equals(value.height, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.height);
      if (!Objects.equals(value.width, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.width);
      if (!Objects.equals(value.channel, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.channel);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ImgShape value) throws IOException {
      if (!Objects.equals(value.height, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.height);
      if (!Objects.equals(value.width, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.width);
      if (!Objects.equals(value.channel, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.channel);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, ImgShape value) throws IOException {
      // The reverse writer builds from the end, so the tags go in descending order after the
      // unknown bytes to match the forward layout.
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.channel, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.channel);
      if (!Objects.equals(value.width, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.width);
      if (!Objects.equals(value.height, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.height);
    }

    @Override
    public ImgShape redact(ImgShape value) {
      // No field is marked redacted, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public ImgShape decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A repeated tag overwrites the earlier value, and tags
      // other than 1 to 3 are kept as unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.height(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.width(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.channel(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }
  }
}
