/*
 * Adds events to, and removes them from, the device calendar through the CalendarContract content
 * provider. insertCalendarEvent first gets a calendar id from checkAndAddCalendarAccount, which
 * takes the first calendar on the device and creates a local one only when none exists. It then
 * inserts the event and a reminder, and returns true only if both inserts succeed. gameOrder turns
 * a game name, a server and a "yyyy-MM-dd HH:mm" time string into such an event.
 * deleteCalendarEvent scans every event and deletes each one whose title matches exactly.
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

import com.aldarel.gamebox.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtil {

  /**
   * These values are written only when this class creates its own calendar. The account name is
   * used both as the owner account and as a query parameter on the insert URI.
   */
  private static final String CALENDARS_NAME = "WANCMS";
  private static final String CALENDARS_ACCOUNT_NAME = "WANCMS_TIPS";
  private static final String CALENDARS_ACCOUNT_TYPE = "LOCAL";
  private static final String CALENDARS_DISPLAY_NAME = "预约助手";

  /**
   * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
   *
   * @param context 上下文
   * @return 获取日历账户的id
   */
  private static int checkAndAddCalendarAccount(Context context) {
    // An existing calendar is always preferred. After a successful add, the id comes from querying
    // again, not from the insert result. For example, with no calendars the first check gives -1,
    // the add succeeds, and the second check returns the new row's id.
    int oldId = checkCalendarAccount(context);
    if (oldId >= 0) {
      return oldId;
    } else {
      long addId = addCalendarAccount(context);
      if (addId >= 0) {
        return checkCalendarAccount(context);
      } else {
        return -1;
      }
    }
  }

  /**
   * 检查是否存在日历账户
   *
   * @param context 上下文
   * @return 查询日历账户的id
   */
  private static int checkCalendarAccount(Context context) {
    // With no projection or selection, every calendar on the device is read and the first row is
    // used, whatever account it belongs to.
    Cursor cursor = context.getContentResolver().query(CALENDAR_URL, null, null, null, null);
    try {
      if (cursor == null) {//查询返回空值
        return -1;
      }
      int count = cursor.getCount();
      if (count > 0) { //存在现有账户，取第一个账户的id返回
        cursor.moveToFirst();
        return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
      } else {
        return -1;
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * 添加日历账户，账户创建成功则获取日历账户的id，否则返回-1
   *
   * @param context 上下文
   * @return 日历账户id
   */
  private static long addCalendarAccount(Context context) {
    TimeZone timeZone = TimeZone.getDefault();
    ContentValues value = new ContentValues();
    value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

    value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
    value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
    value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
    value.put(CalendarContract.Calendars.VISIBLE, 1);
    value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
    // Owner access level with sync enabled, so the new calendar can hold events written by this
    // app.
    value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
    value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
    value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
    value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
    value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

    // The calendar provider accepts calendar inserts only from sync adapters, so the URI carries
    // the caller flag plus an account name and type that match the inserted values.
    Uri uri = CALENDAR_URL.buildUpon()
        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        .build();

    Uri result = context.getContentResolver().insert(uri, value);
    // parseId reads the numeric last path segment of the returned row URI; a null URI maps to -1.
    return result == null ? -1 : ContentUris.parseId(result);
  }

  /**
   * Provider URIs for calendars, events and reminders; every query, insert and delete in this
   * class goes through one of them.
   */
  private static final Uri CALENDAR_URL = CalendarContract.Calendars.CONTENT_URI;
  private static final Uri CALENDAR_EVENT_URL = CalendarContract.Events.CONTENT_URI;
  private static final Uri CALENDAR_REMINDER_URL = CalendarContract.Reminders.CONTENT_URI;


  /**
   * 添加日历事件
   *
   * @param context     上下文
   * @param eventTitle  事件标题
   * @param eventDesc   事件描述
   * @param beginTime   起始时间
   * @param eventTime   结束时间
   * @param eventRemark 事件地点
   */
  public static boolean insertCalendarEvent(Context context, String eventTitle, String eventDesc, long beginTime, long eventTime, String eventRemark) {

    // A missing title or description rejects the call before the provider is touched; eventRemark
    // is not checked and may be empty.
    if (context == null || TextUtils.isEmpty(eventTitle) || TextUtils.isEmpty(eventDesc)) {
      Util.toast(context, "失败");
      return false;
    }

    int calId = checkAndAddCalendarAccount(context); // 获取日历账户的id
    if (calId < 0) { // 获取账户id失败直接返回，添加日历事件失败
      Util.toast(context, "失败");
      return false;
    }
    if (beginTime == 0) {  //事件起始时间，默认为当前时间
      beginTime = Calendar.getInstance().getTimeInMillis();
    }

    // Any exception from the inserts below is caught at the end and turned into a false return.
    try {
      if (eventTime == 0) { //事件结束时间，默认为半小时之后
        // 30 * 60 * 1000 is 1,800,000 ms, so a start of 1,000,000 gives an end of 2,800,000; the
        // product fits in int before widening.
        eventTime = beginTime + 30 * 60 * 1000;
      }

      ContentValues event = new ContentValues();
      event.put(CalendarContract.Events.DTSTART, beginTime);//起始时间
      event.put(CalendarContract.Events.DTEND, eventTime);//结束时间
      event.put(CalendarContract.Events.TITLE, eventTitle);//标题
      event.put(CalendarContract.Events.DESCRIPTION, eventDesc);//描述
      // The event goes to the calendar id found above.
      event.put(CalendarContract.Events.CALENDAR_ID, calId);//所属日历账户id

      event.put(CalendarContract.Events.EVENT_LOCATION, eventRemark);//事件地点
      // The provider requires a time zone for events that are not all-day; the device default is
      // used.
      event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
      Uri newEvent = context.getContentResolver().insert(CALENDAR_EVENT_URL, event);

      //事件提醒的设定
      long id = ContentUris.parseId(newEvent);
      // A zero row id is treated as a failed insert, and no reminder is written.
      if (id == 0) {  //添加日历事件失败直接返回
        Util.toast(context, "失败");
        return false;
      }
      ContentValues values = new ContentValues();
      // The reminder is tied to the new event by its row id, so it must be inserted after the
      // event.
      values.put(CalendarContract.Reminders.EVENT_ID, id);
      //提前10分钟有提醒
      values.put(CalendarContract.Reminders.MINUTES, 10);
      values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
      Uri uri = context.getContentResolver().insert(CALENDAR_REMINDER_URL, values);
      // An event without its reminder still counts as a failure here, even though the event row
      // stays in place.
      if (uri == null || ContentUris.parseId(uri) == 0) {  //添加事件提醒失败直接返回
        Util.toast(context, "失败");
        return false;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Util.toast(context, "失败");
      return false;
    }
    // Success is reported only after both the event and its reminder have been inserted.
    Util.toast(context, "成功");
    return true;
  }


  /**
   * Deletes events by exact, case-sensitive title match across all calendars; a null or empty
   * title matches nothing.
   */
  public static void deleteCalendarEvent(Context context, String title) {
    if (context == null) {
      return;
    }
    // No selection is used, so each event row on the device is read and compared in Java.
    Cursor eventCursor = context.getContentResolver().query(CALENDAR_EVENT_URL, null, null, null, null);
    try {
      if (eventCursor == null) {//查询返回空值
        return;
      }
      if (eventCursor.getCount() > 0) {
        eventCursor.moveToFirst();
        // The loop runs getCount() times and advances at the bottom, so every row is visited once.
        for (int i = 0; i < eventCursor.getCount(); i++) {
          String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
          //取得id
          if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
            int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));
            Uri deleteUri = ContentUris.withAppendedId(CALENDAR_EVENT_URL, id);
            int rows = context.getContentResolver().delete(deleteUri, null, null);
            // A result of -1 stops the scan early; any other count, including 0, moves on to the
            // next row.
            if (rows == -1) {
              return;
            }
          }
          eventCursor.moveToNext();
        }
      }
    } finally {
      if (eventCursor != null) {
        eventCursor.close();
      }
    }
  }

  //添加游戏预约日历备忘
  public static void gameOrder(Context context, String GameTitle, String Gameservice, String time) {
    // Concatenates with no separator: "A" and "S1" give "AS1" plus the suffix. GameTitle also
    // becomes the event location.
    String title = GameTitle + Gameservice + "开服了";
    String desc = "来自" + context.getString(R.string.app_name) + "的游戏开服预约提醒";
    long startTime = stringToLong(time);
    // No end is given, so the end defaults to half an hour after the start. If time fails to parse,
    // startTime is 0, the start becomes now and the end becomes now plus half an hour.
    insertCalendarEvent(context, title, desc, startTime, 0, GameTitle);
  }


  /**
   * String类型转换为时间格式
   */
  private static long stringToLong(String strTime) {
    // Stays 0 when parsing fails, which insertCalendarEvent reads as "start now".
    long longTime = 0;
    // The pattern is read in the device's default time zone, so the same string gives different
    // millis on differently configured devices.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    try {
      longTime = sdf.parse(strTime).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return longTime;
  }
}
