// Stand-in for the MoPub SDK (discontinued, served by no registry here): not the real SDK.
// It sends the stand-ins' messages at or above the set level to the added loggers.
package com.mopub.common.logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MoPubLog {

    public enum LogLevel {
        DEBUG(Log.DEBUG),
        INFO(Log.INFO);

        private final int mValue;

        LogLevel(int value) {
            mValue = value;
        }

        public int intValue() {
            return mValue;
        }
    }

    private static LogLevel sLogLevel = LogLevel.INFO;
    private static final List<MoPubLogger> sLoggers = new ArrayList<>();

    public static LogLevel getLogLevel() {
        return sLogLevel;
    }

    public static void setLogLevel(LogLevel logLevel) {
        sLogLevel = logLevel;
    }

    public static void addLogger(MoPubLogger logger) {
        sLoggers.add(logger);
    }

    public static void log(LogLevel level, String className, String methodName, String message) {
        if (level.intValue() >= sLogLevel.intValue()) {
            for (MoPubLogger logger : sLoggers) {
                logger.log(className, methodName, null, message);
            }
        }
    }
}
