/*
 * Stores one champion's descriptive text, tags, five abilities and numeric stats, with a getter
 * and a setter for each field. The constructor gives every field a placeholder: index -1, "No ..."
 * strings, ten NONE tags, five new Ability objects, and zero for every number except crit damage,
 * which starts at 2. Scalar setters overwrite a field outright. setTags and setAbilities copy
 * entries into the arrays made by the constructor, and getTags and getAbilities return those same
 * arrays. ChampionsAdapter reads the index, name and both costs of each champion to fill its list
 * cells.
 */
package com.SysaRel.LeagueofLegendsChampions;

public class Champion
{
	/**
	 * NONE is what every tag slot holds until setTags overwrites it.
	 */
	public enum Tags
	{
		NONE, MELEE, RANGED, ASSASSIN, MAGE, CARRY, FIGHTER, SUPPORT, JUNGLER, 
		TANK, PUSHER, STEALTH, RECOMMENDED
	}
	
	/**
	 * Starts at -1. ChampionsAdapter adds 1 to it to form the drawable name, so an index of 0
	 * looks up champ1 and the unset -1 looks up champ0.
	 */
	int m_index;
	String m_name;
	String m_nick;
	String m_lore;
	String m_tipsFor;
	String m_tipsAgainst;
	/**
	 * Given 5 slots by the constructor. setAbilities fills these slots instead of replacing the
	 * array, so a reference taken from getAbilities stays current.
	 */
	Ability m_ability[]; 
	Tags m_tags[];
	
	double m_hpBar;
	double m_adBar;
	double m_apBar;
	double m_diffBar;
	
	double m_costIP;
	double m_costRP;
	
	double m_hp, m_hpPerLevel;
	double m_hpRegen, m_hpRegenPerLevel;
	double m_mp, m_mpPerLevel;
	double m_mpRegen, m_mpRegenPerLevel;
	double m_energy, m_energyPerLevel;
	double m_energyRegen, m_energyRegenPerLevel;
	
	double m_ad, m_adPerLevel;
	double m_ap, m_apPerLevel;
	double m_armor, m_armorPerLevel;
	double m_mr, m_mrPerLevel;
	double m_attSpeed, m_attSpeedPerLevelPercent;
	double m_range;
	double m_moveSpeed;
	
	double m_armorPen;
	double m_magicPen;
	double m_critChance;
	double m_critDamage;
	double m_dodge;
	double m_lifeSteal;
	double m_spellVamp;
	double m_tenacity;
	double m_cdr;
	
	public Champion()
	{
		m_index = -1;
		m_name = "No name";
		m_nick = "No nick";
		m_lore = "No lore";
		
		// Ten slots is a fixed capacity: setTags copies exactly this many, so any tag array passed
		// in must be at least this long.
		m_tags = new Tags[10];
		for(int i=0; i<10; i++)
			m_tags[i] = Tags.NONE;
		
		// Each slot gets its own Ability, so slots don't share arrays, and every ability holds the
		// -1 placeholders from Ability's constructor rather than null.
		m_ability = new Ability[5];
		for(int i=0; i<5; i++)
			m_ability[i] = new Ability();
		
		m_tipsFor = "No tips for";
		m_tipsAgainst = "No tips against";
		
		m_hpBar = 0;
		m_adBar = 0;
		m_apBar = 0;
		m_diffBar = 0;
		
		m_costIP = 0;
		m_costRP = 0;
		
		m_hp = 0; m_hpPerLevel = 0;
		m_hpRegen = 0; m_hpRegenPerLevel = 0;
		m_mp = 0; m_mpPerLevel = 0;
		m_mpRegen = 0; m_mpRegenPerLevel = 0;
		m_energy = 0; m_energyPerLevel = 0;
		m_energyRegen = 0; m_energyRegenPerLevel = 0;
		
		m_ad = 0; m_adPerLevel = 0; 
		m_ap = 0; m_apPerLevel = 0;
		m_armor = 0; m_armorPerLevel = 0; 
		m_mr = 0; m_mrPerLevel = 0; 
		m_attSpeed = 0; m_attSpeedPerLevelPercent = 0; 
		m_range = 0;
		m_moveSpeed = 0;
		
		m_armorPen = 0;
		m_magicPen = 0;
		m_critChance = 0;
		// The only numeric field whose default is not 0.
		m_critDamage = 2;
		m_dodge = 0;
		m_lifeSteal = 0;
		m_spellVamp = 0;
		m_tenacity = 0;
		m_cdr = 0;
		
	}
	
