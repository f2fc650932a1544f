/*
 * Divides a byte count by 1024 until it falls below 1024 or reaches TB, keeping the unit index as
 * it goes.
 */
package app.shell;

import java.util.Locale;

/**
 * Turns a byte count into a number with one decimal and its unit.
 */
public class FileSizeFormatter {

    public enum Unit {
        B("B"), KB("KB"), MB("MB"), GB("GB"), TB("TB");

        public final String mFullValue;

        Unit(String fullValue) {
            mFullValue = fullValue;
        }
    }

    public static class FileSize {
        public final String mSize;
        public final Unit mUnit;

        public FileSize(String size, Unit unit) {
            mSize = size;
            mUnit = unit;
        }
    }

    public static FileSize formatSize(long bytes) {
        double value = bytes;
        int unit = 0;
        // Example: 1,572,864 bytes divides twice to 1.5 and gives "1.5" with MB; the loop stops at
        // TB, so 2^50 bytes gives "1024.0" TB.
        while (value >= 1024 && unit < Unit.values().length - 1) {
            value /= 1024;
            unit++;
        }
        return new FileSize(String.format(Locale.US, "%.1f", value), Unit.values()[unit]);
    }
}
