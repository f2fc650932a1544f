/*
 * Stand-in for an outside SDK module's config type that is not served here: the values that the
 * app gives, read back through the getters that SdkApplication calls.
 */
package e.q.b.a.h;

public class SdkConfig {

    public Integer maxFileCount;
    public Long maxFileSize;
    public boolean loggingEnabled;
    public String logDirectory;
    public String logFileName;
    public String logFormat;
    public int logLevel;
    public String logTag;

    public Integer getMaxFileCount() {
        return maxFileCount;
    }

    public Long getMaxFileSize() {
        return maxFileSize;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public String getLogDirectory() {
        return logDirectory;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public String getLogFormat() {
        return logFormat;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getLogTag() {
        return logTag;
    }
}
