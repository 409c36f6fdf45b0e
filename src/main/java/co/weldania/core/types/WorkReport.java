package co.weldania.core.types;

import java.io.Serializable;
import java.util.List;

/**
 * An anchor's work report: a daily, weekly or monthly report (timestamp and match target) or a salary report
 * (name), each with its rows.
 */
public class WorkReport implements Comparable<WorkReport>, Serializable {

    public enum ReportType {
        daily,
        weekly,
        monthly,
        salary
    }

    /** One row: a name and a value, shown as the type says ("progress", "income", "ratio", ...). */
    public static class reportItem implements Serializable {

        public final String name;
        public final String value;
        public final String type;

        public reportItem(String name, String value, String type) {
            this.name = name;
            this.value = value;
            this.type = type;
        }
    }

    public final ReportType type;
    public final Long timestamp;
    public final int maxMatch;
    public final String name;
    public List<reportItem> items;

    public WorkReport(ReportType type, Long timestamp, Integer maxMatch) {
        this.type = type;
        this.timestamp = timestamp;
        this.maxMatch = maxMatch;
        this.name = null;
    }

    public WorkReport(ReportType type, String name) {
        this.type = type;
        this.timestamp = null;
        this.maxMatch = 0;
        this.name = name;
    }

    /** Newest first; reports without a timestamp (salary) come last. */
    @Override
    public int compareTo(WorkReport other) {
        if (timestamp == null || other.timestamp == null) {
            return timestamp == null ? (other.timestamp == null ? 0 : 1) : -1;
        }
        return other.timestamp.compareTo(timestamp);
    }
}
