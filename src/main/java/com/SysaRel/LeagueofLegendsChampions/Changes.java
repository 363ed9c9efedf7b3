/*
 * Shows a fixed page of patch notes full screen, with a back button and a banner ad pinned to the
 * bottom. onCreate sets window flags and features first, then inflates the changes layout. It
 * points the button's clicks at this activity's onClick, fills the text view from one hard-coded
 * string, and only then builds the AdView and adds it to the layout root before requesting an ad.
 * The AdView is kept in a field so onDestroy can release the same instance. The on-screen button
 * and the hardware back key both end in finish, which closes this screen and returns to the
 * previous one on the back stack.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * The activity is its own click listener, so the single onClick below receives events from every
 * view registered with setOnClickListener(this). In the shown code that is only the back button,
 * and onClick still checks the source before acting.
 */
public class Changes extends Activity implements View.OnClickListener {

	/**
	 * Assigned in onCreate from the inflated layout and then used as the reference that onClick
	 * compares against; since the listener is set on this same object, every click it delivers
	 * matches.
	 */
	Button btn_changes_back;
	/**
	 * Receives the full patch-note text once in onCreate; nothing in this class changes it
	 * afterwards, so the page stays the same for the activity's whole life.
	 */
	TextView txt_changes;

	/**
	 * Created in onCreate with the banner size and the shared ad unit id from
	 * LeagueofLegendsChampionsActivity. It is kept here because onDestroy must call destroy on the
	 * same instance that was added to the layout, and it stays null until onCreate reaches the ad
	 * section.
	 */
	private AdView adView;

