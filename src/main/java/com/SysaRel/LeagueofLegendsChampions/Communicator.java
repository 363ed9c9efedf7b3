/*
 * Lets fragments ask their host activity for a champion load or a shared image cache.
 */
package com.SysaRel.LeagueofLegendsChampions;

import com.SysaRel.LeagueofLegendsChampions.DTO.Champion;

public interface Communicator {
	void loadChampion(final AsyncTaskCompleteListener<Champion> caller);

	ImageCache loadImageCache();
}
