/*
 * Refreshes a home-screen widget with the current free champion rotation each time the widget host
 * calls onUpdate. It downloads a text file over HTTPS, reads it byte by byte into a buffer, and
 * splits it on spaces into up to ten champion numbers. Each number is mapped to a drawable named
 * freechamp plus the number plus one and set into one of ten image slots, and every slot opens the
 * main activity when tapped. Any failure along the way ends the update quietly, so the widget
 * keeps whatever it showed before.
 */
package com.SysaRel.LeagueofLegendsChampions;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.RemoteViews;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class FreeWeekWidget extends AppWidgetProvider {

   @Override
   public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
	   
	   try{
	   	//initialize
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.freeweekwidget);
		
		//connect to site
		URL url = new URL("https://champions.example/leagueoflegends/champions/freeweek.txt");
		// Connect timeout is 5 seconds and read timeout 10 seconds; exceeding either throws
		// SocketTimeoutException, which the catch below turns into an early return.
		URLConnection ucon = url.openConnection();
        ucon.setConnectTimeout(5000);
        ucon.setReadTimeout(10000);
		HttpsURLConnection conn = (HttpsURLConnection) ucon;
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
		conn.connect();
		
		InputStream is = conn.getInputStream();
		BufferedInputStream bis = new BufferedInputStream(is);

		// The buffer starts at 50 bytes and grows as bytes are appended, so the file may be any
		// length.
		ByteArrayBuffer baf = new ByteArrayBuffer(50);
		int current = 0;
		// read() returns -1 only at end of stream, so the whole response body is collected before
		// parsing.
		while ((current = bis.read()) != -1) {
			baf.append((byte) current);
		}

		// Bytes are decoded with the platform default charset; the content is expected to be ASCII
		// digits and spaces.
		String freeWeekString = new String(baf.toByteArray());

		int[] champIndex = new int[10];
		String delimiter = " ";
		String[] indexes;
		// trim drops leading and trailing whitespace before splitting on single spaces, e.g. "3 17
		// 42" gives three tokens; two adjacent spaces would produce an empty token that parseInt
		// rejects.
		indexes = freeWeekString.trim().split(delimiter);
		for (int i = 0; i < indexes.length && i < champIndex.length; i++) {
			// Entries after the first ten are left out. A non-numeric token throws
			// NumberFormatException, and the catch-all below ends the update with no change to
			// the widget.
			champIndex[i] = Integer.parseInt(indexes[i]);
			// Indexes at or beyond the champion count become -1, which the drawable lookup below
			// turns into freechamp0.
			if (champIndex[i] >= LeagueofLegendsChampionsActivity.NUM_OF_CHAMPIONS) {
				champIndex[i] = -1;//unknown champion index
			}
		}

		//close streams
		is.close();
		bis.close();
		
		Resources res = context.getResources();
		
		Intent intent = new Intent(context,LeagueofLegendsChampionsActivity.class);
		
		// One PendingIntent with request code 0 and no flags is shared by all ten slots.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		// The name is built from the index plus one, so index 3 looks up freechamp4; slots with no
		// token keep the array default 0 and show freechamp1. getIdentifier returns 0 when no
		// drawable has that name.
		remoteViews.setImageViewResource(R.id.freechampwidget1, res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/freechamp" + (champIndex[0]+1), null, null));
		remoteViews.setImageViewResource(R.id.freechampwidget2, res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/freechamp" + (champIndex[1]+1), null, null));
		remoteViews.setImageViewResource(R.id.freechampwidget3, res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/freechamp" + (champIndex[2]+1), null, null));
		remoteViews.setImageViewResource(R.id.freechampwidget4, res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/freechamp" + (champIndex[3]+1), null, null));
		remoteViews.setImageViewResource(R.id.freechampwidget5, res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/freechamp" + (champIndex[4]+1), null, null));
		remoteViews.setImageViewResource(R.id.freechampwidget6, res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/freechamp" + (champIndex[5]+1), null, null));
		remoteViews.setImageViewResource(R.id.freechampwidget7, res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/freechamp" + (champIndex[6]+1), null, null));
		remoteViews.setImageViewResource(R.id.freechampwidget8, res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/freechamp" + (champIndex[7]+1), null, null));
		remoteViews.setImageViewResource(R.id.freechampwidget9, res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/freechamp" + (champIndex[8]+1), null, null));
		remoteViews.setImageViewResource(R.id.freechampwidget10, res.getIdentifier("com.SysaRel.LeagueofLegendsChampions:drawable/freechamp" + (champIndex[9]+1), null, null));
		remoteViews.setOnClickPendingIntent(R.id.freechampwidget1, pendingIntent);
		remoteViews.setOnClickPendingIntent(R.id.freechampwidget2, pendingIntent);
		remoteViews.setOnClickPendingIntent(R.id.freechampwidget3, pendingIntent);
		remoteViews.setOnClickPendingIntent(R.id.freechampwidget4, pendingIntent);
		remoteViews.setOnClickPendingIntent(R.id.freechampwidget5, pendingIntent);
		remoteViews.setOnClickPendingIntent(R.id.freechampwidget6, pendingIntent);
		remoteViews.setOnClickPendingIntent(R.id.freechampwidget7, pendingIntent);
		remoteViews.setOnClickPendingIntent(R.id.freechampwidget8, pendingIntent);
		remoteViews.setOnClickPendingIntent(R.id.freechampwidget9, pendingIntent);
		remoteViews.setOnClickPendingIntent(R.id.freechampwidget10, pendingIntent);
		// The same RemoteViews is applied to every widget id passed in, and only after all slots
		// are set.
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
	   }catch(IllegalArgumentException ex){
           return;
       }catch(SocketTimeoutException ex){
           return;
       }catch(OutOfMemoryError ex){

       }catch(Exception e){

       }
	   
   }

}
