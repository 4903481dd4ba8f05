/*
 * Robolectric test that launches MainActivity and inspects the shadow AlarmManager, expecting one
 * RTC_WAKEUP broadcast alarm that repeats every twelve hours and first fires thirty minutes after
 * launch. A subclass then overrides getSetTime, whose result is taken as minutes, and the test
 * checks that a second call still leaves one alarm, now due that many minutes out.
 */
package com.download.myapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifyPushTest {

	@Test
	public void launchSchedulesOneRepeatingAlarm() {
		// Read before setup so trigger times can be compared against it within a five-second
		// tolerance.
		long now = System.currentTimeMillis();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		var am = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, am.getScheduledAlarms().size());
		var alarm = am.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(43200000L, alarm.getIntervalMs());
		assertEquals(now + 30 * 60000L, alarm.getTriggerAtMs(), 5000);
		assertTrue(shadowOf(alarm.operation).isBroadcast());
		assertEquals("com.ties.asw", shadowOf(alarm.operation).getSavedIntent().getAction());

		// A delay past int's range replaces the alarm.
		new NotifyPush(activity) {
			@Override
			public int getSetTime(String filename) {
				return 40000;
			}
		}.notifyMyApp();
		assertEquals(1, am.getScheduledAlarms().size());
		// 40000 minutes times 60000 is 2,400,000,000 ms, above Integer.MAX_VALUE, so the expected
		// value is built with a long literal.
		assertEquals(now + 40000 * 60000L, am.getNextScheduledAlarm().getTriggerAtMs(), 5000);
	}
}
