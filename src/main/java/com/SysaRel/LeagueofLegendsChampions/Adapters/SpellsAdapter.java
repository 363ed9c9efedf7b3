/*
 * Lists a set of spells, each row showing an icon, name, description, an info button and a video
 * button. The constructor copies names, descriptions and images into arrays parallel to the spell
 * array and sets the ImageCache placeholder. getView binds recycled rows from those arrays. The
 * info button opens a dialog with the spell tooltip and resource text, after decode turns colour
 * spans into font tags and fills "{{ ... }}" placeholders from the spell's cost, effect and var
 * data. The video button builds a file name from the champion key and row position and asks the
 * system to open it under the VIDEO base URL.
 */
package com.SysaRel.LeagueofLegendsChampions.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.DTO.Image;
import com.SysaRel.LeagueofLegendsChampions.DTO.Spell;
import com.SysaRel.LeagueofLegendsChampions.ImageCache;
import com.SysaRel.LeagueofLegendsChampions.Info;
import com.SysaRel.LeagueofLegendsChampions.R;
import com.SysaRel.LeagueofLegendsChampions.UrlCalls;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpellsAdapter extends BaseAdapter {
	private Context mContext;
	Resources res;
	String mChampKey;
	int mSize;
	Spell[] mSpells;
	String[] mName;
	String[] mDescription;
	Image[] mImage;
	ImageCache mImageCache;
	boolean mPassive;

	public SpellsAdapter(Context c, String champKey, Spell[] spells, ImageCache imageCache) {
		mContext = c;
		res = mContext.getResources();
		mChampKey = champKey;
		mSize = spells.length;
		mSpells = spells;
		mName = new String[mSize];
		mDescription = new String[mSize];
		mImage = new Image[mSize];

		for (int i = 0; i < mSize; i++) {
			mName[i] = spells[i].getName();
			mDescription[i] = spells[i].getDescription();			
			mImage[i] = spells[i].getImage();
		}

		mImageCache = imageCache;
		mImageCache.setPlaceHolderBitmap(BitmapFactory.decodeResource(res, R.drawable.champ0));
	}

	public int getCount() {
		return mSize;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view_spell;

		if (convertView == null) {
			view_spell = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_spell, null);

			view_spell.img_spell = (ImageView) convertView.findViewById(R.id.img_spell);
			view_spell.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			view_spell.txt_description = (TextView) convertView.findViewById(R.id.txt_description);
			view_spell.btn_info = (ImageButton) convertView.findViewById(R.id.btn_info);
			view_spell.btn_video = (ImageButton) convertView.findViewById(R.id.btn_video);

			convertView.setTag(view_spell);
		} else {
			view_spell = (ViewHolder) convertView.getTag();
		}
		
		String sprite = mImage[position].getSprite();

		// Drops the last four characters of the sprite name and resolves a drawable of that name;
		// getIdentifier gives 0 if none exists.
		int imageResource = res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/" + sprite.substring(0, sprite.length() - 4), null, null);
		mImageCache.loadBitmap(imageResource, view_spell.img_spell, mImage[position]);
		
		view_spell.txt_name.setText(mName[position]);
		// Runs through Html.fromHtml twice: the first pass turns escaped entities such as
		// "&lt;b&gt;" into literal markup text, and the second renders that markup.
		view_spell.txt_description.setText(Html.fromHtml(Html.fromHtml(mDescription[position]).toString()));
		
		// Listeners are attached again on every bind because rows are recycled; the captured final
		// position is the row this bind stands for.
		view_spell.btn_info.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				showAbilityPopup(mSpells[position]);
			}
		});
		
		// Visibility is set in both branches, so a recycled row that last showed a passive spell
		// does not keep its info button hidden.
		if (mSpells[position].isPassive()) {
			view_spell.btn_info.setVisibility(View.GONE);
		}
		else {
			view_spell.btn_info.setVisibility(View.VISIBLE);
		}
		
		view_spell.btn_video.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				
				// Pads the key with zeros and keeps the last 11 characters, giving a
				// four-character key. For example, champKey "7" at position 0 builds
				// "00007_01.mp4", which is trimmed to "0007_01.mp4"; champKey "103" gives
				// "0103_01.mp4". A key longer than four characters loses its leading characters.
				String key = "0000" + mChampKey + "_0" + (position + 1) + ".mp4";
				
				String url = UrlCalls.VIDEO + key.substring(key.length() - 11);
				         
				Intent videoIntent = new Intent(Intent.ACTION_VIEW);
				// Only the URL and the video/mp4 type are given, so the system chooses the player.
				// The context must be an Activity for the cast that follows, and
				// startActivityForResult throws if no app can handle the intent.
				videoIntent.setDataAndType(Uri.parse(url), "video/mp4");
				
				((Activity)mContext).startActivityForResult(videoIntent, Info.VIDEO_REQUEST_CODE);
			}
		});

		return convertView;
	}

	/**
	 * Builds a new untitled dialog with a transparent window background on each call, fills it
	 * from the given spell, and dismisses it when its back button is pressed.
	 */
	public void showAbilityPopup(Spell spell) {
		final Dialog dlg_ability = new Dialog(mContext);
		
		dlg_ability.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg_ability.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dlg_ability.setContentView(R.layout.dialog_ability);
		Button btn_ability_info_back = (Button) dlg_ability.findViewById(R.id.btn_ability_info_back);
		btn_ability_info_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg_ability.dismiss();
			}
		});
		ImageView img_ability = (ImageView) dlg_ability.findViewById(R.id.img_ability_info_image);
		TextView txt_name= (TextView) dlg_ability.findViewById(R.id.txt_ability_name);
		TextView txt_description = (TextView) dlg_ability.findViewById(R.id.txt_ability_description);
		TextView txt_resource = (TextView) dlg_ability.findViewById(R.id.txt_ability_resource);
		TextView txt_cooldown = (TextView) dlg_ability.findViewById(R.id.txt_ability_cooldown);
		TextView txt_range = (TextView) dlg_ability.findViewById(R.id.txt_ability_range);
		
		Image spell_image = spell.getImage();
		 
		String sprite = spell_image.getSprite();
		        
		int imageResource = res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/" + sprite.substring(0, sprite.length() - 4), null, null);
        mImageCache.loadBitmap(imageResource, img_ability, spell_image);
		
		txt_name.setText(spell.getName());
		// Tooltip and resource text go through decode and then Html.fromHtml, so the font tags
		// that decode produces are rendered as colour.
		txt_description.setText(Html.fromHtml(decode(spell, spell.getToolTip())));
		txt_resource.setText(Html.fromHtml(decode(spell, spell.getResource())));
		txt_cooldown.setText(spell.getCooldownBurn());
		txt_range.setText(spell.getRangeBurn());
		 
		dlg_ability.show();
	}
	
	/**
	 * Unescapes the HTML once, converts colour spans, then replaces each "{{ name }}" placeholder
	 * with the value from getTag. The pattern needs a space inside each pair of braces, so
	 * "{{e1}}" is left alone. The matcher scans the text as it was before any replacement, and
	 * each String.replace swaps every copy of that placeholder, so a repeated placeholder is
	 * filled by its first match.
	 */
	private String decode(Spell spell, String str) {
        String text = getColor(Html.fromHtml(str).toString());

        Pattern TAG_REGEX = Pattern.compile("\\{\\{ .*? \\}\\}");
        Matcher matcher = TAG_REGEX.matcher(text);

        while (matcher.find()) {
            text = text.replace(matcher.group(), getTag(spell, matcher.group()));
        }

        return text;
    }

    /**
     * Replaces color span tags with font tags that Html.fromHtml can render.
     *
     * @return string with converted color font
     */
    private String getColor(String text) {
        // For example, '<span class="colorFF8C00">x</span>' becomes '<font
        // color=#FF8C00>x</font>'. Every '">' in the text is shortened, not just the ones that end
        // colour spans.
        text = text.replace("<span class=\"color", "<font color=#");
        text = text.replace("\">", ">");
        text = text.replace("</span>", "</font>");

        return text;
    }

    private String getTag(Spell spell, String tag) {
        String result;
        String content;
        int key;
        
        // Strips braces and spaces, so "{{ e2 }}" becomes "e2". Any name containing "cost" maps to
        // the cost burn, and this check runs first. "e" followed by a number maps to that effect
        // index, with -1 passed when the rest is not a number. All other names go to getVars.
        content = tag.replaceAll("[\\{ \\}]", "");
        if (content.contains("cost")) {
        	result = spell.getCostBurn();
        } 
        else if (content.startsWith("e")) {
        	key = -1;
        	try {
                key = Integer.parseInt(content.substring(1));
            } catch (NumberFormatException e) { }
            result = spell.getEffectBurn(key);
        }
        else {
            result = spell.getVars(content);
        }

        return result;
    }

	class ViewHolder {
		ImageView img_spell;
		TextView txt_name;
		TextView txt_description;
		ImageButton btn_info;
		ImageButton btn_video;
	}
}
