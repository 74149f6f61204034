/*
 * Defines an immutable protobuf message that wraps an optional StyleImage together with an id
 * string, plus the Wire adapter for its proto3 wire form. The nested image is encoded and decoded
 * through StyleImage.ADAPTER as a length-prefixed field 1, so its own rules on defaults and
 * unknown fields apply inside it. Unlike the id, the style may be null, and null is how an absent
 * nested message is represented: encode skips it, and decode leaves it null when no tag 1 arrives.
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

public final class StyleImageWrapper extends AndroidMessage<StyleImageWrapper, StyleImageWrapper.Builder> {
    public static final ProtoAdapter<StyleImageWrapper> ADAPTER = new ProtoAdapter_StyleImageWrapper();

    public static final Parcelable.Creator<StyleImageWrapper> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.valtelin.cartoonface.wire.StyleImage#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final StyleImage style;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String id;

    public StyleImageWrapper(StyleImage style, String id) {
        this(style, id, ByteString.EMPTY);
    }

    /**
     * Only id is null-checked; style stays null when the nested message is absent, and encode and
     * decode both treat that as not present.
     */
    public StyleImageWrapper(StyleImage style, String id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.style = style;
        if (id == null) {
            throw new IllegalArgumentException("id == null");
        }
        this.id = id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.style = style;
        builder.id = id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StyleImageWrapper)) return false;
        StyleImageWrapper o = (StyleImageWrapper) other;
        // Internal.equals treats two nulls as equal, so a null style matches only another null
        // style.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(style, o.style)
                && Internal.equals(id, o.id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null style contributes 0 at this step.
            result = result * 37 + (style != null ? style.hashCode() : 0);
            result = result * 37 + (id != null ? id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null style is left out of the text entirely, and a present one prints through its own
        // toString.
        if (style != null) builder.append(", style=").append(style);
        if (id != null) builder.append(", id=").append(Internal.sanitize(id));
        return builder.replace(0, 2, "StyleImageWrapper{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StyleImageWrapper, Builder> {
        public StyleImage style;

        public String id;

        public Builder() {
            // There is no default for style, so a fresh builder leaves it null, meaning no nested
            // image.
            id = DEFAULT_ID;
        }

        public Builder style(StyleImage style) {
            this.style = style;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public StyleImageWrapper build() {
            // An id set to null through the setter fails here with IllegalArgumentException.
            return new StyleImageWrapper(style, id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_StyleImageWrapper extends ProtoAdapter<StyleImageWrapper> {
        public ProtoAdapter_StyleImageWrapper() {
            super(FieldEncoding.LENGTH_DELIMITED, StyleImageWrapper.class, "type.googleapis.com/com.valtelin.cartoonface.wire.StyleImageWrapper", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
        }

        @Override
        public int encodedSize(StyleImageWrapper value) {
            int size = 0;
            // Comparing with null is a plain presence test, so a StyleImage with all defaults
            // still counts as 2 bytes (tag plus zero length). A style whose name is "ab" encodes
            // to 4 bytes, so field 1 costs 1 + 1 + 4 = 6 bytes.
            if (!Objects.equals(value.style, null)) {
                size += StyleImage.ADAPTER.encodedSizeWithTag(1, value.style);
            }
            if (!Objects.equals(value.id, DEFAULT_ID)) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.id);
            }
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, StyleImageWrapper value) throws IOException {
            if (!Objects.equals(value.style, null)) {
                StyleImage.ADAPTER.encodeWithTag(writer, 1, value.style);
            }
            if (!Objects.equals(value.id, DEFAULT_ID)) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public void encode(ReverseProtoWriter writer, StyleImageWrapper value) throws IOException {
            // The reverse writer takes unknown fields, then id, then style, so the finished buffer
            // reads style, id, then unknown fields, the same as the forward encode.
            writer.writeBytes(value.unknownFields());
            if (!Objects.equals(value.id, DEFAULT_ID)) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
            }
            if (!Objects.equals(value.style, null)) {
                StyleImage.ADAPTER.encodeWithTag(writer, 1, value.style);
            }
        }

        @Override
        public StyleImageWrapper decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A second tag 1 replaces the earlier StyleImage instead of merging into it;
                    // the nested message keeps its own unknown fields.
                    case 1: builder.style(StyleImage.ADAPTER.decode(reader)); break;
                    case 2: builder.id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        reader.readUnknownField(tag);
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public StyleImageWrapper redact(StyleImageWrapper value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested image so that its unknown fields are dropped too;
            // the guard skips the absent case.
            if (builder.style != null) builder.style = StyleImage.ADAPTER.redact(builder.style);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
