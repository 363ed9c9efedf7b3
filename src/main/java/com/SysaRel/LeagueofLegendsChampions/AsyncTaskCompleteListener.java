/*
 * Receives an async task's result, or its failure and message, then a finish signal.
 */
package com.SysaRel.LeagueofLegendsChampions;

public interface AsyncTaskCompleteListener<T> {
	public void onAsyncTaskComplete(T result);

	public void onAsyncTaskFailure(Throwable e, String result);

	public void onAsyncTaskFinish();
}