	/**
	 * Builds the whole screen in a fixed order: window flags and features come before
	 * setContentView, every findViewById comes after it, and the ad view is attached last so it
	 * joins the already inflated root. Nothing is restored from savedInstanceState, since the page
	 * has no state beyond the constant text.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Activity requires the superclass onCreate to run; skipping it makes the framework throw
		// SuperNotCalledException once onCreate returns.
		super.onCreate(savedInstanceState);
		// Passing FLAG_FULLSCREEN as both value and mask changes only that bit, hiding the status
		// bar while leaving the other window flags as they were.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features have to be requested before setContentView adds content; a request made
		// later throws AndroidRuntimeException, so these two calls must stay above the layout
		// inflation. The no-title feature removes the title bar, and the progress feature on the
		// next line is requested under the same rule.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);

		// Inflates R.layout.changes into the window. Until this runs, findViewById returns null
		// for every id used below, so all lookups and the ad attachment depend on this call coming
		// first.
		setContentView(R.layout.changes);
		// The cast requires btn_changes_back to be a Button, or a subclass of one, in the layout;
		// any other view type there throws ClassCastException at this line.
		btn_changes_back = (Button) findViewById(R.id.btn_changes_back);

		// Registers this activity as the listener, so taps on the button are routed to onClick
		// below.
		btn_changes_back.setOnClickListener(this);

		// Cast to TextView; the same layout-type rule applies here as for the button.
		txt_changes = (TextView) findViewById(R.id.txt_changes);
		// Every piece is a string literal, so Java folds the whole concatenation into one constant
		// at compile time rather than building it at run time. Layout inside the text uses
		// characters only: a line without a leading tab is a heading, lines starting with a tab
		// are the entries under it, and a double newline closes a section. The notes are not
		// loaded from anywhere, so updating them means editing this literal and rebuilding.
		txt_changes
				.setText("\n"
						+ "This section shows the lastest game changes in League of Legends\n\n"
						+ "Preseason 3 Patch\n"
						+ "Summoner's Rift\n\n"
						+ "Gold adjustments\n"
						+ "	Ambient gold gain increased to 16 per 10 seconds from 13 per 10 seconds - gold gained from farming lane minions and jungle monsters have been slightly reduced to compensate\n"
						+ "Melee Minion\n"
						+ "	Base gold value reduced to 20 from 22\n"
						+ "Ranged Minion\n"
						+ "	Base gold value reduced to 15 from 16\n"
						+ "Siege Minion\n"
						+ "	Base gold value increased to 40 from 27\n"
						+ "	Scaling gold value based on time increased to 1 from 0.5\n"
						+ "	Minion gold values now update more often on a 90 second interval instead of 180\n"
						+ "	Kill and Death streak adjustments\n"
						+ "	Kill Streak bonus now caps at 500 Gold, down from 600 Gold.\n"
						+ "	Kill Streaks and Death Streaks now accelerate faster by roughly 50%.\n"
						+ "	Example: A player with a 4 kill streak will be worth 500 gold - compared to before which required an 8 kill streak.\n"
						+ "	Example: A player with a 4 death streak will be worth 126 gold - compared to before which required a 6 death streak.\n"
						+ "Assist Gold\n"
						+ "	The bonus gold added for multiple players participating in a kill has been reduced to 150% from 158%.\n"
						+ "Jungle\n"
						+ "Overview\n"
						+ "	Initial difficulty of all jungle camps has been increased\n"
						+ "	Camp difficulty and rewards have been re-distributed more into the large monster in each camp\n"
						+ "	Scaling difficulty and rewards of the primary jungle camps have been significantly increased\n"
						+ "	Overall rewards have been re-distributed between the 3 primary jungle camps (Wolves, Wraiths, Golems) to better match their difficulty and convenience\n"
						+ "	New jungle items have been added to the store and old jungle items have been adjusted\n"
						+ "Leashing has been changed\n"
						+ "	Jungle monsters now attack the closest target rather than chasing their original target\n"
						+ "	Whenever jungle monsters switch targets it counts as a “leash” - the maximum amount of leashes after which jungle monsters will reset has been increased to 10 from 3\n"
						+ "	Jungle monsters now deal 50% bonus damage to non-champions (ex: Malzahar's Voidlings, Shaco's Jack in the Box)\n"
						+ "	The “Banking” system that caused jungle monsters that have stayed alive for a long duration to have slightly increased rewards has been removed\n"
						+ "Giant Wolf\n"
						+ "	Base Health increased to 900 from 550\n"
						+ "	Health per minute increased to 40 from 31\n"
						+ "	Base Attack Damage increased to 35 from 24\n"
						+ "	Attack Damage per minute increased 0.7 from 0.44\n"
						+ "	Base Gold increased to 44 from 40\n"
						+ "	Gold per minute increased to 0.65 from 0.43\n"
						+ "	Base Experience increased to 153 from 128\n"
						+ "	Experience per minute increased to 2.3 from 1.5\n"
						+ "	Movement Speed reduced to 443 from 510\n"
						+ "	Critical Strike damage reduced to 150% from 300%\n"
						+ "Wolf\n"
						+ "	Base Health reduced to 300 from 360\n"
						+ "	Health per minute increased to 25 from 16.5\n"
						+ "	Base Attack Damage reduced to 8 from 14\n"
						+ "	Attack Damage per minute increased to 0.43 from 0.286\n"
						+ "	Base Gold reduced to 4 from 5\n"
						+ "	Gold per minute increased to 0.081 from 0.054\n"
						+ "	Experience per minute increased to 0.32 from 0.2136\n"
						+ "	Movement Speed reduced to 443 from 510\n"
						+ "	Critical Strike damage reduced to 150% from 200%\n"
						+ "Wraith\n"
						+ "	Base Health increased to 750 from 400\n"
						+ "	Health per minute increased to 39 from 28\n"
						+ "	Base Attack Damage increased to 35 from 25\n"
						+ "	Attack Damage per minute increased to 0.75 from 0.5\n"
						+ "	Base Gold reduced to 25 from 33\n"
						+ "	Gold per minute increased to 0.72 from 0.48\n"
						+ "	Base Experience reduced to 103 from 105\n"
						+ "	Experience per minute increased to 2.1 from 1.4\n"
						+ "	Attack Range reduced to 300 from 650\n"
						+ "Lesser Wraith\n"
						+ "	Base Health reduced to 250 from 275\n"
						+ "	Health per minute increased to 18 from 12.1\n"
						+ "	Base Attack Damage reduced to 10 from 17\n"
						+ "	Attack Damage per minute increased to 0.33 from 0.2195\n"
						+ "	Base Gold reduced to 3 from 4\n"
						+ "	Gold per minute increased to 0.054 from 0.036\n"
						+ "	Base Experience reduced to 15 from 22\n"
						+ "	Experience per minute increased to 0.16 from 0.1064\n"
						+ "Big Golem\n"
						+ "	Base Health increased to 1000 from 950\n"
						+ "	Health per minute increased to 48 from 37\n"
						+ "	Attack Damage per minute increased to 1.6 from 1.05\n"
						+ "	Base Gold increased to 45 from 40\n"
						+ "	Gold per minute increased to 0.8 from 0.38\n"
						+ "	Base Experience increased to 137 from 117\n"
						+ "	Experience per minute increased to 2.4 from 1.55\n"
						+ "	Movement Speed increased 350 from 300\n"
						+ "	Attack Range increased to 150 from 100\n"
						+ "	Magic Resist reduced to -10 from 0\n"
						+ "Golem\n"
						+ "	Base Health increased to 500 from 450\n"
						+ "	Health per minute increased to 37 from 25\n"
						+ "	Attack Damage per minute increased to 1.3 from 0.84\n"
						+ "	Gold per minute increased to 0.23 from 0.15\n"
						+ "	Experience per minute increased to 1.6 from 1.08\n"
						+ "	Movement Speed increased to 350 from 300\n"
						+ "	Attack Range increased to 150 from 100\n"
						+ "	Magic Resist reduced to -10 from 0\n"
						+ "Ancient Golem\n"
						+ "	Base Health increased to 1500 from 1350\n"
						+ "Lizard Elder\n"
						+ "	Base Health increased to 1500 from 1350\n"
						+ "Young Lizard\n"
						+ "	Base Health increased to 300 from 250\n"
						+ "Dragon\n"
						+ "	Base Health increased to 3500 from 3200\n"
						+ "	Health per minute increased to 240 from 220\n"
						+ "	Attack Range reduced to 350 from 500\n"
						+ "Baron Nashor\n"
						+ "	Base Health increased to 8800 from 8000\n"
						+ "	Health per minute increased to 140 from 125\n"
						+ "You can find full details on the jungle changes in the Pre-Season 3 website.\n\n"
						+ "Twisted Treeline\n" + "	Increased low level death times and slightly decreased high level death times\n"
						+ "	Reduced the amount of experience split by two and three nearby players\n"
						+ "	Clarified the mana regeneration bonus on the altar tooltips\n"
						+ "	Tweaked Altar vision rules\n"
						+ "	Neutral altars will no longer grant vision\n"
						+ "	Stealthed champions can no longer capture altars\n"
						+ "	Evelynn will be revealed if within 300 distance of a capturable altar (this is to allow her to capture altars without expending spell cooldowns to forcibly remove herself from stealth)\n\n"
						+ "Items\n" 
						+ "Blackfire Torch\n"
						+ "	Reduced magic penetration from 20 to 15\n"
						+ "	Decreased maximum charges from 25 to 18\n"
						+ "	Decreased the duration of the burn effect from 3 to 2 seconds\n"
						+ "	Increased the delay between charge gains from 1 to 1.5 seconds\n"
						+ "	Increased the burn amount from 1.67% to 1.75% of max health per second\n"
						+ "	Fixed a bug that caused the first tick of burn to not consume a charge\n"
						+ "Grez's Spectral Lantern\n"
						+ "	New Recipe: Cloth Armor + Vampiric Scepter\n"
						+ "	Total Gold Cost: 1250 (combine cost: 150)\n"
						+ "	+25 Attack Damage\n"
						+ "	+20 Armor\n"
						+ "	+12% Life Steal\n"
						+ "	Unique Passive: Your basic attacks against minions and monsters have a 20% chance to deal 200 bonus magic damage.\n"
						+ "	Unique Active: A stealth-detecting mist grants vision in the target area for 10 seconds (1 minute cooldown).\n"
						+ "	Temporarily disabled Lord Van Damm's Pillager (conflicts with new Black Cleaver)\n"
						+ "	Temporarily disabled Wicked Hatchet (conflicts with new Executioner's Calling)\n"
						+ "The following new Season 3 items are disabled:\n"
						+ "	Hunter's Machete\n"
						+ "	Madred’s Razors (reworked)\n"
						+ "	Spirit Stone and its upgrades\n"
						+ "	Liandry's Torment\n"
						+ "	Homeguard Enchant\n"
						+ "	Ohmwrecker\n"
						+ "	Sightstone\n"
						+ "	Ruby Sightstone\n"
						+ "	Runic Bulwark\n\n"
						+ "Crystal Scar\n"
						+ "	Increased global mana regeneration aura from 1.5% to 2% bonus regeneration per 1% of mana missing\n"
						+ "The following new Season 3 items are disabled:\n"
						+ "	Hunter's Machete\n"
						+ "	Spirit Stone and its upgrades\n"
						+ "	Liandry's Torment\n"
						+ "	Homeguard Enchant\n"
						+ "	Ohmwrecker\n"
						+ "	Sightstone\n"
						+ "	Ruby Sightstone\n\n"
						+ "Proving Grounds\n"
						+ "The following new Season 3 items are disabled:\n"
						+ "	Hunter's Machete\n"
						+ "	Spirit Stone and its upgrades\n"
						+ "	Homeguard Enchant\n"
						+ "	Ohmwrecker\n"
						+ "	Sightstone\n"
						+ "	Ruby Sightstone\n"
						+ "	Crystalline Flask\n\n"
						+ "General (Stats)\n"
						+ "Basic Cost for Stats\n"
						+ "	Attack Damage has generally been made cheaper by roughly 5 to 10%.\n"
						+ "	Attack Speed has generally been made more expensive by roughly 20%\n"
						+ "	Armor and Magic Resistance has generally been made more expensive by roughly 10 to 20%\n"
						+ "	Basic items have had their statistics and gold values adjusted to match.\n"
						+ "Premiums for Tier 3 items\n"
						+ "	Gold premiums on Tier 3 items have generally been reduced across the board. This means that the deeper the build tree - generally the less statistics the item gives or the more expensive it will be compared to before.\n"
						+ "Penetration Changes\n"
						+ "	% Penetration now applies before Flat Penetration. This means that combining the two statistics will amplify the effect of both - compared to live which reduced the effectiveness of both.\n"
						+ "	Last Whisper's Armor Penetration reduced to 35% from 40%\n"
						+ "	Void Staff's Magic Penetration reduced to 35% from 40%\n"
						+ "	Haunting Guise Magic Penetration reduced to 15 from 20\n"
						+ "	Sorcerer's Shoes Magic Penetration reduced to 15 from 20\n"
						+ "Movement Speed\n"
						+ "	Movement Speed bonus on all Boot items has been reduced by 25\n"
						+ "	Base Movement Speed on all champions has been increased by 25\n\n"
						+ "Items\n"
						+ "Removed\n"
						+ "	The following items have been removed and items that build out of them have had their recipe changed:\n"
						+ "	Meki Pendant, Regrowth Pendant, Force of Nature, Ionic Spark, Moonflair Spellblade, Cloak and Dagger, Elixir of Agility, Leviathan, Soul Shroud, Heart of Gold, Madred’s Bloodrazor\n"
						+ "Reworked\n"
						+ "	The following items have been changed and have had their passives and statistics modified:\n"
						+ "	Malady, Phantom Dancer, Zeke's Herald, Guardian Angel, Lich Bane, Eleisa's Miracle, Randuin's Omen, Deathfire Grasp, Guinsoo's Rageblade, Tiamat, Black Cleaver, Tear of the Godess, Archangel's Staff, Manamune, Executioner's Calling, Morello's Evil Tome, Warmog's Armor, Avarice Blade, Aegis of the Legion, Hextech Gunblade\n"
						+ "New Items\n"
						+ "	The following items are new and will be available on Summoner's Rift:\n"
						+ "	Jungle-Focused: Hunter's Machete, Spirit Stone, Spirit of the Ancient Golem, Spirit of the Spectral Wraith, Spirit of the Elder Lizard\n"
						+ "	Support-Focused: Shard of True Ice, Mikael's Crucible, Banner of Command, Twin Shadows\n"
						+ "	Attack-Focused: Runaan's Hurricane, Zephyr, Sword of the Divine, Mercurial Scimitar, Liandry's Torment, Statikk Shiv\n"
						+ "	Defense-Focused: Frozen Fist, Ohmwrecker\n"
						+ "Boot Upgrades\n"
						+ "	All Tier 2 boots can now be upgraded further with an enchantment for a gold cost - All Tier 2 boots share from the same pool of enchantments.\n"
						+ "	Enchantment - Alacrity: Increases Movement Speed by 15.\n"
						+ "	Enchantment - Furor: Dealing damage to a champion with a single target attack or spell grants you a movement speed boost that decays over 2 seconds.\n"
						+ "	Enchantment - Distortion: Your Ghost, Teleport and Flash cooldowns are reduced by a percentage.\n"
						+ "	Enchantment - Captain: Allied champions moving towards you gain a movement speed boost. Additionally, nearby allied minions gain a large movement speed bonus.\n"
						+ "	Enchantment - Homeguard: Being at fountain instantly restores your health and mana. Additionally, you gain a very large movement speed boost that decays over 8 seconds. This passive is disabled if you are in combat.\n"
						+ "	You can find full details on the items in the Pre-Season 3 website.\n\n"
						+ "Summoner Spells\n"
						+ "Barrier\n"
						+ "	Now available on Summoner's Rift and Crystal Scar\n"
						+ "	Cooldown increased to 210 seconds from 125\n"
						+ "	Shield amount reduced to 95 + 20 per level from 100 + 25 per level\n"
						+ "	Improved Barrier increases the shield amount by 20 instead of reducing the cooldown by 20 seconds\n"
						+ "	Shield duration reduced to 2 seconds from 4 seconds\n"
						+ "Clairvoyance\n"
						+ "	Duration increased to 5 seconds from 4\n"
						+ "	Cooldown reduced to 60 seconds from 70\n"
						+ "	Radius reduced to 1200 from 1400\n"
						+ "	Improved Clairvoyance now maintains sight on units revealed by Clairvoyance for 5 seconds instead of extending the duration by 2 seconds\n"
						+ "Clarity\n"
						+ "	Now restores 40% maximum Mana to you and nearby allies\n"
						+ "	Improved Clarity now increases the Mana restoration by 25%, up from 20% (total 50% max Mana to you and allies)\n"
						+ "Exhaust\n"
						+ "	Now reduces Attack Speed by 50%\n"
						+ "	Movement Speed reduction reduced to 30% from 40%\n"
						+ "	Now reduces all damage dealt by 30% from 70% for attacks and 30% from abilities/items.\n"
						+ "Flash\n"
						+ "	Cooldown increased to 300 seconds from 265\n"
						+ "	Improved Flash is now calculated after other Summoner Flash cooldown reductions\n"
						+ "Heal\n"
						+ "	Health restored per level reduced to 15 from 25\n"
						+ "	Amount allies are healed for increased to 100% from 50%\n"
						+ "	Improved Heal now increases your champion's max Health by 5 per level instead of increasing the Heal amount by 10%\n"
						+ "	Cooldown increased to 300 seconds from 270\n" 
						+ "Ignite\n"
						+ "	Cooldown increased to 210 seconds from 180\n"
						+ "	Promote\n" + "	Disabled\n" 
						+ "	Revive\n"
						+ "	Now always increases your movement speed after reviving\n"
						+ "	Improved Revive now grants bonus Health after reviving instead of a temporary speed boost\n"
						+ "Surge\n" 
						+ "	Disabled\n\n"
						+ "Masteries\n" 
						+ "	Masteries have been reworked\n"
						+ "	All Mastery Pages have been reset\n"
						+ "	You can find full details on the new Masteries in the Pre-Season 3 website.\n\n"
						+ "Runes\n"
						+ "Runes have been renamed to be more representative of their actual function (e.g. Mark of Desolation renamed to Mark of Armor Penetration)\n"
						+ "Lesser Mark of Armor Penetration\n"
						+ "	Armor Penetration reduced to 0.72 from 0.93\n"
						+ "Mark of Armor Penetration\n"
						+ "	Armor Penetration reduced to 1 from 1.29\n"
						+ "Greater Mark of Armor Penetration\n"
						+ "	Armor Penetration reduced to 1.28 from 1.66\n"
						+ "Lesser Mark of Magic Penetration\n"
						+ "	Magic Penetration reduced to 0.49 from 0.53\n"
						+ "Mark of Magic Penetration\n"
						+ "	Magic Penetration reduced to 0.68 from 0.74\n"
						+ "Greater Mark of Magic Penetration\n"
						+ "	Magic Penetration reduced to 0.87 from 0.95\n"
						+ "Lesser Glyph of Magic Penetration\n"
						+ "	Magic Penetration reduced to 0.35 from 0.38\n"
						+ "Glyph of Magic Penetration\n"
						+ "	Magic Penetration reduced to 0.49 from 0.53\n"
						+ "Greater Glyph of Magic Penetration\n"
						+ "	Magic Penetration reduced to 0.63 from 0.68\n"
						+ "Lesser Quintessence of Armor Penetration\n"
						+ "	Armor Penetration reduced to 1.42 from 1.85\n"
						+ "Quintessence of Armor Penetration\n"
						+ "	Armor Penetration reduced to 1.99 from 2.59\n"
						+ "Greater Quintessence of Armor Penetration\n"
						+ "	Armor Penetration reduced to 2.56 from 3.33\n"
						+ "Lesser Quintessence of Magic Penetration\n"
						+ "	Magic Penetration reduced to 1.11 from 1.21\n"
						+ "Quintessence of Magic Penetration\n"
						+ "	Magic Penetration reduced to 1.56 from 1.69\n"
						+ "Greater Quintessence of Magic Penetration\n"
						+ "	Magic Penetration reduced to 2.01 from 2.18\n"
						+ "Lesser Mark of Hybrid Penetration\n"
						+ "	Armor Penetration reduced to 0.5 from 0.56\n"
						+ "	Magic Penetration increased to 0.34 from 0.32\n"
						+ "Mark of Hybrid Penetration\n"
						+ "	Armor Penetration reduced to 0.7 from 0.74\n"
						+ "	Magic Penetration increased to 0.48 from 0.44\n"
						+ "Greater Mark of Hybrid Penetration\n"
						+ "	Armor Penetration reduced to 0.9 from 1\n"
						+ "	Magic Penetration increased to 0.61 from 0.57\n"
						+ "Lesser Quintessence of Hybrid Penetration\n"
						+ "	Armor Penetration reduced to 0.99 from 1.11\n"
						+ "	Magic Penetration increased to 0.77 from 0.72\n"
						+ "Quintessence of Hybrid Penetration\n"
						+ "	Armor Penetration reduced to 1.39 from 1.55\n"
						+ "	Magic Penetration increased to 1.09 from 1.01\n"
						+ "Greater Quintessence of Hybrid Penetration\n"
						+ "	Armor Penetration reduced to 1.79 from 2\n"
						+ "	Magic Penetration increased to 1.41 from 1.3\n\n"
						+ "PvP.Net 1.72\n"
						+ "	Recommended Items no longer appear in the Champion detail pages. This change does not affect the information displayed on the League of Legends website or the in-game store.\n\n"
						+ "Champions\n"
						+ "Hecarim\n"
						+ "	Base Attack Damage increased to 59 from 56\n"
						+ "	Attack Damage per level increased to 3.2 from 3\n\n"
						+ "Nautilus\n"
						+ "	Titan's Wrath shield amount increased to 100/150/200/250/300 from 80/130/180/230/280\n\n"
						+ "Rammus\n"
						+ "	Base Armor increased to 25 from 21\n"
						+ "	Base Health Regen increased to 8 per 5 seconds from 6\n\n"
						+ "Sejuani\n"
						+ "	Base Armor increased to 24 from 21\n"
						+ "	Northern Winds duration increased to 6 seconds from 5\n\n\n"
						+ "Spectator:\n"
						+ "	Retreat pings will now be team colored in spectator mode.\n"
						+ "	Target pings will now only last 6 seconds in spectator mode.\n"
						+ "	Directed camera algorithms have been improved.\n\n"
						+ "General:\n"
						+ "	Fixed a bug that causes projectile-based skillshots to not appear when fired out of the fog of war (ex: Nidalee spear)\n"
						+ "	The Nexus turrets in The Crystal Scar and Proving Grounds will now kill invulnerable units.\n"
						+ "	Updated all bots' items, masteries, and summoner spells to account for Season 3 changes.\n"
						+ "	Improved bots' summoner spell logic and made usage consistent across all bots.\n"
						+ "	Fixed how custom game TT bots adjust to players' laning decisions.\n"
						+ "	Spells that target your own champion will now put an outline glow around your champion.\n"
						+ "	Unbound default key bindings for 'Toggle Health Bars' and 'Toggle Minion Health Bars'\n"
						+ "	Champion passives will now display their cooldown time over the passive icon.\n");

		/*------------------------- initial ad view ---------------------------*/
		adView = new AdView(this, AdSize.BANNER, LeagueofLegendsChampionsActivity.MY_AD_UNIT_ID);

