// Stand-in for MoPub SDK 5.13 (com.mopub.common.logging.MoPubLog): log levels.
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel { NONE }
}
