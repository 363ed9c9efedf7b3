/*
 * Holds the service URL strings. toString returns the string itself, so callers pass a constant's
 * toString() as a URL. Most entries end in "?" or "/", ready for a query or path to be appended.
 * FREEWEEK and SALES share the same string.
 */
package com.SysaRel.LeagueofLegendsChampions;

public enum UrlCalls{
	SERVER("http://server.example/leagueoflegendschampions/"),
	DATABASE("http://server.example/leagueoflegends/php/"),
	COUNTERS("http://server.example/leagueoflegendschampions/php/getChampionCounters.php?"),
	COUNTERVOTE("http://server.example/leagueoflegendschampions/php/counterVoteSummoner.php?"),
	SKINS("http://ddragon.leagueoflegends.com/cdn/img/champion/splash/"),
	FREEWEEK("http://server.example/leagueoflegends/php/getData.php?"),
	SALES("http://server.example/leagueoflegends/php/getData.php?"),
	VIDEO("http://server.example/leagueoflegendschampions/videos_key/"),
	/**
	 * EVENT and REQUESTEVENT are relative paths with no host.
	 */
	EVENT("php/event_register.php?"),
	REQUESTEVENT("php/event_request.php?");
	private final String text;
	private UrlCalls(String text){
		this.text = text;
	}
	@Override
	public String toString(){
		return this.text;
	}
}
