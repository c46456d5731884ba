/*
 * Sends log calls through a replaceable sink. The static a, b, c and d methods forward to the
 * error, warn, info and debug methods of the current TinkerLogImp. The overload of a that takes a
 * Throwable forwards to printErrStackTrace. The default sink writes to android.util.Log, and a
 * call to a(TinkerLogImp) changes the sink for every later call.
 */
package com.tencent.tinker.lib.f;

import android.util.Log;

public class a {

    /**
     * Contract for a log sink; each method receives a tag and a format string with optional
     * arguments.
     */
    public interface TinkerLogImp {
        void e(String tag, String format, Object... objs);

        void w(String tag, String format, Object... objs);

        void i(String tag, String format, Object... objs);

        void d(String tag, String format, Object... objs);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... objs);
    }

    /**
     * For example, e("T", "x=%d", 5) logs "x=5". A varargs call with no extra arguments passes an
     * empty array, not null, so String.format still runs; objs is null only when an explicit null
     * array is passed, and then the format is logged as is.
     */
    private static TinkerLogImp debugLog = new TinkerLogImp() {
        @Override
        public void e(String tag, String format, Object... objs) {
            Log.e(tag, objs != null ? String.format(format, objs) : format);
        }

        @Override
        public void w(String tag, String format, Object... objs) {
            Log.w(tag, objs != null ? String.format(format, objs) : format);
        }

        @Override
        public void i(String tag, String format, Object... objs) {
            Log.i(tag, objs != null ? String.format(format, objs) : format);
        }

        @Override
        public void d(String tag, String format, Object... objs) {
            Log.d(tag, objs != null ? String.format(format, objs) : format);
        }

        @Override
        public void printErrStackTrace(String tag, Throwable tr, String format, Object... objs) {
            String desc = objs == null ? format : String.format(format, objs);
            // desc can be null only when the format itself is null and no arguments are given; the
            // empty string stops concatenation from producing "null".
            if (desc == null) {
                desc = "";
            }
            // The message and the full stack trace are joined by two spaces into a single error
            // entry.
            Log.e(tag, desc + "  " + Log.getStackTraceString(tr));
        }
    };
    /**
     * Starts as the default sink. Passing null to a(TinkerLogImp) turns off all logging, since
     * every forwarder checks for null first.
     */
    private static TinkerLogImp tinkerLogImp = debugLog;

    public static void a(TinkerLogImp newImpl) {
        tinkerLogImp = newImpl;
    }

    public static void a(String tag, String format, Object... objs) {
        if (tinkerLogImp != null) {
            tinkerLogImp.e(tag, format, objs);
        }
    }

    public static void b(String tag, String format, Object... objs) {
        if (tinkerLogImp != null) {
            tinkerLogImp.w(tag, format, objs);
        }
    }

    public static void c(String tag, String format, Object... objs) {
        if (tinkerLogImp != null) {
            tinkerLogImp.i(tag, format, objs);
        }
    }

    public static void d(String tag, String format, Object... objs) {
        if (tinkerLogImp != null) {
            tinkerLogImp.d(tag, format, objs);
        }
    }

    /**
     * The Throwable goes in the second position, which sets this overload apart from the plain
     * error method a.
     */
    public static void a(String tag, Throwable tr, String format, Object... objs) {
        if (tinkerLogImp != null) {
            tinkerLogImp.printErrStackTrace(tag, tr, format, objs);
        }
    }
}
