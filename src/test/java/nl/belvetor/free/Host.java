package nl.belvetor.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Does Android's part for the tests: starts screens, places widgets, delivers broadcasts. */
class Host {

	/** Lets the splash run out in real time and gives the intent it started. */
	static Intent splashRunsOut(SplashScreen splash) throws InterruptedException {
		long start = System.currentTimeMillis();
		while (!splash.isFinishing() && System.currentTimeMillis() - start < 10000) {
			Thread.sleep(50);
		}
		return shadowOf(splash).getNextStartedActivity();
	}

	static BelvetorActivity mainScreen() {
		return Robolectric.buildActivity(BelvetorActivity.class).setup().get();
	}

	static WebView page(Activity main) {
		return (WebView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The object that the main screen registered for the page's script. */
	static JavaScriptInterface bridge(BelvetorActivity main) {
		return (JavaScriptInterface) shadowOf(page(main)).getJavascriptInterface("Android");
	}

	/** What the page's save stores. */
	static void save(JavaScriptInterface bridge, String dienst, String datum) {
		bridge.setpref("taal", "1");
		bridge.setpref("dienst", dienst);
		bridge.setpref("datum", datum);
	}

	static ShadowAppWidgetManager widgets() {
		return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
	}

	/** Places a widget on the home screen: its provider's onUpdate runs. */
	static int place(Class<? extends AppWidgetProvider> provider) {
		return widgets().createWidget(provider, R.layout.mywidget4x3);
	}

	/** Opens the configuration screen for a placed widget, as the launcher does. */
	static MyWidgetConfigure configure(Class<? extends AppWidgetProvider> provider, int id) {
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(RuntimeEnvironment.getApplication(), provider);
		widgets().putWidgetInfo(id, info);
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		MyWidgetConfigure screen = Robolectric.buildActivity(MyWidgetConfigure.class, intent).create().get();
		idle();
		return screen;
	}

	/** Delivers what was sent. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
