/*
 * Starts StandInServer and launches the main menu activity through Robolectric with native
 * graphics. It prints each visible, non-empty text in the window, lists the region question's
 * choices when that dialog is showing, and saves a PNG of the decor view. print walks the view
 * tree depth first and skips any view that is not VISIBLE, together with everything under it.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StandInServer;

/**
 * Starts the stand-in backend, then the app the way its launcher does, under Robolectric as the
 * host: prints what the main menu shows and saves it as target/main-menu.png. The README's run
 * command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	@Test
	public void run() throws Exception {
		StandInServer.ensureStarted(3600);
		System.out.println("Stand-in backend: http://127.0.0.1:80 (and https on 443) for the hosts in stubs/hosts");
		Activity menu = Robolectric.buildActivity(LeagueofLegendsChampionsActivity.class).setup().get();
		View screen = menu.getWindow().getDecorView();
		System.out.println("Main menu:");
		print(screen);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		if (question != null && question.isShowing()) {
			System.out.println("Asks: Which region do you play LoL on?");
			for (int i = 0; i < question.getListView().getAdapter().getCount(); i++) {
				System.out.println("  - " + question.getListView().getAdapter().getItem(i));
			}
		}
		// In NATIVE graphics mode draw renders real pixels; the bitmap takes the decor view's
		// laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, and the target folder must
		// already exist or FileOutputStream throws.
		File png = new File("target/main-menu.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// A hidden or gone view ends the walk for its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
