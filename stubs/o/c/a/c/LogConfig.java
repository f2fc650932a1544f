/*
 * Stand-in for an outside logging SDK module that is not served here: only the members that the
 * app calls; it writes through android.util.Log under the configured tag, and writes no files.
 */
package o.c.a.c;

import android.content.Context;

public class LogConfig {

    public String logDirectory;
    public String fileName;
    public String format;
    public int level;
    public String tag;
    public boolean console;
    public int maxFiles;
    public long maxFileSize;

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final LogConfig config = new LogConfig();

        public Builder setLogDirectory(String logDirectory) {
            config.logDirectory = logDirectory;
            return this;
        }

        public Builder setFileName(String fileName) {
            config.fileName = fileName;
            return this;
        }

        public Builder setFormat(String format) {
            config.format = format;
            return this;
        }

        public Builder setLevelAndTag(int level, String tag) {
            config.level = level;
            config.tag = tag;
            return this;
        }

        public Builder setConsole(boolean console) {
            config.console = console;
            return this;
        }

        public Builder setMaxFiles(int maxFiles) {
            config.maxFiles = maxFiles;
            return this;
        }

        public Builder setMaxFileSize(long maxFileSize) {
            config.maxFileSize = maxFileSize;
            return this;
        }

        public LogConfig build() {
            return config;
        }
    }
}
