/*
 * Combines three converters in one class with no fields. apply turns database cursor rows into
 * transport contexts, parse reads a JSON object through ReportJsonParser, and create returns a
 * named thumbnail cache. The four constants behave identically and differ only as separately named
 * references.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import androidx.arch.core.util.Function;

import app.cache.NamedCache;
import app.transport.TransportContext;
import app.transport.TransportContextImpl;
import app.priority.Priority;
import app.priority.PriorityMapping;

import common.SingletonHolder;
import json.ReportJsonParser;

import java.util.ArrayList;

public final class MediaConverters implements SingletonHolder.Factory, Function, ReportJsonParser.ObjectParser {

    public static final MediaConverters CURSOR_CONVERTER = new MediaConverters();
    public static final MediaConverters JSON_CONVERTER = new MediaConverters();
    public static final MediaConverters THUMBNAIL_CONVERTER = new MediaConverters();
    public static final MediaConverters DEFAULT_CONVERTER = new MediaConverters();

    @Override
    public Object apply(Object o) {
        final Cursor cursor = (Cursor) o;
        // Rows are read in cursor order until moveToNext returns false, so an empty cursor yields
        // an empty list; the cursor is not closed here.
        final ArrayList list = new ArrayList<>();

        // Columns: 1 backend name, 2 priority, 3 Base64 extras
        while (cursor.moveToNext()) {
            final TransportContext.Builder builder = TransportContext.builder();
            builder.setBackendName(cursor.getString(1));
            // The stored integer is turned back into a Priority through PriorityMapping.
            final Priority priority = PriorityMapping.toPriority(cursor.getInt(2));

            // Priority and extras are set on the concrete builder, so TransportContext.builder()
            // must return a TransportContextImpl.Builder or this cast throws.
            TransportContextImpl.Builder b = (TransportContextImpl.Builder) builder;
            b.priority = priority;
            String value = cursor.getString(3);
            // A null column leaves extras null instead of decoding it.
            b.extras = value == null ? null : Base64.decode(value, Base64.DEFAULT);
            list.add(b.build());
        }

        return list;
    }

    @Override
    public final Object parse(final JsonReader jsonReader) {
        return ReportJsonParser.parseObject(jsonReader);
    }

    @Override
    public Object create(Object o) {
        final Context context = (Context) o;
        // The context argument is unused; every call asks for the cache named FilterThumbnail.
        return NamedCache.forName("FilterThumbnail");
    }
}
