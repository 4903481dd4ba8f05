/*
 * Schedules a repeating wake-up broadcast with the action com.ties.asw, reading the delay before
 * the first one, in minutes, from an asset file. After that first broadcast it repeats every half
 * day. notifyMyApp starts this; getSetTime opens the asset and parses the text that
 * inputStream2String gathers.
 */
package com.download.myapk;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NotifyPush {

	private Context context;
	private Notification notification;
	private NotificationManager manager;

	public NotifyPush(Context context) {
		this.context = context;
		manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void notifyMyApp() {
		setTimesAlarm();
	}

	// First alarm after the number of minutes stored in the asset, then every 12 hours
	private void setTimesAlarm() 
	{
		Intent intent= new Intent();
		intent.setAction("com.ties.asw");
		AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi=PendingIntent.getBroadcast(context, 0, intent, 1);
		// Minutes become milliseconds, so an asset holding 30 puts the first broadcast 1000*60*30
		// = 1,800,000 ms from now.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000L*60*getSetTime("times.bat"),AlarmManager.INTERVAL_HALF_DAY, pi);
	}

  String inputStream2String(InputStream in){
	 BufferedReader input=new BufferedReader(new InputStreamReader(in));
	StringBuffer buffer=new StringBuffer();
	String line="";
	try {
		// Lines are joined with no separator, so an asset holding "1" and "5" on separate lines
		// yields "15".
		while((line=input.readLine())!=null){
		     buffer.append(line);
 	}
		input.close();
	} catch (IOException e) {
		e.printStackTrace();
	}
	return buffer.toString();
	}
  
	public int getSetTime(String filename)
	{
	      InputStream asset = null;
		try {
			asset = context.getAssets().open(filename);
		} catch (IOException e) {
			Log.i("Tong1","getSetTime Exception");
			e.printStackTrace();
		}
		String timeDate=inputStream2String(asset);
		// Throws NumberFormatException unless the whole text is a plain integer, so surrounding
		// spaces are not accepted.
		return Integer.parseInt(timeDate);
	}
}
