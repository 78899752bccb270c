/*
 * Prints, rather than asserts, what the app shows when started the way a launcher starts it. The
 * splash is built first and its loaded page printed. The test then waits for the splash to finish
 * and builds whatever activity its intent names. It prints that screen's page and the class behind
 * each of its two script bridges.
 */
package nl.belvetor.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host as the launcher does, and prints what each screen shows:
 * mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		System.out.println("SplashScreen shows " + shadowOf((WebView) splash.findViewById(R.id.splashscreen)).getLastLoadedUrl());
		Intent next = Host.splashRunsOut(splash);
		// The class comes from the intent's component, so this follows whatever screen the splash
		// starts.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		WebView page = Host.page(screen);
		System.out.println(screen.getClass().getSimpleName() + " shows " + shadowOf(page).getLastLoadedUrl());
		for (String name : new String[] {"Android", "Winkel"}) {
			System.out.println("  bridge " + name + ": " + shadowOf(page).getJavascriptInterface(name).getClass().getName());
		}
	}
}
