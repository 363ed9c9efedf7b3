/*
 * Turns a list of tips into one list with two section headings: a heading for ally tips and one
 * for enemy tips, each followed by its tips. The constructor lays headings and tips out in
 * parallel type and value arrays that are two rows longer than the tip array. getView treats any
 * row with an empty value as a heading and picks the heading text by type. Heading strings come
 * from resources, are unescaped with Html.fromHtml, and have colour spans rewritten by getColor.
 */
package com.SysaRel.LeagueofLegendsChampions.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.DTO.Spell;
import com.SysaRel.LeagueofLegendsChampions.DTO.Tip;
import com.SysaRel.LeagueofLegendsChampions.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TipsAdapter extends BaseAdapter {
	private Context mContext;
	Resources res;
	int mSize;
	String[] mType;
	String[] mValue;
	
	private final String TIPS_FOR = "allyTip";
	private final String TIPS_AGAINST = "enemyTip";

	public TipsAdapter(Context c, Tip[] tips) {
		mContext = c;
		res = mContext.getResources();
		// The two extra rows hold the headings: row 0 for ally tips and one row for enemy tips.
		mSize = tips.length + 2;
		mType = new String[mSize];
		mValue = new String[mSize];
		
		mType[0] = TIPS_FOR;
		mValue[0] = ""; 
		
		boolean foundTipsAgainst = false;
		int tipsCount = 0;
		
		// Assumes all ally tips come before the enemy tips. Without an enemy tip, the enemy heading
		// stays in the last row.
		mType[mSize - 1] = TIPS_AGAINST;
		mValue[mSize - 1] = "";
		// Worked example with types [ally, ally, enemy]: mSize is 5 and rows 1 and 2 take the ally
		// tips. At i = 3 the first enemy tip writes the enemy heading there and moves on to row 4
		// for the tip. The loop ends when tipsCount reaches 3. With [ally, ally] only, mSize is 4,
		// rows 1 and 2 are filled, and the preset heading in row 3 stays.
		for (int i=1;i<mSize && tipsCount<tips.length;i++) {
			// foundTipsAgainst lets only the first enemy tip insert the heading, and the extra i++
			// keeps that tip from overwriting it.
			if (!foundTipsAgainst && tips[tipsCount].getType().equals(TIPS_AGAINST)) {
				foundTipsAgainst = true;
				
				mType[i] = TIPS_AGAINST;
				mValue[i] = ""; 
				
				i++;
			}
			
			mType[i] = tips[tipsCount].getType();
			mValue[i] = tips[tipsCount].getValue();
			tipsCount++;			
			
		}
	}

	public int getCount() {
		return mSize;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view_tips;

		if (convertView == null) {
			view_tips = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_tip, null);

			view_tips.txt_label = (TextView) convertView.findViewById(R.id.txt_label);
			view_tips.txt_tip = (TextView) convertView.findViewById(R.id.txt_tip);
			
			convertView.setTag(view_tips);
		} else {
			view_tips = (ViewHolder) convertView.getTag();
		}
		
		// A tip whose own value is empty would also render as a heading. Any type other than
		// allyTip shows the against heading.
		if (mValue[position].equals("")) {
			if (mType[position].equals(TIPS_FOR)) {
				view_tips.txt_label.setVisibility(View.VISIBLE);
				view_tips.txt_label.setText(getColor(Html.fromHtml(res.getString(R.string.tips_for)).toString()));
				view_tips.txt_tip.setVisibility(View.GONE);
			}
			else {
				view_tips.txt_label.setVisibility(View.VISIBLE);
				view_tips.txt_label.setText(getColor(Html.fromHtml(res.getString(R.string.tips_against)).toString()));
				view_tips.txt_tip.setVisibility(View.GONE);
			}
		}
		else {
			// Both views' visibility is set on every bind, so a recycled heading row does not stay
			// hidden when reused for a tip, or the other way round.
			view_tips.txt_label.setVisibility(View.GONE);			
			view_tips.txt_tip.setVisibility(View.VISIBLE);
			// Tip values are rendered directly as HTML, without going through getColor.
			view_tips.txt_tip.setText(Html.fromHtml(mValue[position]));
		}
		
		return convertView;
	}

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
        text = text.replace("<span class=\"color", "<font color=#");
        // Runs after the span opening is rewritten, turning the leftover '">' into '>' so the font
        // tag closes properly.
        text = text.replace("\">", ">");
        text = text.replace("</span>", "</font>");

        return text;
    }

    private String getTag(Spell spell, String tag) {
        String result;
        String content;
        int key;
        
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
		TextView txt_label;
		TextView txt_tip;
	}
}
