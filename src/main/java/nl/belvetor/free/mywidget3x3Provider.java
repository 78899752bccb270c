/*
 * Draws a month calendar in every instance of this home-screen widget, tinting each day cell by
 * the entry of a repeating shift list that lines up with a stored start date. onUpdate renders the
 * current month and then schedules an alarm through AppWidgetAlarm. Taps on the left or right side
 * broadcast back to onReceive, which reads the last shown year and month from preferences, steps
 * one month and renders again. The shown year and month travel between those calls as the
 * preferences "ry" and "rm", which every render overwrites. When the "IAPWIDG" preference is not
 * "YES", a cancellation layout with two text lines replaces the grid.
 */
package nl.belvetor.free;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Date;

public class mywidget3x3Provider extends AppWidgetProvider {

    /**
     * Broadcast action matched in onReceive; it only leads to a log line, and only when at least
     * one instance of this provider exists.
     */
    public static final String ACTION_CHECKIAB = "A3X3_CHECKIAB";

    /**
     * Action names for the previous-month and next-month taps; getPendingSelfIntent puts them on
     * intents aimed at this class, so onReceive tells the two apart by action alone.
     */
    private static String CLICKLINKS = "links";
    private static String CLICKRECHTS = "rechts";

    /**
     * 86,400,000 ms; exact for the UTC midnights that getDateToLong produces, so no
     * daylight-saving hour makes the day division uneven.
     */
    private static final long MILLISECS_PER_DAY = 24 * 60 * 60 * 1000;

    /**
     * Year and month last rendered; onReceive reloads them from preferences before stepping, so
     * these copies do not have to survive a process restart.
     */
    private static int rm = -1;
    private static int ry = -1;
    private static Context ctxWidget;


