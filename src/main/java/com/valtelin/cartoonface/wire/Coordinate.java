/*
 * Defines an immutable two-float protobuf message (x, y) that can also be passed through Android
 * parcels. The Builder collects field values and unknown fields, and build() turns them into a
 * Coordinate. ProtoAdapter_Coordinate writes only fields whose value is not 0.0F, then any unknown
 * fields. It reads fields by tag number through the Builder and keeps unrecognised tags as unknown
 * fields.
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

public final class Coordinate extends AndroidMessage<Coordinate, Coordinate.Builder> {
  /**
   * ADAPTER must stay declared before CREATOR, because static fields initialise in order and
   * CREATOR is built from ADAPTER.
   */
  public static final ProtoAdapter<Coordinate> ADAPTER = new ProtoAdapter_Coordinate();

  public static final Parcelable.Creator<Coordinate> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * With OMIT_IDENTITY under proto3, a value of 0.0F is not written to the wire, and a missing
   * field decodes back to 0.0F.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final float x;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final float y;

  public Coordinate(float x, float y) {
    this(x, y, ByteString.EMPTY);
  }

  public Coordinate(float x, float y, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.x = x;
    this.y = y;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.x = x;
    builder.y = y;
    // Copying the unknown fields keeps tags this class does not know when a rebuilt message is
    // re-encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Coordinate)) return false;
    Coordinate o = (Coordinate) other;
    // Unknown fields take part in equality, so two coordinates with the same x and y can still
    // differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(x, o.x)
        && Internal.equals(y, o.y);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a result
    // that is itself 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Float.hashCode(x);
      result = result * 37 + Float.hashCode(y);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // The ", " prefix is swapped for the class name, so x=1, y=2 gives "Coordinate{x=1.0, y=2.0}".
    StringBuilder builder = new StringBuilder(", x=");
    builder.append(x).append(", y=").append(y);
    return builder.replace(0, 2, "Coordinate{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Coordinate, Builder> {
    public float x = 0.0F;

    public float y = 0.0F;

    public Builder x(float x) {
      this.x = x;
      return this;
    }

    public Builder y(float y) {
      this.y = y;
      return this;
    }

    @Override
    public Coordinate build() {
      return new Coordinate(x, y, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Coordinate extends ProtoAdapter<Coordinate> {
    public ProtoAdapter_Coordinate() {
      super(FieldEncoding.LENGTH_DELIMITED, Coordinate.class, "type.googleapis.com/com.valtelin.cartoonface.wire.Coordinate", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(Coordinate value) {
      // Objects.equals boxes to Float, which compares bits, so -0.0F is not treated as 0.0F and is
      // still written. For x=0 and y=1.5, the size is 5 (one tag byte plus four fixed bytes) plus
      // the unknown-field size.
      return (Objects.equals(value.x, 0.0F) ? 0 : ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.x))
          + (Objects.equals(value.y, 0.0F) ? 0 : ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.y))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Coordinate value) throws IOException {
      if (!Objects.equals(value.x, 0.0F)) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.x);
      if (!Objects.equals(value.y, 0.0F)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.y);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, Coordinate value) throws IOException {
      // The reverse writer emits in reverse order, so unknown fields go first and y goes before x.
      // The resulting bytes then match the forward encoder: x, y, unknown.
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.y, 0.0F)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.y);
      if (!Objects.equals(value.x, 0.0F)) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.x);
    }

    @Override
    public Coordinate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. A repeated tag overwrites the earlier value
      // in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.x(ProtoAdapter.FLOAT.decode(reader)); break;
          case 2: builder.y(ProtoAdapter.FLOAT.decode(reader)); break;
          default: {
            // Skipped fields are buffered here so that endMessageAndGetUnknownFields can return
            // them.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Coordinate redact(Coordinate value) {
      // Neither field is marked redacted, so redaction only strips the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
