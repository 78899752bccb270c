/*
 * Runs every test once for each of the four widget providers, paired with the action its alarm is
 * expected to carry. A JavaScriptInterface over the application context writes the preferences the
 * widgets read: cycle, date, language and purchase flag. The tests cover the configuration screen,
 * drawing before and after purchase, month paging through buttons and cells, and starting and
 * stopping the repeating alarm.
 */
package nl.belvetor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

/** Placing, drawing, paging and the alarm of the widget, for each of the four sizes. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WidgetTest {
	final Class<? extends AppWidgetProvider> provider;
	final String alarmAction;
	final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Built on the application context, so it needs no activity.
	 */
	final JavaScriptInterface prefs = new JavaScriptInterface(app);

	public WidgetTest(Class<? extends AppWidgetProvider> provider, String alarmAction) {
		this.provider = provider;
		this.alarmAction = alarmAction;
	}

	/**
	 * The name pattern puts the provider class into each test's name.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> providers() {
		return Arrays.asList(new Object[][] {
				{mywidget2x2Provider.class, "A2X2_CHECKIAB"},
				{mywidget3x2Provider.class, "A3X2_CHECKIAB"},
				{mywidget3x3Provider.class, "A3X3_CHECKIAB"},
				{mywidget4x3Provider.class, "A4X3_CHECKIAB"}});
	}

	/**
	 * The cell ids are built as strings at run time, so they are looked up by resource name.
	 */
	TextView cell(View widget, String name) {
		return widget.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
	}

	/** The cell that shows the day this many days after the grid's first Monday. */
	TextView cell(View widget, int offset) {
		// The row is offset / 7 and the column offset % 7 + 1: offset 9 gives "d13", and offset 36
		// gives "d52", the last cell.
		return cell(widget, "d" + offset / 7 + (offset % 7 + 1));
	}

	String text(View widget, String name) {
		return cell(widget, name).getText().toString();
	}

	@Test
	public void configureWithoutAWidgetIdOnlyFinishes() {
		// An intent without EXTRA_APPWIDGET_ID.
		MyWidgetConfigure screen = Robolectric.buildActivity(MyWidgetConfigure.class, new Intent()).create().get();
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getResultIntent());
	}

	@Test
	public void configureWithoutACycleCancels() {
		// No cycle was saved, so configuration shows a toast and cancels.
		MyWidgetConfigure screen = Host.configure(provider, Host.place(provider));
		assertEquals("Run the roster app to set your schedule", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void configureDrawsTheWidgetAndUnboughtItShowsTheCancellation() {
		int id = Host.place(provider);
		Host.save(prefs, "1,2", "01-03-2026");
		MyWidgetConfigure screen = Host.configure(provider, id);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The result intent gives back the same widget id that the launcher passed in.
		assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		View widget = Host.widgets().getViewFor(id);
		assertEquals("In-App-Purchase canceled", text(widget, "d12"));
		assertEquals("Thanks for testing", text(widget, "d22"));
		assertTrue(text(widget, "mnd").matches("[A-Z][a-z]+ \\d{4}"));
		assertEquals("M", text(widget, "ma"));
		assertEquals("E", text(widget, "d54"));
		// Unbought, the paging button is absent.
		assertNull(widget.findViewById(R.id.button1));
	}

	@Test
	public void boughtItShowsTheMonthColouredByTheCycle() {
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH);
		// 15th: code 1; the days before it count back through the cycle, which ends on a free day
		Host.save(prefs, "1,2,3,4,9,", String.format("15-%02d-%d", month + 1, year));
		prefs.setpref("IAPWIDG", "YES");
		View widget = Host.widgets().getViewFor(Host.place(provider));

		// Language "1" is the one Host.save stores, so the header uses its month names.
		String[] names = prefs.getmaanden("1").split(";");
		assertEquals(names[month] + " " + year, text(widget, "mnd"));
		assertEquals("MTWTFSS", text(widget, "ma") + text(widget, "di") + text(widget, "wo") + text(widget, "dd")
				+ text(widget, "vr") + text(widget, "za") + text(widget, "zo"));
		assertEquals("ELND", text(widget, "d54") + text(widget, "d55") + text(widget, "d56") + text(widget, "d57"));

		// 37 cells from the Monday on or before the 1st
		int lead = (new GregorianCalendar(year, month, 1).get(Calendar.DAY_OF_WEEK) + 5) % 7;
		Calendar first = new GregorianCalendar(year, month, 1 - lead);
		assertEquals(String.valueOf(first.get(Calendar.DAY_OF_MONTH)), text(widget, "d01"));
		first.add(Calendar.DATE, 36);
		// Offset 36 is the 37th cell, d52.
		assertEquals(String.valueOf(first.get(Calendar.DAY_OF_MONTH)), text(widget, "d52"));
		// The expected backgrounds for days 13 to 18, in order.
		int[] colours = {0xFFFFCC00, 0xFFFFFFFF, 0xFF00FF00, 0xFFFFFF00, 0xFF00FFFF, 0xFFFF00FF};
		for (int day = 13; day <= 18; day++) {
			// Day n sits lead + n - 1 cells after the grid's first Monday.
			TextView cell = cell(widget, lead + day - 1);
			assertEquals(String.valueOf(day), cell.getText().toString());
			assertEquals("day " + day, colours[day - 13], ((ColorDrawable) cell.getBackground()).getColor());
		}
		// Today's cell gets its own text colour.
		assertEquals(0xFFFF0000, cell(widget, lead + today.get(Calendar.DAY_OF_MONTH) - 1).getCurrentTextColor());
		// a day of another month: d01 unless the 1st is a Monday, then d52
		assertEquals(0xFFCCCCCC, cell(widget, lead == 0 ? "d52" : "d01").getCurrentTextColor());
		// On the 13th, that cell is today and carries today's colour instead of the normal one.
		if (today.get(Calendar.DAY_OF_MONTH) != 13) {
			assertEquals(0xFF000000, cell(widget, lead + 12).getCurrentTextColor());
		}
	}

	@Test
	public void pagingCrossesTheYearEnds() {
		Host.save(prefs, "1,2", "01-03-2026");
		prefs.setpref("IAPWIDG", "YES");
		View widget = Host.widgets().getViewFor(Host.place(provider));
		// ry and rm hold the shown year and month, with rm counting from 0. Setting them to
		// January 2026 makes the next step cross the year end.
		prefs.setpref("ry", "2026");
		prefs.setpref("rm", "0");
		widget.findViewById(R.id.button1).performClick();
		// The click's broadcast must be delivered before the redraw can be seen.
		Host.idle();
		assertEquals("December 2025", text(widget, "mnd"));
		// Cell d02 also steps back one month.
		cell(widget, "d02").performClick();
		Host.idle();
		assertEquals("November 2025", text(widget, "mnd"));
		widget.findViewById(R.id.button2).performClick();
		cell(widget, "d07").performClick();
		Host.idle();
		// From November, button2 followed by cell d07 lands on January 2026.
		assertEquals("January 2026", text(widget, "mnd"));
		cell(widget, "d04").performClick();
		Host.idle();
		// Clicking d04 leaves the month unchanged.
		assertEquals("January 2026", text(widget, "mnd"));
	}

	@Test
	public void onUpdateStartsTheAlarmAndOnDisabledStopsIt() {
		// Placing the widget runs onUpdate, which schedules the alarm.
		Host.place(provider);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		ScheduledAlarm alarm = scheduled.get(0);
		assertEquals(1836000, alarm.interval);
		assertEquals(AlarmManager.RTC, alarm.type);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(alarmAction, fired.getAction());
		boolean reaches = false;
		// The alarm's intent must reach at least one registered receiver of this test's provider
		// class.
		for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(fired)) {
			reaches |= receiver.getClass() == provider;
		}
		assertTrue(reaches);
		// Firing the alarm must be handled without throwing.
		alarms.fireAlarm(alarm);
		Host.idle();

		// The disabled broadcast goes to this provider only, and it must remove the alarm and
		// cancel its pending intent.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(new ComponentName(app, provider)));
		Host.idle();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertTrue(shadowOf(alarm.operation).isCanceled());
	}
}
