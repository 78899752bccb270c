/*
 * Schedules and cancels a repeating broadcast for one of four home-screen widget sizes, choosing
 * the broadcast action from the provider name passed in. startAlarm builds a PendingIntent for
 * that action and registers it with AlarmManager to fire every interval. stopAlarm rebuilds a
 * matching PendingIntent and cancels it. A name outside the four known providers makes either call
 * do nothing.
 */
package nl.belvetor.free;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;

public class AppWidgetAlarm {
    private final int ALARM_ID = 0;
    private final int INTERVAL_MILLIS = 1836000; //30.6 minuten
    /**
     * Used both to build the PendingIntents and to fetch AlarmManager, so it is held for the
     * object's lifetime.
     */
    private Context mContext;

    public AppWidgetAlarm(Context context){

        mContext = context;
    }

    public void startAlarm(String widgetName){
        Log.wtf("CHECKIAB", "AlarmManager starten");

        // The first trigger is one full interval from now, so nothing fires at once; a call at
        // 12:00:00 first fires at 12:30:36.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MILLISECOND, INTERVAL_MILLIS);

        Intent intent = null;
        boolean goAlarm = false;
        // Names are compared exactly with equals, so a different case does not match; a null name
        // throws NullPointerException.
        if(widgetName.equals("mywidget2x2Provider")){
            intent = new Intent("A2X2_CHECKIAB");
            goAlarm = true;
        } else if(widgetName.equals("mywidget3x2Provider")){
            intent = new Intent("A3X2_CHECKIAB");
            goAlarm = true;
        } else if(widgetName.equals("mywidget3x3Provider")){
            intent = new Intent("A3X3_CHECKIAB");
            goAlarm = true;
        } else if(widgetName.equals("mywidget4x3Provider")){
            intent = new Intent("A4X3_CHECKIAB");
            goAlarm = true;
        }

        if(goAlarm){
            PendingIntent pIntent = null;
            // FLAG_IMMUTABLE only exists from API 23. FLAG_CANCEL_CURRENT replaces any earlier
            // PendingIntent with this action and request code 0, so a repeated start leaves one
            // rescheduled alarm.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                pIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                pIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }

            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            // RTC follows wall-clock time and does not wake the device; an alarm due while asleep
            // is delivered at the next wake-up.
            alarmManager.setRepeating(AlarmManager.RTC, c.getTimeInMillis(), INTERVAL_MILLIS, pIntent);
        }

    }

    public void stopAlarm(String widgetName){

        Intent intent = null;
        boolean goAlarm = false;
        // Uses the same name-to-action mapping as startAlarm.
        if(widgetName.equals("mywidget2x2Provider")){
            intent = new Intent("A2X2_CHECKIAB");
            goAlarm = true;
        } else if(widgetName.equals("mywidget3x2Provider")){
            intent = new Intent("A3X2_CHECKIAB");
            goAlarm = true;
        } else if(widgetName.equals("mywidget3x3Provider")){
            intent = new Intent("A3X3_CHECKIAB");
            goAlarm = true;
        } else if(widgetName.equals("mywidget4x3Provider")){
            intent = new Intent("A4X3_CHECKIAB");
            goAlarm = true;
        }

        if(goAlarm){
            // The action string and the mutability flag must match those used in startAlarm, or
            // cancel finds no alarm.
            PendingIntent pIntent = PendingIntent.getBroadcast(mContext, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pIntent);
        }

    }
}
