/*
 * Supplies six help topics to an expandable list. Group rows are green TextViews built in code and
 * recycled through convertView. Each group has exactly one child, and its view is inflated from
 * the howtochild layout and filled, by group position, with an intro text, a picture and up to
 * three colored notes. The child strings in the adapter only fix the child count; the text shown
 * comes from the branches in getChildView.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class HowToExpandableAdapter extends BaseExpandableListAdapter{

    /**
     * Used to create the group TextViews and to get the layout inflater for child views.
     */
    private Context mContext;

    public HowToExpandableAdapter (Context c) {
        mContext = c;
    }

    /**
     * Array order matters: each index matches the groupPosition branch in getChildView that fills
     * that topic's content.
     */
    private String groups[] = {"Selecting Champions", "Filtering/Sorting Champions", "Free Week Champions", 
    		"Champion Details Background", "Viewing Abilities", "Skins"};
    /**
     * Each inner array has one entry, so every group reports one child; getChild returns these
     * strings, but getChildView does not display them.
     */
    private String children[][] = {{"Child1\n\n"},{"Child2\n"},{"Child3"},{"Child4"},{"Child5"},{"Child6"}};  
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A position outside the arrays throws ArrayIndexOutOfBoundsException; the list only asks
        // for positions within the counts reported below.
        return children[groupPosition][childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions and unique only within a group, which is consistent with
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressWarnings("deprecation")
	@Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
    	// Size, color and the 60 pixel left padding are set only when a new view is created; a
    	// recycled view already carries them, so only the text is replaced.
    	TextView textView;
        if (convertView == null) {
            textView = new TextView(mContext);
            textView.setTextSize(24);
            textView.setTextColor(Color.GREEN);
            textView.setPadding(60,10,0,10);
            
        } else {
        	textView = (TextView) convertView;
        }

        textView.setText(getGroup(groupPosition).toString());
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
    	View view_child;
    	// The three note views are kept in an array so they can be reset together before the
    	// group-specific branch changes some of them.
    	TextView txt_notes[] = new TextView[3];
    	
        // The layout is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view_child = vi.inflate(R.layout.howtochild, null);
        } else {
        	view_child = convertView;
        }
        
        TextView txt_intro = (TextView) view_child.findViewById(R.id.txt_intro);
        ImageView img_image = (ImageView) view_child.findViewById(R.id.img_image);
        txt_notes[0] = (TextView) view_child.findViewById(R.id.txt_notes1);
        txt_notes[1] = (TextView) view_child.findViewById(R.id.txt_notes2);
        txt_notes[2] = (TextView) view_child.findViewById(R.id.txt_notes3);

	    // Colors, backgrounds and visibility are reset on every call because a recycled child view
	    // may still carry changes from another group, e.g. a note hidden by group 1 or the picture
	    // background group 4 puts on the third note.
	    txt_notes[0].setTextColor(Color.CYAN);
	    txt_notes[1].setTextColor(Color.parseColor("#fc8a01"));//Orange
	    txt_notes[2].setTextColor(Color.YELLOW);
	    txt_notes[0].setBackgroundResource(R.drawable.blank_title);
	    txt_notes[1].setBackgroundResource(R.drawable.blank_title);
	    txt_notes[2].setBackgroundResource(R.drawable.blank_title);
	    txt_notes[0].setVisibility(View.VISIBLE);
	    txt_notes[1].setVisibility(View.VISIBLE);
	    txt_notes[2].setVisibility(View.VISIBLE);
        
	    if(groupPosition == 0){
        	txt_intro.setText("Click on the \"Champions\" button to see the list of champions.");
        	img_image.setBackgroundResource(R.drawable.howto_selectchamp);
        	txt_notes[0].setText("Click he champion's portrait to select champion and view their details");
        	txt_notes[1].setText("Shows champion's name");
        	txt_notes[2].setText("Shows IP and RP costs");
        }else if(groupPosition == 1){
        	// The filter and sort topic uses only two notes, so the third is hidden.
        	txt_intro.setText("On the list of champions, press MENU button on your phone to bring up the option to filter and sort the champions");
        	img_image.setBackgroundResource(R.drawable.howto_filtersort);
        	txt_notes[0].setText("Filter champions by their attributes:\n\t- Melee\n\t- Ranged\n\t- Assassin\n\t- Mage\n\t- Carry\n\t- Fighter\n\t- Support" +
        			"\n\t- Jungler\n\t- Tank\n\t- Pusher\n\t- Stealth\n\t- Recommended");
        	txt_notes[1].setText("Sort champions by:\n\t- Alphabetical\n\t- By IP costs\n\t- By RP costs");
        	txt_notes[2].setVisibility(View.GONE);
        }else if(groupPosition == 2){
        	// The free week and background topics each use only the first note and hide the other
        	// two.
        	txt_intro.setText("Click on the \"Free Week\" button on the main screen to see the current champion rotation.\nPlease note that this requires " +
        			"internet connection to retrieve the rotation.\nThis is updated as soon as RIOT releases their new rotation (Usually Monday nights)");
        	img_image.setBackgroundResource(R.drawable.howto_freeweekwidget);
        	txt_notes[0].setText("You can also create a Free Champions Widget on your homescreen for easier view.\n(please note that this is not stable yet, it is currently under review)");
        	txt_notes[1].setVisibility(View.GONE);
        	txt_notes[2].setVisibility(View.GONE);
        }else if(groupPosition == 3){
        	txt_intro.setText("If you are having trouble reading the text, try changing the background.\nOn the champion details page, press MENU button on your phone to bring up the option to change the background");
        	img_image.setBackgroundResource(R.drawable.howto_changebackground);
        	txt_notes[0].setText("Change background to:\n\t- Original\n\t- Dark Wood\n\t- Dark Spots\n\t- Dark Metal\n\t- Blue Swirls\n\t- Green Waves\n\t- Brown Sheet");
        	txt_notes[1].setVisibility(View.GONE);
        	txt_notes[2].setVisibility(View.GONE);
        }else if(groupPosition == 4){
        	txt_intro.setText("On the \"Abilities\" tab, you can see the abilities for the selected champion");
        	img_image.setBackgroundResource(R.drawable.howto_abilityclick);
        	txt_notes[0].setText("Click on the image to see their video (some videos are not available)");
        	txt_notes[1].setText("Click on the text see ability details as shown below (there are no details for Innate Passives):");
        	// The third note shows an image as its background with empty text, replacing the
        	// blank_title background; the reset above restores it when this view is reused for
        	// another group.
        	txt_notes[2].setText("");txt_notes[2].setBackgroundResource(R.drawable.howto_abilitydetails);
        }else if(groupPosition == 5){
        	txt_intro.setText("On the \"Skins\" tab, you can see all the skins for the selected champion\nyou can press MENU button on your phone to bring up options to view skin in HD, " +
        			"set as wallpaper, and share.\nIf you view skin in HD, set as wallpaper, or share, the HD skin is saved on the phone under \"Champions\" folder.\n" +
        			"Please note that this requires internet connection to retrieve the HD skin");
        	img_image.setBackgroundResource(R.drawable.howto_skins);
        	txt_notes[0].setText("Click \"View HD\" to view current skin in HD");
        	txt_notes[1].setText("Click \"Set As Wallpaper\" to set as wallpaper\nThe image will not be resized nor rescaled; however, you can manually set it as wallpaper since the skin is saved on your phone under \"Champions\" folder");
        	txt_notes[2].setText("Click \"Share\" to share the HD skins to others");
        }
        return view_child;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are informational and are never reported as selectable.
        return false;
    }

}
