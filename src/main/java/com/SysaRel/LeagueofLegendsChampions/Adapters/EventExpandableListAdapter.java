/*
 * Supplies an expandable FAQ list in which each group is a question with exactly one child, its
 * answer. Questions and answers are paired by array index. The constructor replaces the built-in
 * texts with the event_questions and event_answers string arrays. Group and child rows are
 * inflated once and reused, with their text reset on each bind.
 */
package com.SysaRel.LeagueofLegendsChampions.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.SysaRel.LeagueofLegendsChampions.R;

public class EventExpandableListAdapter extends BaseExpandableListAdapter{
	
	private Context mContext;
	
	/**
	 * These defaults are always overwritten in the constructor. Whatever the source, answer i must
	 * belong to question i. If the answers array is shorter than the questions array, getChild and
	 * getChildView throw for the later groups.
	 */
	String[] mQuestions = {"How do I enter for my chance to win RP?",
			  "How do I know if I have been selected?",
			  "When are the winners selected?",
			  "How many event points do I need to collect?",
			  "When can I collect event points?",
			  "My points have been reset!"};
	
	String[] mAnswers = {"You must save your summoner name, region, and email in the \'Settings\' screen. Then come back to the \'Events\' screen and simply click on \'Collect Event Point\' button to start collecting!",
			"When the winners for each week are announced, the winners will get an email from us. Make sure you have the correct email address entered in the \'Settings\' screen.",
			"Winners are selected at the end of each week. Winners will be announced on this app, our website, Facebook, and Twitter.",
			"You must collect at least 1 event point to be entered for each week's draw. However, more points gives you more chances to be selected, so keep collecting!",
			"You can collect event points every 12 hours.",
			"Everyone's event points will be reset back to 0 when this week's winners are selected. This allows everyone to have a fair chance at winning."};
	
	public EventExpandableListAdapter(Context context){
		mContext = context;
		Resources res = mContext.getResources();
		mQuestions = res.getStringArray(R.array.event_questions);
		mAnswers = res.getStringArray(R.array.event_answers);
	}
	
	@Override
	public int getGroupCount() {
		// The group count comes from the questions array alone.
		return mQuestions.length;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// Each question has exactly one child, its answer.
		return 1;
	}
	
	@Override
	public Object getGroup(int groupPosition) {
		return mQuestions[groupPosition];
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition){
		return mAnswers[groupPosition];
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// With one child per group, the child id is just the group position.
		return groupPosition;
	}
	
	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not declared stable.
		return false;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent){
		
		if(convertView == null){
			LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    convertView = layoutInflater.inflate(R.layout.item_group_event, null);
		}
		//finds the textview so you can set the text view appropriate to it's group position
		TextView txt_question = (TextView)convertView.findViewById(R.id.txt_question);
		// The text is set on every bind, because a recycled convertView may still show another
		// group's question.
		txt_question.setText(mQuestions[groupPosition]);
		return convertView;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent){
		if(convertView == null){
			LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService
		      		(Context.LAYOUT_INFLATER_SERVICE);
		    convertView = layoutInflater.inflate(R.layout.item_child_event, null);
		}
		//finds the textview so you can set the text view appropriate to it's group position
	    TextView txt_answer = (TextView)convertView.findViewById(R.id.txt_answer);
	    // childPosition is ignored, since the only child of a group is always that group's answer.
	    txt_answer.setText(mAnswers[groupPosition]);
	    return convertView;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Answers cannot be selected, so tapping one does nothing.
		return false;
	}
	
}