		// The root must be a RelativeLayout, because the parameters below are
		// RelativeLayout.LayoutParams and the parent-bottom rule only has meaning inside one. The
		// lookup happens after setContentView, so the ad is added to the inflated page rather than
		// replacing it.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_changes);
		// Width FILL_PARENT, the older name for MATCH_PARENT, stretches the banner across the
		// screen; WRAP_CONTENT lets the ad view take its own height for the banner size.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the banner to the bottom edge of the root. Because it is added after the inflated
		// children, RelativeLayout draws it over any of them that also reach the bottom, so text
		// there can end up underneath it unless the layout leaves space.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Attaching before loadAd means a returned ad is shown straight away in its final
		// position.
		layout.addView(adView, params);
		// Starts an ad request with a default AdRequest that carries no extra targeting or test
		// settings; the view shows nothing until an ad arrives.
		adView.loadAd(new AdRequest());

	}

	/**
	 * Receives clicks for every view that registered this activity as its listener. Only the back
	 * button closes the screen, and a click from any other view is ignored.
	 */
	@Override
	public void onClick(View v) {

		// View does not override equals, so this is a reference check: it is true only for the
		// exact Button instance stored in onCreate.
		if (v.equals(btn_changes_back)) {
			// finish asks the system to close this activity, and onPause and onDestroy follow,
			// with onDestroy releasing the ad view. Any code after finish in this method would
			// still run, since finish does not return early.
			finish();
		}

	}

	/**
	 * Lifecycle overrides only delegate to the superclass; the ad view is not paused or resumed
	 * here, and is destroyed with the activity.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Order matters here: the ad view is destroyed first, while the activity it was created with
	 * is still alive, and then the superclass completes teardown.
	 */
	@Override
	public void onDestroy() {
		// Depends on onCreate having reached the ad section; if adView were still null here, this
		// call would throw NullPointerException during teardown.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Closes the activity without calling the superclass back handling; finish schedules teardown.
	 */
	@Override
	public void onBackPressed() {
		// Same end result as tapping btn_changes_back in onClick, so both exits share one teardown
		// path through onDestroy.
		this.finish(); // back button
	}
}