    /**
     * The passed appWidgetIds are not used; vulkalender looks up every instance of this provider
     * itself and draws the current month into each.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ctxWidget = context;
        Calendar c = Calendar.getInstance();
        vulkalender(context, appWidgetManager,c);

        //Uitvoeren then check IAPs
        iabCheck(context);

    }
    /**
     * Renders the month that c falls in into all instances. It returns without drawing when the
     * "dienst" or "datum" preference is empty, which also leaves "ry" and "rm" unchanged.
     */
    public void vulkalender(Context context,  AppWidgetManager appWidgetManager,Calendar c){
        final JavaScriptInterface js = new JavaScriptInterface(context);

        //Toon alleen als de datum en diensten is ingelezen
        if ((js.getpref("dienst").length() == 0) || (js.getpref("datum").length() == 0)) return;

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, mywidget3x3Provider.class));
        for (int appWidgetId : appWidgetIds) {
            Calendar heden = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();//Te tonen dagen van de gekozen maand
            Calendar startdatum = Calendar.getInstance();//Startdatum voor berekening verschil dagen aantal

            String inzet = js.getpref("datum");
            // Limit -1 keeps trailing empty fields, so "1,2,," yields four entries whose last two
            // are days drawn white; the array length is the cycle length.
            String Diensten[] = js.getpref("dienst").split(",",-1);

            String taal = js.getpref("taal");
            String strMaanden = js.interpreter(taal, "Maanden");
            String[] Maanden = strMaanden.split(";",-1);
            String strDagen = js.interpreter(taal, "dagen");
            String strCodes = js.interpreter(taal, "strCodes");

            // "datum" must hold the day at characters 0-1, the month at 3-4 and the year from 6
            // on; any other shape makes substring or parseInt throw. The month is reduced by one
            // because Calendar counts months from zero.
            int inzetdag = Integer.parseInt(inzet.substring(0, 2));
            int inzetmaand = Integer.parseInt(inzet.substring(3, 5)) - 1;

            // Only the date fields are set; startdatum keeps the current time of day, which
            // getDateToLong ignores.
            startdatum.set(Integer.parseInt(inzet.substring(6)), inzetmaand , inzetdag );

            // Get the layout for the App Widget
            RemoteViews views;

            if (js.getpref("IAPWIDG").equals("YES")) {
                views = new RemoteViews(context.getPackageName(), R.layout.mywidget3x3);
            } else {
                views = new RemoteViews(context.getPackageName(), R.layout.annulering3x3);
            }
            String mndNaam= Maanden[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR);
            //Mnd jaar onthouden voor locale actie
            ry = c.get(Calendar.YEAR);
            rm = c.get(Calendar.MONTH);
            js.setpref("ry",String.valueOf(ry));
            js.setpref("rm",String.valueOf(rm));

            views.setTextViewText(R.id.mnd, mndNaam);
            // "dagen" must have at least seven characters, one per weekday starting with Monday;
            // the seventh header takes everything from index 6 on.
            views.setTextViewText(R.id.ma, strDagen.substring(0,1));
            views.setTextViewText(R.id.di, strDagen.substring(1,2));
            views.setTextViewText(R.id.wo, strDagen.substring(2,3));
            views.setTextViewText(R.id.dd, strDagen.substring(3,4));
            views.setTextViewText(R.id.vr, strDagen.substring(4,5));
            views.setTextViewText(R.id.za, strDagen.substring(5,6));
            views.setTextViewText(R.id.zo, strDagen.substring(6));
            // The first four characters of "strCodes" fill the last four cells of the bottom row,
            // which the grid loop never reaches because row 5 stops after two cells.
            views.setTextViewText(R.id.d54, strCodes.substring(0,1));
            views.setTextViewText(R.id.d55, strCodes.substring(1,2));
            views.setTextViewText(R.id.d56, strCodes.substring(2,3));
            views.setTextViewText(R.id.d57, strCodes.substring(3,4));

            if (js.getpref("IAPWIDG").equals("YES")) {
                calendar.set(ry, rm, 1);
                int currentMonth = calendar.get(Calendar.MONTH);
                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting one and mapping 0 to 7
                // gives Monday=1 through Sunday=7.
                int dayofweek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                dayofweek = (dayofweek==0?7:dayofweek);

                //Start maandag
                calendar.add(Calendar.DAY_OF_MONTH,1-dayofweek); //Start maandag

                // Java's % keeps the sign of the dividend, so a grid starting before the start
                // date gives a negative index: a difference of -10 with 7 entries gives -3, which
                // the next line turns into 4.
                int i = (getSignedDiffInDays(startdatum,calendar) % Diensten.length);
                if (i<0) i = i + Diensten.length;

                // Six rows of seven cells except the last, which has two, so 37 consecutive days
                // from that Monday are drawn into cells named "d" plus row 0-5 plus column 1-7.
                for (int y=0; y<=5 ; y ++) {
                    int x = 7;
                    if (y==5) x = 2;
                    for (int z=1; z<=x; z ++) {
                        String tdctrl = "d"+y+z;
                        String dagmaand = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                        // An empty entry draws white, "1" to "4" get their own colours, and any
                        // other non-empty text falls back to orange.
                        String kleur = Diensten[i].isEmpty()?"#FFFFFF":"#FFCC00";
                        if (Diensten[i].equals("1")) kleur = "#00FF00";
                        if (Diensten[i].equals("2")) kleur = "#FFFF00";
                        if (Diensten[i].equals("3")) kleur = "#00FFFF";
                        if (Diensten[i].equals("4")) kleur = "#FF00FF";

                        // Ids are looked up by name at run time, so the layout must define every
                        // name the loop builds; getIdentifier returns 0 for a name it cannot find.
                        int identifier = context.getResources().getIdentifier(tdctrl, "id", context.getPackageName());
                        views.setTextViewText(identifier, dagmaand);
                        views.setInt(identifier, "setBackgroundColor", Color.parseColor(kleur));
                        // Days spilling in from the neighbouring months are greyed; today is
                        // recoloured red below, overriding either colour.
                        if (calendar.get(Calendar.MONTH) == currentMonth) {
                            views.setInt(identifier, "setTextColor", Color.parseColor("#000000"));
                        } else {
                            views.setInt(identifier, "setTextColor", Color.parseColor("#CCCCCC"));
                        }
                        //Knoppen click afvangen
                        if (z < 4) {
                            // Columns 1-3 step back a month and columns 5-7 step forward; the
                            // middle column gets no tap action here.
                            views.setOnClickPendingIntent(identifier, getPendingSelfIntent(context, CLICKLINKS));
                        }
                        if (z > 4) {
                            views.setOnClickPendingIntent(identifier, getPendingSelfIntent(context, CLICKRECHTS));
                        }

                            if (calendar.get(Calendar.DATE) == (heden.get(Calendar.DATE))) {
                                if (calendar.get(Calendar.MONTH) == heden.get(Calendar.MONTH)) {
                                    if (calendar.get(Calendar.YEAR) == heden.get(Calendar.YEAR)) {
                                        views.setInt(identifier, "setTextColor", Color.parseColor("#FF0000"));
                                    }
                                }
                            }
                            // Date and shift index advance together, with the index wrapping to 0
                            // after the last entry so the cycle repeats.
                            calendar.add(Calendar.DATE, 1);
                            i++;
                            if (i == Diensten.length) i = 0;


                    }
                }

                // The two buttons do the same month stepping as the day cells.
                views.setOnClickPendingIntent(R.id.button1, getPendingSelfIntent(context, CLICKLINKS));
                views.setOnClickPendingIntent(R.id.button2, getPendingSelfIntent(context, CLICKRECHTS));
            }
            else //annuleringsteks
            {
                // In the cancellation layout, cells d12 and d22 carry the two localized lines
                // instead of a calendar.
                views.setTextViewText(R.id.d12, js.interpreter(taal, "iaCancel1"));
                views.setTextViewText(R.id.d22, js.interpreter(taal, "iaCancel2"));
            }

            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }


    /**
     * super.onReceive runs first so the standard widget broadcasts still reach onUpdate and
     * onDisabled; the custom actions are handled below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if (CLICKLINKS.equals(intent.getAction())) {

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            final JavaScriptInterface js = new JavaScriptInterface(context);
            // parseInt throws if "ry" or "rm" was never stored, which is the case while no render
            // has passed the preference check.
            ry = Integer.parseInt(js.getpref("ry"));
            rm = Integer.parseInt(js.getpref("rm"));

            Calendar calendar = Calendar.getInstance();
            calendar.set(ry, rm, 1);
            // The day is set to 1 before stepping so a short month cannot overflow; month 0 minus
            // one rolls back to month 11 of the previous year.
            calendar.add(Calendar.MONTH,-1);

            vulkalender( context, appWidgetManager,calendar);
        }
        if (CLICKRECHTS.equals(intent.getAction())) {

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            final JavaScriptInterface js = new JavaScriptInterface(context);
            ry = Integer.parseInt(js.getpref("ry"));
            rm = Integer.parseInt(js.getpref("rm"));

            Calendar calendar = Calendar.getInstance();
            calendar.set(ry, rm, 1);
            calendar.add(Calendar.MONTH,1);

            vulkalender( context, appWidgetManager, calendar);
        }
        if (ACTION_CHECKIAB.equals(intent.getAction())) {
            ctxWidget = context;

            AppWidgetManager mgr = AppWidgetManager.getInstance(context);

            int[] wids = mgr.getAppWidgetIds(new ComponentName(context, mywidget3x3Provider.class));

            if (wids.length >= 1) {
                Log.d("CHECKIAB",  "Check licentie?");

            }
        }

    }

    /**
     * Request code 0 is shared, but the two actions make different intents, so left and right get
     * separate PendingIntents; FLAG_UPDATE_CURRENT reuses each across renders.
     */
    protected PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        int intentflags = 0;

   /* FLAG_IMMUTABLE bestaat pas vanaf API23*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            intentflags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        else
            intentflags = PendingIntent.FLAG_UPDATE_CURRENT;

        return  PendingIntent.getBroadcast(context, 0, intent, intentflags);

    }

    /**
     * Hands AppWidgetAlarm the application context and this provider's name as its key; onDisabled
     * stops the alarm under the same name.
     */
    public void iabCheck(Context appcontext){
        AppWidgetAlarm appAlarm = new AppWidgetAlarm(appcontext.getApplicationContext());
        appAlarm.startAlarm("mywidget3x3Provider");
    }

    /**
     * Runs when the last instance of this provider is removed, stopping the alarm that iabCheck
     * started.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AppWidgetAlarm appAlarm = new AppWidgetAlarm(context.getApplicationContext());
        appAlarm.stopAlarm("mywidget3x3Provider");

    }

    /**
     * Milliseconds at midnight UTC of the calendar's date; Date.UTC takes years since 1900 and
     * zero-based months, which Calendar.MONTH already is.
     */
    private static long getDateToLong(Calendar c) {
        return Date.UTC(c.get(Calendar.YEAR) - 1900, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    }

    public static int getSignedDiffInDays(Calendar beginDate, Calendar endDate) {
        long beginMS = getDateToLong(beginDate);
        long endMS = getDateToLong(endDate);
        // Both ends are UTC midnights, so the difference is a whole number of days: begin on day 5
        // and end on day 15 of one month gives 864,000,000 / 86,400,000 = 10. An end before the
        // begin gives a negative count.
        long diff = (endMS - beginMS) / (MILLISECS_PER_DAY);
        return (int) diff;
    }

    /**
     * Same count without direction: 10 whether the end lies ten days after or ten days before the
     * begin.
     */
    public static int getUnsignedDiffInDays(Calendar beginDate, Calendar endDate) {
        return Math.abs(getSignedDiffInDays(beginDate, endDate));
    }
}
