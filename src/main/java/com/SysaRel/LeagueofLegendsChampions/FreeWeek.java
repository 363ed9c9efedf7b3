package com.SysaRel.LeagueofLegendsChampions;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

/**
 * Full-screen, untitled grid of the free-week champions that the main menu's download passes in
 * the extras "Champion_name", "Champion_index", "Champion_ip" and "Champion_rp" plus 0 to 9.
 */
public class FreeWeek extends Activity {
	/**
	 * Read by FreeWeekAdapter; filled in onCreate before the adapter is set.
	 */
	public static Champion[] champions;
	/**
	 * Both fields are static, so they outlive the activity and keep the values of the last screen
	 * created. Each onCreate replaces them.
	 */
	public static Resources res;

	GridView grid_champions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.freeweek);

		res = getResources();
		Intent intent = getIntent();
		// Missing extras leave the Champion defaults; index -1 (a new champion) shows champ0
		champions = new Champion[LeagueofLegendsChampionsActivity.NUM_OF_FREEWEEKCHAMPIONS];
		// Every slot is filled even when no extras came, so FreeWeekAdapter never meets a null
		// champion.
		for (int i = 0; i < champions.length; i++) {
			champions[i] = new Champion();
			String name = intent.getStringExtra("Champion_name" + i);
			// The name is set only when the extra is present, so Champion's own default name stays
			// otherwise.
			if (name != null) {
				champions[i].setName(name);
			}
			champions[i].setIndex(intent.getIntExtra("Champion_index" + i, -1));
			champions[i].setCostIP(intent.getDoubleExtra("Champion_ip" + i, 0));
			champions[i].setCostRP(intent.getDoubleExtra("Champion_rp" + i, 0));
		}

		grid_champions = (GridView) findViewById(R.id.gridview);
		grid_champions.setAdapter(new FreeWeekAdapter(this));
	}
}
