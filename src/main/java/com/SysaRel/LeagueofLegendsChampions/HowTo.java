package com.SysaRel.LeagueofLegendsChampions;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;

/**
 * Full-screen, untitled help screen: the topics of HowToExpandableAdapter in an expandable list
 * built in code.
 */
public class HowTo extends Activity {

	ExpandableListView exp_howto;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		exp_howto = new ExpandableListView(this);
		exp_howto.setAdapter(new HowToExpandableAdapter(this));
		setContentView(exp_howto);
	}
}