	public int getIndex()
	{
		return m_index;
	}
	
	public String getName()
	{
		return m_name;
	}
	
	public String getNick()
	{
		return m_nick;
	}
	
	public String getLore()
	{
		return m_lore;
	}
	
	/**
	 * Returns the internal array itself, so assigning one of its entries changes this champion's
	 * tags without any setter call.
	 */
	public Tags[] getTags()
	{
		return m_tags;
	}
	
	/**
	 * Returns the internal array; the Ability objects in it are the champion's own, so edits made
	 * through them persist.
	 */
	public Ability[] getAbilities()
	{
		return m_ability;
	}
	
	public String getTipsFor()
	{
		return m_tipsFor;
	}

	public String getTipsAgainst()
	{
		return m_tipsAgainst;
	}

	public double getHPBar()
	{
		return m_hpBar;
	}

	public double getADBar()
	{
		return m_adBar;
	}

	public double getAPBar()
	{
		return m_apBar;
	}

	public double getDifficultyBar()
	{
		return m_diffBar;
	}
	
	public double getCostIP()
	{
		return m_costIP;
	}

	public double getCostRP()
	{
		return m_costRP;
	}

	public double getHP()
	{
		return m_hp;
	}

	public double getHPPerLevel()
	{
		return m_hpPerLevel;
	}

	public double getHPRegen()
	{
		return m_hpRegen;
	}

	public double getHPRegenPerLevel()
	{
		return m_hpRegenPerLevel;
	}

	public double getEnergy()
	{
		return m_energy;
	}

	public double getEnergyPerLevel()
	{
		return m_energyPerLevel;
	}

	public double getEnergyRegen()
	{
		return m_energyRegen;
	}

	public double getEnergyRegenPerLevel()
	{
		return m_energyRegenPerLevel;
	}

	public double getMP()
	{
		return m_mp;
	}

	public double getMPPerLevel()
	{
		return m_mpPerLevel;
	}

	public double getMPRegen()
	{
		return m_mpRegen;
	}

	public double getMPRegenPerLevel()
	{
		return m_mpRegenPerLevel;
	}

	public double getAD()
	{
		return m_ad;
	}

	public double getADPerLevel()
	{
		return m_adPerLevel;
	}

	public double getAP()
	{
		return m_ap;
	}

	public double getAPPerLevel()
	{
		return m_apPerLevel;
	}

	public double getArmor()
	{
		return m_armor;
	}

	public double getArmorPerLevel()
	{
		return m_armorPerLevel;
	}

	public double getMR()
	{
		return m_mr;
	}

	public double getMRPerLevel()
	{
		return m_mrPerLevel;
	}

	public double getAttSpeed()
	{
		return m_attSpeed;
	}

	public double getAttSpeedPerLevelPercent()
	{
		return m_attSpeedPerLevelPercent;
	}
	
	public double getRange()
	{
		return m_range;
	}
	
	public double getMoveSpeed() 
	{
		return m_moveSpeed;
	}

	public double getArmorPen()
	{
		return m_armorPen;
	}

	public double getMagicPen()
	{
		return m_magicPen;
	}

	public double getCritChance()
	{
		return m_critChance;
	}

	public double getCritDamage()
	{
		return m_critDamage;
	}

	public double getDodge()
	{
		return m_dodge;
	}

	public double getLifeSteal()
	{
		return m_lifeSteal;
	}

	public double getSpellVamp()
	{
		return m_spellVamp;
	}

	public double getTenacity()
	{
		return m_tenacity;
	}

	public double getCDR()
	{
		return m_cdr;
	}
	
	public void setIndex(int index)
	{
		m_index = index;
	}
	
	/**
	 * ChampionsAdapter shows this string in the cell's text. A null name appears there as the text
	 * "null", because the adapter appends an empty string to it.
	 */
	public void setName(String name)
	{
		m_name = name;
	}
	
	public void setNick(String nick)
	{
		m_nick = nick;
	}
	
	public void setLore(String lore)
	{
		m_lore = lore;
	}
	
	/**
	 * Copies exactly 10 entries. An array shorter than 10 throws ArrayIndexOutOfBoundsException
	 * after the earlier slots are already overwritten, and entries past the tenth are ignored.
	 */
	public void setTags(Tags[] tags)
	{
		for(int i=0; i<10; i++)
			m_tags[i] = tags[i];
	}
	
	/**
	 * Copies the 5 references, not the Ability objects, so caller and champion share them
	 * afterwards. A null entry in the argument leaves that slot null in place of the default
	 * Ability.
	 */
	public void setAbilities(Ability[] abilities)
	{
		for(int i=0; i<5; i++)
			m_ability[i] = abilities[i];
	}

