/*
 * Shows one champion's stats tab: image, tag names, four rank bars, IP and RP costs, and base
 * stats with their per-level growth. In onCreateView the fragment gets the ImageCache from the
 * host activity through Communicator, so the activity must implement it or the cast throws. If no
 * champion is held yet, it asks the activity to load one with this fragment as listener and fills
 * the view in onAsyncTaskComplete. Otherwise it fills the view at once. loadView relies on
 * view_stats, mActivity, mImageCache and mChampion all being set, which both paths ensure.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.DTO.Champion;
import com.SysaRel.LeagueofLegendsChampions.DTO.Image;

public class TabFragmentStats extends Fragment implements AsyncTaskCompleteListener<Champion>{
	
	//View
	View view_stats;
	ImageView img_champ;
	TextView txt_attributes, txt_ad, txt_attack_speed, txt_crit_chance, txt_armor, txt_armor_pen, txt_mr, txt_magic_pen, txt_cdr, txt_range, txt_move_speed,
		txt_health, txt_health_regen, txt_life_steal, txt_mana, txt_mana_regen, txt_spell_vamp, txt_energy, txt_energy_regen, txt_costIP, txt_costRP, txt_tenacity;
	
	ProgressBar pgb_offense, pgb_defense, pgb_spells, pgb_difficulty;
	//Utilities
	FragmentActivity mActivity;
	/**
	 * The champion stays on the fragment instance, so when the view is created again it is shown
	 * without asking the activity to load it again.
	 */
	Champion mChampion;
	ImageCache mImageCache;
	
	//Lifecycle
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		view_stats = inflater.inflate(R.layout.tab_stats, container, false);
		mActivity = getActivity();
		mImageCache = ((Communicator)mActivity).loadImageCache();
		if(mChampion == null)
			((Communicator)mActivity).loadChampion(this);
		else
			loadView();
		return view_stats;
	}
	
	private void loadView(){
		img_champ = (ImageView)view_stats.findViewById(R.id.img_champ);
		
		Image image = mChampion.getImage();
		String sprite = image.getSprite();
		Resources res = mActivity.getResources();
		// The drawable name is the sprite name without its last four characters, the file
		// extension.
		int resId = res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/" + sprite.substring(0, sprite.length() -4), null, null);
		mImageCache.loadBitmap(resId, img_champ, image);
		
		txt_attributes = (TextView)view_stats.findViewById(R.id.txt_attributes);
		String attributes = "";
		// The tags are looked up by keys 0 to size - 1, with All as the default for a missing key.
		// All is skipped, and the other names are joined with a trailing space, so Fighter and
		// Tank become "Fighter Tank ".
		SparseArray<Champion.ChampionTag> tags = mChampion.getTags();
		int size = tags.size();
		for(int i = 0; i < size; i++){
			Champion.ChampionTag tag = tags.get(i,Champion.ChampionTag.All);
			if(!tag.equals(Champion.ChampionTag.All))
				attributes += tag.name() + " ";
		}
		txt_attributes.setText(attributes);
		
		pgb_offense = (ProgressBar)view_stats.findViewById(R.id.pgb_attack);
		// Each rank is multiplied by 10 for its bar, so a rank of 7 sets progress 70.
		pgb_offense.setProgress(mChampion.getAttackRank() * 10);
		pgb_defense = (ProgressBar)view_stats.findViewById(R.id.pgb_defense);
		pgb_defense.setProgress(mChampion.getDefenseRank() * 10);
		pgb_spells = (ProgressBar)view_stats.findViewById(R.id.pgb_spells);
		pgb_spells.setProgress(mChampion.getMagicRank() * 10);
		pgb_difficulty = (ProgressBar)view_stats.findViewById(R.id.pgb_difficulty);
		pgb_difficulty.setProgress(mChampion.getDifficultyRank() * 10);
		
		txt_costIP = (TextView)view_stats.findViewById(R.id.txt_costIP);
		txt_costIP.setText("" + mChampion.getCostIp());
		txt_costRP = (TextView)view_stats.findViewById(R.id.txt_costRP);
		txt_costRP.setText("" + mChampion.getCostRp());
		
		txt_health = (TextView)view_stats.findViewById(R.id.txt_health);
		txt_health_regen = (TextView)view_stats.findViewById(R.id.txt_health_regen);
		txt_mana = (TextView)view_stats.findViewById(R.id.txt_mana);
		txt_mana_regen = (TextView)view_stats.findViewById(R.id.txt_mana_regen);
		txt_ad = (TextView)view_stats.findViewById(R.id.txt_ad);
		txt_attack_speed = (TextView)view_stats.findViewById(R.id.txt_attack_speed);
		txt_crit_chance = (TextView)view_stats.findViewById(R.id.txt_crit_chance);
		txt_armor = (TextView)view_stats.findViewById(R.id.txt_armor);
		txt_mr = (TextView)view_stats.findViewById(R.id.txt_mr);
		txt_range = (TextView)view_stats.findViewById(R.id.txt_range);
		txt_move_speed = (TextView)view_stats.findViewById(R.id.txt_move_speed);
		
		// Each stat is shown as "base (+growth per level)".
		txt_health.setText(mChampion.getHp() + " (+" + mChampion.getHpPerLevel() + ")");
		txt_health_regen.setText(mChampion.getHpRegen() + " (+" + mChampion.getHpRegenPerLevel() + ")");
		txt_mana.setText(mChampion.getMp() + " (+" + mChampion.getMpPerLevel() + ")");
		txt_mana_regen.setText(mChampion.getMpRegen() + " (+" + mChampion.getMpRegenPerLevel() + ")");
		txt_ad.setText(mChampion.getAttackDamage() + " (+" + mChampion.getAttackDamagePerLevel() + ")");
		// Attack speed and crit chance show their per-level growth with a percent sign.
		txt_attack_speed.setText(mChampion.getAttackSpeedOffset() + " (+" + mChampion.getAttackSpeedPerLevel() + "%)");
		txt_crit_chance.setText(mChampion.getCrit() + " (+" + mChampion.getCritPerLevel() + "%)");
		txt_armor.setText(mChampion.getArmor() + " (+" + mChampion.getArmorPerLevel() + ")");
		txt_mr.setText(mChampion.getSpellBlock() + " (+" + mChampion.getSpellBlockPerLevel() + ")");
		txt_range.setText("" + mChampion.getAttackRange());
		txt_move_speed.setText(mChampion.getMoveSpeed() + "");
	}
	
	/**
	 * Cuts d to two decimals by casting d * 100 to int, so it truncates toward zero rather than
	 * rounding. For example, 1.239 becomes 123 and then 1.23, and -1.239 becomes -1.23. Values
	 * whose d * 100 lies outside the int range saturate at the int limits.
	 */
	public double roundTwoDecimals(double d)
    {
    	int c = (int)((d*100));
    	double rounded = c;
    	rounded = rounded/100;
    	return rounded;
    }
	
	//Methods
	@Override
	public void onAsyncTaskComplete(Champion result){
		// The champion is stored before loadView, because loadView reads it.
		mChampion = result;
		loadView();
	}
	@Override
	public void onAsyncTaskFailure(final Throwable error, final String content){}
	
	@Override
	public void onAsyncTaskFinish(){}
}
