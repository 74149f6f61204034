/*
 * Defines an immutable protobuf message that pairs a name with raw image bytes, together with the
 * Wire adapter that turns it into proto3 bytes and back. Instances come from the constructors,
 * from Builder.build, or from ADAPTER.decode, which fills a Builder tag by tag; newBuilder copies
 * an instance back into a Builder for editing. A field equal to its default (the empty string or
 * empty bytes) is left off the wire, so decoding restores those defaults. Bytes under tags the
 * adapter does not handle are kept and written back after the known fields.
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

public final class StyleImage extends AndroidMessage<StyleImage, StyleImage.Builder> {
    public static final ProtoAdapter<StyleImage> ADAPTER = new ProtoAdapter_StyleImage();

    /**
     * Lets the message cross an Android Parcel by encoding and decoding it through ADAPTER.
     */
    public static final Parcelable.Creator<StyleImage> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_NAME = "";

    public static final ByteString DEFAULT_IMAGE = ByteString.EMPTY;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String name;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final ByteString image;

    public StyleImage(String name, ByteString image) {
        this(name, image, ByteString.EMPTY);
    }

    /**
     * Both fields are rejected when null, so an absent field is the empty default rather than
     * null, and the adapter's default checks rely on that.
     */
    public StyleImage(String name, ByteString image, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (name == null) {
            throw new IllegalArgumentException("name == null");
        }
        this.name = name;
        if (image == null) {
            throw new IllegalArgumentException("image == null");
        }
        this.image = image;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = name;
        builder.image = image;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StyleImage)) return false;
        StyleImage o = (StyleImage) other;
        // Unknown fields take part in equality, so messages with equal name and image but
        // different unknown bytes still compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(name, o.name)
                && Internal.equals(image, o.image);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed; a hash
        // that really comes out as 0 is just recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (image != null ? image.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (name != null) builder.append(", name=").append(Internal.sanitize(name));
        if (image != null) builder.append(", image=").append(image);
        // Each field appends a leading comma and space, and replacing the first two characters
        // turns that into the opening, so ", name=a" becomes "StyleImage{name=a" before the
        // closing brace.
        return builder.replace(0, 2, "StyleImage{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StyleImage, Builder> {
        public String name;

        public ByteString image;

        public Builder() {
            // Starts from the defaults so that a builder with nothing set, such as one decoding
            // empty input, passes the constructor's null checks.
            name = DEFAULT_NAME;
            image = DEFAULT_IMAGE;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder image(ByteString image) {
            this.image = image;
            return this;
        }

        @Override
        public StyleImage build() {
            return new StyleImage(name, image, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_StyleImage extends ProtoAdapter<StyleImage> {
        public ProtoAdapter_StyleImage() {
            super(FieldEncoding.LENGTH_DELIMITED, StyleImage.class, "type.googleapis.com/com.valtelin.cartoonface.wire.StyleImage", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
        }

        @Override
        public int encodedSize(StyleImage value) {
            int size = 0;
            // Default values add nothing. For name "ab" the cost is 1 tag byte (field 1,
            // length-delimited), 1 length byte and 2 data bytes, 4 bytes in all.
            if (!Objects.equals(value.name, DEFAULT_NAME)) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name);
            }
            if (!Objects.equals(value.image, DEFAULT_IMAGE)) {
                size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.image);
            }
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, StyleImage value) throws IOException {
            if (!Objects.equals(value.name, DEFAULT_NAME)) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }
            if (!Objects.equals(value.image, DEFAULT_IMAGE)) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.image);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public void encode(ReverseProtoWriter writer, StyleImage value) throws IOException {
            // ReverseProtoWriter fills its buffer from the end, so writing in the opposite order
            // of the forward encode gives the same layout: tag 1, then tag 2, then unknown fields.
            writer.writeBytes(value.unknownFields());
            if (!Objects.equals(value.image, DEFAULT_IMAGE)) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.image);
            }
            if (!Objects.equals(value.name, DEFAULT_NAME)) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }
        }

        @Override
        public StyleImage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a repeated tag overwrites the earlier
            // value, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.image(ProtoAdapter.BYTES.decode(reader)); break;
                    default: {
                        // Unrecognised fields are gathered by the reader and returned by
                        // endMessageAndGetUnknownFields below, so a decode followed by an encode
                        // keeps them.
                        reader.readUnknownField(tag);
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public StyleImage redact(StyleImage value) {
            Builder builder = value.newBuilder();
            // Redaction drops only the unknown fields; name and image are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
