/*
 * Draws a month grid into each placed instance of this widget, colouring every day by cycling
 * through the comma-separated dienst preference from the date stored under datum. onUpdate draws
 * the month holding today and starts an alarm through AppWidgetAlarm. Cell and button clicks
 * broadcast back to onReceive, which reads the shown year and month from preferences, steps one
 * month and calls vulkalender again. onDisabled stops the alarm.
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
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Date;

public class mywidget2x2Provider extends AppWidgetProvider {

	private static final long MILLISECS_PER_DAY = 24 * 60 * 60 * 1000L;
	private static String CLICKLINKS = "links";
	private static String CLICKRECHTS = "rechts";
	private static Context ctxWidget;
	public static final String ACTION_CHECKIAB = "A2X2_CHECKIAB";

	/**
	 * Year and zero-based month last drawn, or -1 before any draw. onReceive reads the copies
	 * saved as preferences, not these statics.
	 */
	private static int ry = -1;
	private static int rm = -1;

	@Override
	public void onUpdate(Context ctxWidget, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		mywidget2x2Provider.ctxWidget = ctxWidget;
		vulkalender(ctxWidget, appWidgetManager, Calendar.getInstance());
		iabCheck(ctxWidget);
	}

	public void vulkalender(Context ctxWidget, AppWidgetManager appWidgetManager, Calendar cal) {
		JavaScriptInterface js = new JavaScriptInterface(ctxWidget);
		// With either preference empty nothing is drawn, and placed widgets keep their previous
		// views.
		if(js.getpref("dienst").length() == 0 || js.getpref("datum").length() == 0) {
		} else {
			// Ids come from this provider rather than from onUpdate's array, because click
			// broadcasts carry none. With no placed widgets nothing is drawn or saved.
			final int N = appWidgetManager.getAppWidgetIds(new ComponentName(ctxWidget, mywidget2x2Provider.class)).length;
			for (int i = 0; i < N; i++) {
				int appWidgetId = appWidgetManager.getAppWidgetIds(new ComponentName(ctxWidget, mywidget2x2Provider.class))[i];
				Calendar c = Calendar.getInstance();
				// Week begint met maandag(1), zondag(0)
				int dow = 0;
				int huidigemaand;
				Calendar bc = Calendar.getInstance();
				Calendar ref = Calendar.getInstance();
				String sref = js.getpref("datum");
				String ddienst[] = js.getpref("dienst").split(",", -1);
				String taal = js.getpref("taal");
				String maanden[] = js.interpreter(taal, "Maanden").split(";", -1);
				String stringdagen = js.interpreter(taal, "dagen");
				String strc = js.interpreter(taal, "strCodes");
				// The reference string is read by position: a two-digit day, one separator, a
				// two-digit month, one separator, then the year. The month is lowered by one
				// because Calendar months are zero-based.
				int refday = Integer.parseInt(sref.substring(0, 2));
				int refmonth = Integer.parseInt(sref.substring(3, 5)) - 1; // veelal - 1
				int refyear = Integer.parseInt(sref.substring(6));
				ref.set(refyear, refmonth, refday);
				RemoteViews updateViews;
				// Only the value YES gives the calendar layout. Any other value gives the other
				// layout, which is filled with two texts further down.
				if (js.getpref("IAPWIDG").equals("YES")) {
					// <--- Rooster actief
					updateViews = new RemoteViews(ctxWidget.getPackageName(), R.layout.mywidget2x2);
				} else {
					// <--- Rooster inactief
					updateViews = new RemoteViews(ctxWidget.getPackageName(), R.layout.annulering2x2);
				}
				// Header invullen mndnaam + jaartal
				final String sText = maanden[cal.get(Calendar.MONTH)] + " " + cal.get(Calendar.YEAR);
				// Saved before the cells are drawn, so the next click steps from the month now
				// shown.
				ry = cal.get(Calendar.YEAR);
				rm = cal.get(Calendar.MONTH);
				js.setpref("ry", String.valueOf(ry));
				js.setpref("rm", String.valueOf(rm));
				updateViews.setTextViewText(R.id.mnd, sText);
				// Week dag namen invullen
				updateViews.setTextViewText(R.id.ma, stringdagen.substring(0, 1));
				// Each of the first six characters of the dagen text labels one column and
				// substring(6) fills the last, so that text must be at least seven characters
				// long.
				updateViews.setTextViewText(R.id.di, stringdagen.substring(1, 2));
				updateViews.setTextViewText(R.id.wo, stringdagen.substring(2, 3));
				updateViews.setTextViewText(R.id.dd, stringdagen.substring(3, 4));
				updateViews.setTextViewText(R.id.vr, stringdagen.substring(4, 5));
				updateViews.setTextViewText(R.id.za, stringdagen.substring(5, 6));
				updateViews.setTextViewText(R.id.zo, stringdagen.substring(6));
				// Kleur codes invullen
				updateViews.setTextViewText(R.id.d54, strc.substring(0, 1));
				updateViews.setTextViewText(R.id.d55, strc.substring(1, 2));
				updateViews.setTextViewText(R.id.d56, strc.substring(2, 3));
				updateViews.setTextViewText(R.id.d57, strc.substring(3, 4));
				if (js.getpref("IAPWIDG").equals("YES")) {
					// <--- actief
					c.set(ry, rm, 1);
					huidigemaand = c.get(Calendar.MONTH);
					// Converts Calendar's Sunday=1..Saturday=7 into Monday=1..Sunday=7. For
					// example, a month starting on Wednesday gives 4-1=3, and a Sunday start gives
					// 0, which is raised to 7.
					dow = c.get(Calendar.DAY_OF_WEEK) - 1;
					if (dow == 0) {
						dow = 7;
						// max rij is met DAY_OF_WEEK Zondag=0 --> Zondag=7
					}
					// Moves back to the Monday on or before the first: -2 days for a Wednesday
					// start, -6 for a Sunday start, 0 for a Monday.
					c.add(Calendar.DAY_OF_MONTH, 1 - dow); // 1=ma 2=di 3=wo
															// 4=do 5=vr 6=za
															// 7=zo
					int ddref = getSignedDiffInDays(ref, c) % ddienst.length;
					// Java's % keeps the sign of the dividend, so a grid start before the
					// reference needs this shift. With three pattern entries and a start four days
					// earlier, -4 % 3 = -1 becomes 2.
					if (ddref < 0)
						ddref += ddienst.length;
					/**
					 * c = volgend rooster ref = aanvang rooster ddienst[] = dienst
					 * array ma/di/woe/do/vrij/zat/zon Kolom 1 -> ma = Monday Kolom 2 -> di = Tuesday Kolom 3 -> wo = Wednesday
					 * Kolom 4 -> do = Thursday Kolom 5 -> vr = Friday Kolom 6 -> zat = Saturday Kolom 7 -> zon = Sunday
					 * setOnClickPendingIntent
					 */
					for (int d = 0; d <= 5; d++) {
						// Rows 0 to 4 hold seven days and row 5 holds two, 37 cells in all. That
						// covers the largest start offset of six days plus 31, and the rest of row
						// 5 holds the legend.
						int maxi;
						if (d == 5) {
							maxi = 2;
						} else {
							maxi = 7;
						}
						for (int w = 1; w <= maxi; w++) {
							String tdctrl = "d" + d + w;
							int dagmaand = c.get(Calendar.DAY_OF_MONTH);
							// An empty pattern entry gives white, the values 1 to 4 each get their
							// own colour, and any other text gives #FFCC00.
							String kleur = ddienst[ddref].isEmpty() ? "#FFFFFF" : "#FFCC00";
							if (ddienst[ddref].equals("1")) {
								kleur = "#00FF00";
							}
							if (ddienst[ddref].equals("2")) {
								kleur = "#FFFF00";
							}
							if (ddienst[ddref].equals("3")) {
								kleur = "#00FFFF";
							}
							if (ddienst[ddref].equals("4")) {
								kleur = "#FF00FF";
							}
							// Cell ids are looked up by name: row 2, column 5 gives d25. The
							// layout must define every such id.
							int resId = ctxWidget.getResources().getIdentifier(tdctrl, "id", ctxWidget.getPackageName());
							updateViews.setTextViewText(resId, String.valueOf(dagmaand));
							updateViews.setInt(resId, "setBackgroundColor", Color.parseColor(kleur));
							if (c.get(Calendar.MONTH) == huidigemaand) {
								updateViews.setInt(resId, "setTextColor", Color.parseColor("#000000"));
							} else {
								updateViews.setInt(resId, "setTextColor", Color.parseColor("#CCCCCC"));
							}
							// Get pending intent for myPendingIntent broadcast
							if (w < 4) {
								// Cells in columns 1 to 3 step back a month and columns 5 to 7
								// step forward. Column 4 gets no click handler.
								updateViews.setOnClickPendingIntent(resId, getPendingSelfIntent(ctxWidget, CLICKLINKS));
							}
							if (w > 4) {
								updateViews.setOnClickPendingIntent(resId, getPendingSelfIntent(ctxWidget, CLICKRECHTS));
							}
							// Set Today in red
							if (c.get(Calendar.DAY_OF_MONTH) == bc.get(Calendar.DAY_OF_MONTH) &&
									c.get(Calendar.MONTH) == bc.get(Calendar.MONTH) &&
									c.get(Calendar.YEAR) == bc.get(Calendar.YEAR)) {
								// Applied after the month colour, so today's red wins even when
								// today falls on a greyed spill-over day.
								updateViews.setInt(resId, "setTextColor", Color.parseColor("#FF0000"));
							}
							c.add(Calendar.DAY_OF_MONTH, 1);
							ddref++;
							if (ddref == ddienst.length)
								ddref = 0;
						}
					}
					// Get pending intent for myPendingIntent broadcast
					updateViews.setOnClickPendingIntent(R.id.button1, getPendingSelfIntent(ctxWidget, CLICKLINKS));
					updateViews.setOnClickPendingIntent(R.id.button2, getPendingSelfIntent(ctxWidget, CLICKRECHTS));
				} else {
					// <-- annuleringsverzoek
					updateViews.setTextViewText(R.id.d12, js.interpreter(taal, "iaCancel1"));
					// Without YES the grid is skipped and only these two texts are set. The
					// header, day letters and legend above are set on this layout as well.
					updateViews.setTextViewText(R.id.d22, js.interpreter(taal, "iaCancel2"));
				}
				// update de app widgets
				appWidgetManager.updateAppWidget(appWidgetId, updateViews);
			}
		}
	}

	/**
	 * Handles the previous/next month clicks and the licence check broadcast besides the standard widget broadcasts.
	 */
	@Override
	public void onReceive(Context ctxWidget, Intent intent) {
		super.onReceive(ctxWidget, intent);
		if (CLICKLINKS.equals(intent.getAction())) {
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctxWidget);
			JavaScriptInterface js = new JavaScriptInterface(ctxWidget);
			Calendar cal = Calendar.getInstance();
			ry = Integer.parseInt(js.getpref("ry"));
			rm = Integer.parseInt(js.getpref("rm"));
			// Day 1 is set before stepping, so no month-end overflow occurs. From month 0, adding
			// -1 gives month 11 of the year before.
			cal.set(ry, rm, 1);
			cal.add(Calendar.MONTH, -1);
			vulkalender(ctxWidget, appWidgetManager, cal);
		}

		if (CLICKRECHTS.equals(intent.getAction())) {
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctxWidget);
			JavaScriptInterface js = new JavaScriptInterface(ctxWidget);
			Calendar cal = Calendar.getInstance();
			ry = Integer.parseInt(js.getpref("ry"));
			rm = Integer.parseInt(js.getpref("rm"));
			cal.set(ry, rm, 1);
			cal.add(Calendar.MONTH, 1);
			vulkalender(ctxWidget, appWidgetManager, cal);
		}
		if (ACTION_CHECKIAB.equals(intent.getAction())) {
			mywidget2x2Provider.ctxWidget = ctxWidget;
			ComponentName cnm = new ComponentName(ctxWidget, mywidget2x2Provider.class);
			final int N = AppWidgetManager.getInstance(ctxWidget).getAppWidgetIds(cnm).length;
		}
	}

	/**
	 * Request code 0 with FLAG_UPDATE_CURRENT makes all cells sharing an action share one
	 * PendingIntent. FLAG_IMMUTABLE is added from API 23, where it first exists, and newer
	 * platforms require a mutability flag.
	 */
	protected PendingIntent getPendingSelfIntent(Context context, String action) {
		Intent intent = new Intent(context, getClass());
		intent.setAction(action);
		int flags;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
		} else
			flags = PendingIntent.FLAG_UPDATE_CURRENT;
		return PendingIntent.getBroadcast(context, 0, intent, flags);
	}

	public void iabCheck(Context ctxWidget) {
		AppWidgetAlarm appWidgetAlarm = new AppWidgetAlarm(ctxWidget.getApplicationContext());
		appWidgetAlarm.startAlarm("mywidget2x2Provider");
	}

	@Override
	public void onDisabled(Context ctxWidget) {
		super.onDisabled(ctxWidget);
		AppWidgetAlarm appWidgetAlarm = new AppWidgetAlarm(ctxWidget.getApplicationContext());
		appWidgetAlarm.stopAlarm("mywidget2x2Provider");
	}

	// Midnight UTC of the calendar date, in milliseconds
	private static long getDateToLong(Calendar date) {
		// Date.UTC takes the year minus 1900. It drops the time of day that ref keeps after its
		// set call.
		return Date.UTC(date.get(Calendar.YEAR) - 1900, date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
	}

	/**
	 * Gets the number of calendar days from date1 to date2; the result is positive if date2 is after date1.
	 */
	public static int getSignedDiffInDays(Calendar date1, Calendar date2) {
		long dt1 = getDateToLong(date1);
		// Both ends are UTC midnights, so no daylight-saving hour skews the division. A grid start
		// four days before the reference gives -4.
		return (int) ((getDateToLong(date2) - dt1) / MILLISECS_PER_DAY);
	}

	public static int getUnsignedDiffInDays(Calendar date1, Calendar date2) {
		return Math.abs(getSignedDiffInDays(date1, date2));
	}

}
