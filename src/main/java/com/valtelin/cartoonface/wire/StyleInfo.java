/*
 * Defines an immutable protobuf message that describes a style: four text fields (name,
 * description, thumbnailUrl, styleId) and an ordered list of SubStyleInfo entries, with the Wire
 * adapter that maps it to and from proto3 bytes. Each string is left off the wire when empty. The
 * list is written as one tag-5 record per element and rebuilt on decode by appending each record
 * in arrival order. Builders hold a mutable list while a built message holds an immutable copy,
 * and newBuilder hands out a fresh mutable copy, so a message does not change after construction.
 * Unknown tags are preserved across decode and encode, and redact drops them.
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

public final class StyleInfo extends AndroidMessage<StyleInfo, StyleInfo.Builder> {
    public static final ProtoAdapter<StyleInfo> ADAPTER = new ProtoAdapter_StyleInfo();

    public static final Parcelable.Creator<StyleInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_DESCRIPTION = "";

    public static final String DEFAULT_THUMBNAILURL = "";

    public static final String DEFAULT_STYLEID = "";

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
     * Never null after construction; an empty list stands for no sub-styles, and element order is
     * the order on the wire.
     */
    @WireField(
            tag = 5,
            adapter = "com.valtelin.cartoonface.wire.SubStyleInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<SubStyleInfo> subInfos;

    public StyleInfo(String name, String description, String thumbnailUrl, String styleId,
            List<SubStyleInfo> subInfos) {
        this(name, description, thumbnailUrl, styleId, subInfos, ByteString.EMPTY);
    }

    /**
     * All four strings must be non-null, or construction fails with IllegalArgumentException.
     */
    public StyleInfo(String name, String description, String thumbnailUrl, String styleId,
            List<SubStyleInfo> subInfos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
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
        // Copies into an immutable list, so later changes to the builder's list do not reach this
        // message.
        this.subInfos = Internal.immutableCopyOf("subInfos", subInfos);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = name;
        builder.description = description;
        builder.thumbnailUrl = thumbnailUrl;
        builder.styleId = styleId;
        // Gives the builder its own mutable copy, so edits made through the builder leave this
        // message's list untouched.
        builder.subInfos = Internal.copyOf(subInfos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StyleInfo)) return false;
        StyleInfo o = (StyleInfo) other;
        // List equality is element-wise and order-sensitive, so the same sub-styles in a different
        // order compare unequal; unknown fields count as well.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(name, o.name)
                && Internal.equals(description, o.description)
                && Internal.equals(thumbnailUrl, o.thumbnailUrl)
                && Internal.equals(styleId, o.styleId)
                && subInfos.equals(o.subInfos);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
            result = result * 37 + (styleId != null ? styleId.hashCode() : 0);
            // subInfos is never null here, so it is hashed without a null guard; the cached value
            // stays valid because every field is final.
            result = result * 37 + subInfos.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (name != null) builder.append(", name=").append(Internal.sanitize(name));
        if (description != null) builder.append(", description=").append(Internal.sanitize(description));
        if (thumbnailUrl != null) builder.append(", thumbnailUrl=").append(Internal.sanitize(thumbnailUrl));
        if (styleId != null) builder.append(", styleId=").append(Internal.sanitize(styleId));
        // An empty list is left out of the text, just as it writes no bytes on the wire.
        if (!subInfos.isEmpty()) builder.append(", subInfos=").append(subInfos);
        return builder.replace(0, 2, "StyleInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<StyleInfo, Builder> {
        public String name;

        public String description;

        public String thumbnailUrl;

        public String styleId;

        public List<SubStyleInfo> subInfos;

        public Builder() {
            name = DEFAULT_NAME;
            description = DEFAULT_DESCRIPTION;
            thumbnailUrl = DEFAULT_THUMBNAILURL;
            styleId = DEFAULT_STYLEID;
            // Starts with an empty mutable list that decode appends to directly.
            subInfos = Internal.newMutableList();
        }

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

        public Builder subInfos(List<SubStyleInfo> subInfos) {
            // Rejects a list with null elements but stores the caller's list itself; build() makes
            // the copy, so changes the caller makes to that list before build() still show up.
            Internal.checkElementsNotNull(subInfos);
            this.subInfos = subInfos;
            return this;
        }

        @Override
        public StyleInfo build() {
            // Fails with IllegalArgumentException if any string was set to null.
            return new StyleInfo(name, description, thumbnailUrl, styleId, subInfos, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_StyleInfo extends ProtoAdapter<StyleInfo> {
        public ProtoAdapter_StyleInfo() {
            // Declares length-delimited encoding, the form in which a message is embedded inside
            // another, along with its type URL and proto3 syntax.
            super(FieldEncoding.LENGTH_DELIMITED, StyleInfo.class, "type.googleapis.com/com.valtelin.cartoonface.wire.StyleInfo", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
        }

        @Override
        public int encodedSize(StyleInfo value) {
            int size = 0;
            // Each string is skipped when empty. For example, styleId "s1" adds tag byte 34 (field
            // 4, length-delimited), 1 length byte and 2 data bytes, 4 bytes in all.
            if (!Objects.equals(value.name, DEFAULT_NAME)) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name);
            }
            if (!Objects.equals(value.description, DEFAULT_DESCRIPTION)) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.description);
            }
            if (!Objects.equals(value.thumbnailUrl, DEFAULT_THUMBNAILURL)) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.thumbnailUrl);
            }
            if (!Objects.equals(value.styleId, DEFAULT_STYLEID)) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.styleId);
            }
            // Each element is sized as its own tag-5 field, and an empty list adds 0. Two elements
            // encoding to 3 and 5 bytes add (1+1+3)+(1+1+5) = 12 bytes.
            size += SubStyleInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.subInfos);
            // Unknown fields are stored already encoded, so their raw length is added as it is.
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, StyleInfo value) throws IOException {
            if (!Objects.equals(value.name, DEFAULT_NAME)) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }
            if (!Objects.equals(value.description, DEFAULT_DESCRIPTION)) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
            }
            if (!Objects.equals(value.thumbnailUrl, DEFAULT_THUMBNAILURL)) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnailUrl);
            }
            if (!Objects.equals(value.styleId, DEFAULT_STYLEID)) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.styleId);
            }
            // Written without a default check, since an empty list writes nothing.
            SubStyleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.subInfos);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public void encode(ReverseProtoWriter writer, StyleInfo value) throws IOException {
            // Reverse order of the forward encode: unknown fields, the list, then tags 4 down to
            // 1, so the finished bytes run from tag 1 to tag 5 and end with the unknown fields.
            writer.writeBytes(value.unknownFields());
            SubStyleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.subInfos);
            if (!Objects.equals(value.styleId, DEFAULT_STYLEID)) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.styleId);
            }
            if (!Objects.equals(value.thumbnailUrl, DEFAULT_THUMBNAILURL)) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnailUrl);
            }
            if (!Objects.equals(value.description, DEFAULT_DESCRIPTION)) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
            }
            if (!Objects.equals(value.name, DEFAULT_NAME)) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }
        }

        @Override
        public StyleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.description(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.thumbnailUrl(ProtoAdapter.STRING.decode(reader)); break;
                    // Repeated string tags overwrite the earlier value, so the last one wins.
                    case 4: builder.styleId(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-5 record appends one element, so the list rebuilds in wire order
                    // even when records of other tags sit between them.
                    case 5: builder.subInfos.add(SubStyleInfo.ADAPTER.decode(reader)); break;
                    default: {
                        reader.readUnknownField(tag);
                    }
                }
            }
            // Unknown fields are attached before build() so the decoded message can write them
            // back out.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public StyleInfo redact(StyleInfo value) {
            // newBuilder copies the list, so redacting inside the builder cannot alter value
            // itself.
            Builder builder = value.newBuilder();
            // Replaces each element with its redacted form, which removes nested unknown fields
            // while keeping the list's order and size.
            Internal.redactElements(builder.subInfos, SubStyleInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
