package com.galtavik.happy.support.mvvm.utility;

import android.text.TextUtils;

import co.weldania.core.dao.User;
import co.weldania.core.types.WorkReport;

import com.galtavik.happy.model.UserProfile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts the data bindings show: country names, display names and work-report dates.
 */
public final class TextHelper {
    private TextHelper() {
    }

    /**
     * The user's name, else the user's id; "" for no user.
     */
    public static String getDisplayUserName(User user) {
        if (user == null) {
            return "";
        }
        return TextUtils.isEmpty(user.getName()) ? user.getEntityID() : user.getName();
    }

    /**
     * The remark the current user gave this friend, else the profile's own name.
     */
    public static String formatDisplayName(UserProfile profile) {
        if (profile == null) {
            return "";
        }
        return TextUtils.isEmpty(profile.getRemarkName()) ? profile.getName() : profile.getRemarkName();
    }

    /**
     * The country's name in the device language for an ISO 3166 code; "" for no code, the code
     * itself when it names no country.
     */
    public static String getCountryName(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }
        String name = new Locale("", countryCode.toUpperCase(Locale.US)).getDisplayCountry();
        return TextUtils.isEmpty(name) ? countryCode : name;
    }

    /** A work report's tab chip date: the day, the week's first and last day, the month, or the salary name. */
    public static String formatWorkReportIndexTime(WorkReport report) {
        if (report == null) {
            return "";
        }
        if (report.type == WorkReport.ReportType.salary || report.timestamp == null) {
            return report.name == null ? "" : report.name;
        }
        switch (report.type) {
            case weekly:
                return formatWeek(report, "MM/dd");
            case monthly:
                return format(reportMillis(report), "yyyy/MM");
            default:
                return format(reportMillis(report), "MM/dd");
        }
    }

    /** The second line of the chip: the weekday of a daily report, the month of a monthly one. */
    public static String formatWorkReportIndexWeek(WorkReport report) {
        if (report == null || report.timestamp == null) {
            return "";
        }
        switch (report.type) {
            case daily:
                return format(reportMillis(report), "EEE");
            case monthly:
                return format(reportMillis(report), "MMM");
            default:
                return "";
        }
    }

    /** A work report page title: its full date, week range, month, or salary name. */
    public static String formatWorkReportTitleTime(WorkReport report) {
        if (report == null) {
            return "";
        }
        if (report.type == WorkReport.ReportType.salary || report.timestamp == null) {
            return report.name == null ? "" : report.name;
        }
        switch (report.type) {
            case weekly:
                return formatWeek(report, "yyyy/MM/dd");
            case monthly:
                return format(reportMillis(report), "yyyy/MM");
            default:
                return format(reportMillis(report), "yyyy/MM/dd");
        }
    }

    /** The report's start; server timestamps in seconds are taken as seconds. */
    private static long reportMillis(WorkReport report) {
        long t = report.timestamp;
        return t < 100000000000L ? t * 1000L : t;
    }

    private static String formatWeek(WorkReport report, String pattern) {
        long start = reportMillis(report);
        return format(start, pattern) + "-" + format(start + 6L * 24 * 3600 * 1000, pattern);
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
