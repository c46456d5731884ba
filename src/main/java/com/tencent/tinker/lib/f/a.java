package com.tencent.tinker.lib.f;

import android.util.Log;

public class a {

    /**
     * Pluggable log sink. The static methods below forward every call to whichever implementation
     * is currently installed.
     */
    public interface a_2 {
        void e(String tag, String format, Object... objs);

        void w(String tag, String format, Object... objs);

        void i(String tag, String format, Object... objs);

        void d(String tag, String format, Object... objs);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... objs);
    }

    /**
     * Default sink writing to android.util.Log. A call with no extra arguments passes an empty
     * array, not null, so the format string is still run through String.format.
     */
    private static a_2 a = new a_2() {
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
            // With a null format and null objs, desc stays null. Blanking it keeps "null" out of
            // the logged text.
            if (desc == null) {
                desc = "";
            }
            Log.e(tag, desc + "  " + Log.getStackTraceString(tr));
        }
    };
    /**
     * Starts as the default sink. Passing null to a(a_2) turns off all logging, since every
     * forwarder checks for null first.
     */
    private static a_2 b = a;

    public static void a(a_2 newImpl) {
        b = newImpl;
    }

    public static void a(String tag, String format, Object... objs) {
        if (b != null) {
            b.e(tag, format, objs);
        }
    }

    public static void b(String tag, String format, Object... objs) {
        if (b != null) {
            b.w(tag, format, objs);
        }
    }

    public static void c(String tag, String format, Object... objs) {
        if (b != null) {
            b.i(tag, format, objs);
        }
    }

    public static void d(String tag, String format, Object... objs) {
        if (b != null) {
            b.d(tag, format, objs);
        }
    }

    public static void a(String tag, Throwable tr, String format, Object... objs) {
        if (b != null) {
            b.printErrStackTrace(tag, tr, format, objs);
        }
    }
}
