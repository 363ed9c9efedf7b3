/*
 * Holds one ability's data in fixed-size arrays. Per-effect values sit in arrays of length
 * NUM_OF_EFFECTS, and per-level values use a second dimension of length NUM_OF_LEVELS, so
 * m_effects[e][l] is effect e at level l. The constructor fills every numeric slot with -1 and
 * every string slot with "-1" or placeholder text, so an entry that no setter has written reads -1
 * rather than 0. Getters hand out the internal arrays themselves. Setters copy element by element
 * into the arrays created at construction, so those array objects are never replaced.
 */
package com.SysaRel.LeagueofLegendsChampions;

public class Ability
{
	/**
	 * Sizes every array below. The constructor and every setter loop to exactly these bounds, so
	 * changing them changes how many entries each setter reads from its argument.
	 */
	final static int NUM_OF_EFFECTS = 5, NUM_OF_LEVELS = 6;
	
	String m_effectDescription[] = new String[NUM_OF_EFFECTS];
	double m_effects[][] = new double[NUM_OF_EFFECTS][NUM_OF_LEVELS];
	/**
	 * Cooldown is indexed by level only, unlike the cost and range tables, which are indexed by
	 * effect and by level.
	 */
	double m_cd[] = new double[NUM_OF_LEVELS];
	double m_adScale[] = new double[NUM_OF_EFFECTS];
	double m_apScale[] = new double[NUM_OF_EFFECTS];
	double m_bonusADScale[] = new double[NUM_OF_EFFECTS];
	String m_otherScale[] = new String[NUM_OF_EFFECTS];
	double m_mpCost[][] = new double[NUM_OF_EFFECTS][NUM_OF_LEVELS];
	double m_hpCost[][] = new double[NUM_OF_EFFECTS][NUM_OF_LEVELS];
	double m_energyCost[][] = new double[NUM_OF_EFFECTS][NUM_OF_LEVELS];
	String m_otherCost[][] = new String[NUM_OF_EFFECTS][NUM_OF_LEVELS];
	double m_range[][] = new double[NUM_OF_EFFECTS][NUM_OF_LEVELS];
	String m_title;
	String m_description;
	
	public Ability()
	{
		m_title = "No title";
		m_description = "No description";
		
		for(int i=0; i<NUM_OF_EFFECTS; i++)
		{
			for(int j=0; j<NUM_OF_LEVELS; j++)
			{
				m_effects[i][j] = -1;
				m_mpCost[i][j] = -1;
				m_hpCost[i][j] = -1;
				m_energyCost[i][j] = -1;
				m_otherCost[i][j] = "-1";
				m_range[i][j] = -1;
			}
			
			m_effectDescription[i] = "No effect description";
			m_adScale[i] = -1;
			m_apScale[i] = -1;
			m_bonusADScale[i] = -1;
			m_otherScale[i] = "-1";
		}
		
		// m_cd has a single dimension, so it is filled in its own loop over levels instead of
		// inside the effect loop above.
		for(int i=0; i<NUM_OF_LEVELS; i++)
			m_cd[i] = -1;
	}
	
	public String getTitle()
	{
		return m_title;
	}
	
	public String getDescription()
	{
		return m_description;
	}
	
	/**
	 * Returns the live array, not a copy, so writing into it changes this Ability; the same holds
	 * for every array getter below.
	 */
	public String[] getEffectDescription()
	{
		return m_effectDescription;
	}
	
	public double[][] getEffects()
	{
		return m_effects;
	}
	
	public double[] getCD()
	{
		return m_cd;
	}
	
	public double[] getADScale()
	{
		return m_adScale;
	}
	
	public double[] getAPScale()
	{
		return m_apScale;
	}
	
	public double[] getBonusADScale()
	{
		return m_bonusADScale;
	}
	
	public String[] getOtherScale()
	{
		return m_otherScale;
	}
	
	public double[][] getMPCost()
	{
		return m_mpCost;
	}
	
	public double[][] getHPCost()
	{
		return m_hpCost;
	}
	
	public double[][] getEnergyCost()
	{
		return m_energyCost;
	}
	
	public String[][] getOtherCost()
	{
		return m_otherCost;
	}
	
	public double[][] getRange()
	{
		return m_range;
	}
	
	public void setTitle(String title)
	{
		m_title = title;
	}
	
	public void setDescription(String description)
	{
		m_description = description;
	}
	
	/**
	 * Copies the first NUM_OF_EFFECTS entries. A shorter array throws
	 * ArrayIndexOutOfBoundsException after the earlier slots are already overwritten, and extra
	 * entries are ignored.
	 */
	public void setEffectDescription(String[] effectDescription)
	{
		for(int i=0; i<NUM_OF_EFFECTS; i++)
			m_effectDescription[i] = effectDescription[i];
	}
	
	/**
	 * Copies values rather than the reference, so later edits to the caller's array don't reach
	 * this Ability. The argument needs at least NUM_OF_EFFECTS rows, each with at least
	 * NUM_OF_LEVELS entries.
	 */
	public void setEffects(double[][] effects)
	{
		for(int i=0; i<NUM_OF_EFFECTS; i++)
			for(int j=0; j<NUM_OF_LEVELS; j++)
				m_effects[i][j] = effects[i][j];
	}
	
	/**
	 * Needs at least NUM_OF_LEVELS values, not NUM_OF_EFFECTS, because cooldown is indexed by
	 * level.
	 */
	public void setCD(double[] cd)
	{
		for(int i=0; i<NUM_OF_LEVELS; i++)
			m_cd[i] = cd[i];
	}
	
	public void setADScale(double[] adScale)
	{
		for(int i=0; i<NUM_OF_EFFECTS; i++)
			m_adScale[i] = adScale[i];
	}
	
	public void setAPScale(double[] apScale)
	{
		for(int i=0; i<NUM_OF_EFFECTS; i++)
			m_apScale[i] = apScale[i];
	}
	
	public void setBonusADScale(double[] bonusADScale)
	{
		for(int i=0; i<NUM_OF_EFFECTS; i++)
			m_bonusADScale[i] = bonusADScale[i];
	}
	
	public void setOtherScale(String[] otherScale)
	{
		for(int i=0; i<NUM_OF_EFFECTS; i++)
			m_otherScale[i] = otherScale[i];
	}
	
	public void setMPCost(double[][] mpCost)
	{
		for(int i=0; i<NUM_OF_EFFECTS; i++) 
			for(int j=0; j<NUM_OF_LEVELS; j++)
				m_mpCost[i][j] = mpCost[i][j];
	}
	
	public void setHPCost(double[][] hpCost)
	{
		for(int i=0; i<NUM_OF_EFFECTS; i++)
			for(int j=0; j<NUM_OF_LEVELS; j++)
				m_hpCost[i][j] = hpCost[i][j];
	}
	
	public void setEnergyCost(double[][] energyCost)
	{
		for(int i=0; i<NUM_OF_EFFECTS; i++)
			for(int j=0; j<NUM_OF_LEVELS; j++)
				m_energyCost[i][j] = energyCost[i][j];
	}

	public void setOtherCost(String[][] otherCost)
	{
		for(int i=0; i<NUM_OF_EFFECTS; i++)
			for(int j=0; j<NUM_OF_LEVELS; j++)
				m_otherCost[i][j] = otherCost[i][j];
	}
	
	public void setRange(double[][] range)
	{
		for(int i=0; i<NUM_OF_EFFECTS; i++)
			for(int j=0; j<NUM_OF_LEVELS; j++)
				m_range[i][j] = range[i][j];
	}
}
