/*
 * One class implements three callback interfaces: parse delegates JSON object parsing to
 * ReportJsonParser, accept ignores every LogEvent, and create returns a new Handler bound to the
 * main looper while ignoring its argument. The three static instances are built identically; each
 * caller uses whichever interface method it needs.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.util.JsonReader;

import common.SingletonHolder;
import events.EventDispatcher;
import events.LogEvent;
import json.ReportJsonParser;

public final class MainHandlerAdapter
    implements SingletonHolder.Factory,
               EventDispatcher.Listener,
               ReportJsonParser.ObjectParser {

    public static final MainHandlerAdapter jsonReaderAdapter = new MainHandlerAdapter();
    public static final MainHandlerAdapter noOpAdapter = new MainHandlerAdapter();
    public static final MainHandlerAdapter handlerAdapter = new MainHandlerAdapter();

    @Override
    public Object parse(JsonReader reader) {
        return ReportJsonParser.parseObject(reader);
    }

    @Override
    public void accept(LogEvent logEvent) {
    }

    @Override
    public Object create(Object aVoid) {
        // Each call builds a new Handler; any sharing depends on the SingletonHolder that calls
        // it.
        return new Handler(Looper.getMainLooper());
    }
}
