/*
 * Holds one immutable proto3 message of four strings and five 32-bit integers, with a mutable
 * Builder and a ProtoAdapter that turns it into wire bytes and back. Decoding reads each tag into
 * a Builder, and build() then calls the full constructor, which rejects null strings. newBuilder()
 * copies every field back out, so a message can be changed and rebuilt. Encoding skips any field
 * that holds its default ("" or 0) and appends the unknown-field bytes kept from decoding, so tags
 * this class does not know survive a round trip. Parcelable support goes through the same adapter.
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

public final class SubStyleInfo extends AndroidMessage<SubStyleInfo, SubStyleInfo.Builder> {
  /**
   * Must be declared before CREATOR, because static fields start up in textual order and CREATOR
   * is built from this adapter.
   */
  public static final ProtoAdapter<SubStyleInfo> ADAPTER = new ProtoAdapter_SubStyleInfo();

  /**
   * Parcels are made from the proto encoding produced by ADAPTER, not from Java field-by-field
   * writing.
   */
  public static final Parcelable.Creator<SubStyleInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * OMIT_IDENTITY means the empty string is never written; an absent tag decodes to the Builder
   * default "", so absent and empty cannot be told apart.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String description;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String thumbnailUrl;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String styleId;

  /**
   * Zero is the identity value for this and the four int fields after it, so a zero is never sent
   * and reads back as 0.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int styleType;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int top;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int bottom;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int left;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int right;

  /**
   * Same as the full constructor with no unknown fields.
   */
  public SubStyleInfo(String name, String description, String thumbnailUrl, String styleId,
      int styleType, int top, int bottom, int left, int right) {
    this(name, description, thumbnailUrl, styleId, styleType, top, bottom, left, right, ByteString.EMPTY);
  }

  public SubStyleInfo(String name, String description, String thumbnailUrl, String styleId,
      int styleType, int top, int bottom, int left, int right,
      ByteString unknownFields) {
    // Runs before the null checks, as Java requires the super call to come first.
    super(ADAPTER, unknownFields);
    // Each string field must be non-null; a Builder setter given null is only caught here, when
    // build() is called.
    if (name == null) {
      throw new IllegalArgumentException("name == null");
    }
    this.name = name;
    if (description == null) {
      throw new IllegalArgumentException("description == null");
    }
    this.description = description;
    if (thumbnailUrl == null) {
      throw new IllegalArgumentException("thumbnailUrl == null");
    }
    this.thumbnailUrl = thumbnailUrl;
    if (styleId == null) {
      throw new IllegalArgumentException("styleId == null");
    }
    this.styleId = styleId;
    this.styleType = styleType;
    this.top = top;
    this.bottom = bottom;
    this.left = left;
    this.right = right;
  }

  /**
   * Unknown fields are copied too, so newBuilder().build() equals the original.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.description = description;
    builder.thumbnailUrl = thumbnailUrl;
    builder.styleId = styleId;
    builder.styleType = styleType;
    builder.top = top;
    builder.bottom = bottom;
    builder.left = left;
    builder.right = right;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubStyleInfo)) return false;
    SubStyleInfo o = (SubStyleInfo) other;
    // Unknown bytes take part in equality: two messages with the same known fields but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(description, o.description)
        && Internal.equals(thumbnailUrl, o.thumbnailUrl)
        && Internal.equals(styleId, o.styleId)
        && Internal.equals(styleType, o.styleType)
        && Internal.equals(top, o.top)
        && Internal.equals(bottom, o.bottom)
        && Internal.equals(left, o.left)
        && Internal.equals(right, o.right);
  }

  @Override
  public int hashCode() {
    // The cached hash lives in the inherited hashCode field, where 0 means not yet computed; a
    // hash that really comes out as 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, wrapping on int overflow; for
      // example, with unknown-hash 0 and name hash 5, the result after this line is 0*37+5 = 5.
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
      result = result * 37 + (styleId != null ? styleId.hashCode() : 0);
      result = result * 37 + Integer.hashCode(styleType);
      result = result * 37 + Integer.hashCode(top);
      result = result * 37 + Integer.hashCode(bottom);
      result = result * 37 + Integer.hashCode(left);
      result = result * 37 + Integer.hashCode(right);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every part starts with ", "; because the int fields are always appended, the text is never
    // empty when the first two characters are replaced.
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    if (description != null) builder.append(", description=").append(Internal.sanitize(description));
    if (thumbnailUrl != null) builder.append(", thumbnailUrl=").append(Internal.sanitize(thumbnailUrl));
    if (styleId != null) builder.append(", styleId=").append(Internal.sanitize(styleId));
    builder.append(", styleType=").append(styleType);
    builder.append(", top=").append(top);
    builder.append(", bottom=").append(bottom);
    builder.append(", left=").append(left);
    builder.append(", right=").append(right);
    // Turns the leading ", " into the class prefix, so name "a" with every other field empty or
    // zero gives "SubStyleInfo{name=a, description=, ...}".
    return builder.replace(0, 2, "SubStyleInfo{").append('}').toString();
  }

  /**
   * The defaults match the proto3 identity values, so decoding an empty byte string gives "" for
   * each string and 0 for each int.
   */
  public static final class Builder extends Message.Builder<SubStyleInfo, Builder> {
    public String name = "";

    public String description = "";

    public String thumbnailUrl = "";

    public String styleId = "";

    public int styleType = 0;

    public int top = 0;

    public int bottom = 0;

    public int left = 0;

    public int right = 0;

    /**
     * The setters do no checking; a null stored here makes build() throw IllegalArgumentException.
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder thumbnailUrl(String thumbnailUrl) {
      this.thumbnailUrl = thumbnailUrl;
      return this;
    }

    public Builder styleId(String styleId) {
      this.styleId = styleId;
      return this;
    }

    public Builder styleType(int styleType) {
      this.styleType = styleType;
      return this;
    }

    public Builder top(int top) {
      this.top = top;
      return this;
    }

    public Builder bottom(int bottom) {
      this.bottom = bottom;
      return this;
    }

    public Builder left(int left) {
      this.left = left;
      return this;
    }

    public Builder right(int right) {
      this.right = right;
      return this;
    }

    @Override
    public SubStyleInfo build() {
      // Adds any unknown fields gathered during decoding or copied by newBuilder().
      return new SubStyleInfo(name, description, thumbnailUrl, styleId, styleType, top, bottom, left, right, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubStyleInfo extends ProtoAdapter<SubStyleInfo> {
    public ProtoAdapter_SubStyleInfo() {
      // LENGTH_DELIMITED lets this message be nested inside others as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, SubStyleInfo.class, "type.googleapis.com/com.valtelin.cartoonface.wire.SubStyleInfo", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(SubStyleInfo value) {
      // Must skip exactly the same defaults as encode, because a size that differs from the bytes
      // written would corrupt the length prefix when this message is nested. The int comparisons
      // box to Integer, and Integer 0 equals 0.
      return (Objects.equals(value.name, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.name))
          + (Objects.equals(value.description, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.description))
          + (Objects.equals(value.thumbnailUrl, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.thumbnailUrl))
          + (Objects.equals(value.styleId, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.styleId))
          + (Objects.equals(value.styleType, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(5, value.styleType))
          + (Objects.equals(value.top, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.top))
          + (Objects.equals(value.bottom, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(7, value.bottom))
          + (Objects.equals(value.left, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(8, value.left))
          + (Objects.equals(value.right, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(9, value.right))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubStyleInfo value) throws IOException {
      // Known tags go out in ascending order, with the unknown bytes last.
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (!Objects.equals(value.description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
      if (!Objects.equals(value.thumbnailUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnailUrl);
      if (!Objects.equals(value.styleId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.styleId);
      if (!Objects.equals(value.styleType, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.styleType);
      if (!Objects.equals(value.top, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.top);
      if (!Objects.equals(value.bottom, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.bottom);
      if (!Objects.equals(value.left, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.left);
      if (!Objects.equals(value.right, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.right);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, SubStyleInfo value) throws IOException {
      // The reverse writer fills its buffer from the end, so writing the unknown bytes first and
      // the tags in descending order gives the same byte layout as the forward encode.
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.right, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.right);
      if (!Objects.equals(value.left, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.left);
      if (!Objects.equals(value.bottom, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.bottom);
      if (!Objects.equals(value.top, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.top);
      if (!Objects.equals(value.styleType, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.styleType);
      if (!Objects.equals(value.styleId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.styleId);
      if (!Objects.equals(value.thumbnailUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnailUrl);
      if (!Objects.equals(value.description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
    }

    @Override
    public SubStyleInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be passed back to endMessageAndGetUnknownFields to close this message's
      // bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; if a tag appears twice, the later value
      // overwrites the earlier one in the Builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.thumbnailUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.styleId(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.styleType(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 6: builder.top(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 7: builder.bottom(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 8: builder.left(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 9: builder.right(ProtoAdapter.INT32.decode(reader).intValue()); break;
          default: {
            // Skipped fields are kept by the reader and attached to the Builder at the end, so
            // encoding again writes them back.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SubStyleInfo redact(SubStyleInfo value) {
      // Only the unknown fields are dropped; no known field is marked as redacted, so all nine
      // values stay as they were.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