	public void setTipsFor(String tipsFor)
	{
		m_tipsFor = tipsFor;
	}

	public void setTipsAgainst(String tipsAgainst)
	{
		m_tipsAgainst = tipsAgainst;
	}

	public void setHPBar(double hpBar)
	{
		m_hpBar = hpBar;
	}

	public void setADBar(double adBar)
	{
		m_adBar = adBar;
	}

	public void setAPBar(double apBar)
	{
		m_apBar = apBar;
	}

	public void setDifficultyBar(double diffBar)
	{
		m_diffBar = diffBar;
	}
	
	/**
	 * Stored as a double, but ChampionsAdapter shows it cast to int, so 4800.7 is displayed as
	 * 4800; the same holds for setCostRP.
	 */
	public void setCostIP(double costIP)
	{
		m_costIP = costIP;
	}

	public void setCostRP(double costRP)
	{
		m_costRP = costRP;
	}

	public void setHP(double hp)
	{
		m_hp = hp;
	}

	public void setHPPerLevel(double hpPerLevel)
	{
		m_hpPerLevel = hpPerLevel;
	}

	public void setHPRegen(double hpRegen)
	{
		m_hpRegen = hpRegen;
	}

	public void setHPRegenPerLevel(double hpRegenPerLevel)
	{
		m_hpRegenPerLevel = hpRegenPerLevel;
	}

	public void setEnergy(double energy)
	{
		m_energy = energy;
	}

	public void setEnergyPerLevel(double energyPerLevel)
	{
		m_energyPerLevel = energyPerLevel;
	}

	public void setEnergyRegen(double energyRegen)
	{
		m_energyRegen = energyRegen;
	}

	public void setEnergyRegenPerLevel(double energyRegenPerLevel)
	{
		m_energyRegenPerLevel = energyRegenPerLevel;
	}

	public void setMP(double mp)
	{
		m_mp = mp;
	}

	public void setMPPerLevel(double mpPerLevel)
	{
		m_mpPerLevel = mpPerLevel;
	}

	public void setMPRegen(double mpRegen)
	{
		m_mpRegen = mpRegen;
	}

	public void setMPRegenPerLevel(double mpRegenPerLevel)
	{
		m_mpRegenPerLevel = mpRegenPerLevel;
	}

	public void setAD(double ad)
	{
		m_ad = ad;
	}

	public void setADPerLevel(double adPerLevel)
	{
		m_adPerLevel = adPerLevel;
	}

	public void setAP(double ap)
	{
		m_ap = ap;
	}

	public void setAPPerLevel(double apPerLevel)
	{
		m_apPerLevel = apPerLevel;
	}

	public void setArmor(double armor)
	{
		m_armor = armor;
	}

	public void setArmorPerLevel(double armorPerLevel)
	{
		m_armorPerLevel = armorPerLevel;
	}

	public void setMR(double mr)
	{
		m_mr = mr;
	}

	public void setMRPerLevel(double mrPerLevel)
	{
		m_mrPerLevel = mrPerLevel;
	}

	public void setAttSpeed(double attSpeed)
	{
		m_attSpeed = attSpeed;
	}

	public void setAttSpeedPerLevelPercent(double attSpeedPerLevelPercent)
	{
		m_attSpeedPerLevelPercent = attSpeedPerLevelPercent;
	}
	
	public void setRange(double range)
	{
		m_range = range;
	}
	
	public void setMoveSpeed(double moveSpeed)
	{
		m_moveSpeed = moveSpeed;
	}

	public void setArmorPen(double armorPen)
	{
		m_armorPen = armorPen;
	}

	public void setMagicPen(double magicPen)
	{
		m_magicPen = magicPen;
	}

	public void setCritChance(double critChance)
	{
		m_critChance = critChance;
	}

	public void setCritDamage(double critDamage)
	{
		// Replaces the default of 2 set by the constructor.
		m_critDamage = critDamage;
	}

	public void setDodge(double dodge)
	{
		m_dodge = dodge;
	}

	public void setLifeSteal(double lifeSteal)
	{
		m_lifeSteal = lifeSteal;
	}

	public void setSpellVamp(double spellVamp)
	{
		m_spellVamp = spellVamp;
	}

	public void setTenacity(double tenacity)
	{
		m_tenacity = tenacity;
	}

	public void setCDR(double cdr)
	{
		m_cdr = cdr;
	}
}
