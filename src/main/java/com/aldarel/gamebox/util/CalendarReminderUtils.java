/*
 * Writes, finds and removes device calendar events through the CalendarContract provider, matching
 * events only by exact title. Adding takes the first calendar the provider lists, or creates a
 * local one from the account constants when none exists. It then inserts a one-hour event and a
 * ten-minute alert reminder for it. The string overload parses its text first and passes the
 * result to the numeric one. Permission and argument errors from the provider are caught and
 * returned as false.
 */
package com.aldarel.gamebox.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reminders in the device calendar, one event per title (a game or server name): add, look up and
 * delete by that title. Each event lasts an hour and alarms 10 minutes before. Needs the calendar
 * permissions; without them nothing is written and lookup answers false.
 */
public class CalendarReminderUtils {

    /**
     * Account values of the local calendar made when the device has none; the sync-adapter insert
     * needs the same name and type in its URI.
     */
    private static final String CALENDARS_NAME = "gamebox";
    private static final String CALENDARS_ACCOUNT_NAME = "gamebox@box";
    private static final String CALENDARS_ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    private static final String CALENDARS_DISPLAY_NAME = "游戏盒子提醒";

    private static final long ONE_HOUR = 60 * 60 * 1000L;
    private static final int REMIND_MINUTES = 10;

    /**
     * Adds an event at the given time.
     *
     * @param time epoch time in milliseconds (or seconds, when below 10^11)
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long time) {
        if (context == null || TextUtils.isEmpty(title)) return false;
        // 10^11 ms is only about three years after the epoch, while 10^11 s is thousands of years
        // ahead, so the two ranges don't meet in practice; seconds are multiplied by 1000.
        long start = time < 100000000000L ? time * 1000 : time;
        try {
            long calendarId = checkAndAddCalendarAccount(context);
            // -1 means no calendar could be found or created.
            if (calendarId < 0) return false;
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, start + ONE_HOUR);
            // Only flags the event as having alarms; the reminder row inserted below sets the
            // actual alert.
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires a time zone for events that aren't all-day; the device's zone
            // is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            // A null Uri means no event was added, so no reminder is attempted.
            if (eventUri == null) return false;

            ContentValues reminder = new ContentValues();
            // The new event's id is the last segment of its Uri.
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // true is returned once the event exists, whatever this insert returns.
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return true;
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Adds an event at a time given as text: epoch seconds or milliseconds, or a date like
     * "2024-05-01 10:00:00", "2024-05-01 10:00" or "2024-05-01".
     */
    public static boolean addCalendarEvent(Context context, String title, String description, String time) {
        long millis = parseTime(time);
        // Unreadable text gives -1, so nothing is added; a digits-only string passes through raw
        // and the seconds rule of the other overload applies.
        return millis > 0 && addCalendarEvent(context, title, description, millis);
    }

    /**
     * Whether an event with this title is in the calendar.
     */
    public static boolean lookup(Context context, String title) {
        if (context == null || TextUtils.isEmpty(title)) return false;
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events.TITLE + " = ?",
                new String[]{title}, null)) {
            // True when at least one row matched; try-with-resources closes the cursor.
            return cursor != null && cursor.moveToFirst();
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Deletes every event with this title.
     */
    public static boolean deleteCalendarEvent(Context context, String title) {
        if (context == null || TextUtils.isEmpty(title)) return false;
        try {
            // Removes every matching event in any calendar, not only the one made here; true when
            // at least one row went.
            return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + " = ?", new String[]{title}) > 0;
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) return -1;
        String text = time.trim();
        // Returned as is; the long overload decides whether it is seconds or milliseconds.
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        // Longest form first: parse accepts a prefix and ignores the rest, so "yyyy-MM-dd" tried
        // first would accept a text with a time and drop the time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                // Parsed in the device's default time zone; Locale.ROOT keeps the digits
                // independent of the user's language.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
                // Non-lenient, so out-of-range fields such as month 13 fail instead of rolling
                // over.
                format.setLenient(false);
                return format.parse(text).getTime();
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return -1;
    }

    /**
     * Id of a calendar to write into: the first existing one, else a local one made here.
     */
    private static long checkAndAddCalendarAccount(Context context) {
        // Any existing calendar is used, whichever account owns it.
        long id = firstCalendarId(context);
        if (id >= 0) return id;
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        // The provider lets only a sync adapter insert a calendar, which takes this flag plus the
        // account name and type as query parameters.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(uri, value);
        // -1 when the provider refuses the new calendar.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    private static long firstCalendarId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Id of the first row in the provider's default order.
                return cursor.getLong(0);
            }
            // Also -1 for a null cursor.
            return -1;
        }
    }
}
