/*
 * A lazily created singleton that posts one app notification through the system
 * NotificationManager. Every post reuses one ID, so a new post replaces the previous one. The
 * first Context passed to getInstance is kept for all later builds, and contexts passed later are
 * ignored.
 */
package com.evbefen.driver;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper
{
	/**
	 * synchronized so two threads cannot both see a null instance and each create a helper.
	 */
	public static synchronized NotificationHelper getInstance(Context context)
	{
		if (null == instance)
		{
			instance = new NotificationHelper(context);
		}
		return instance;
	}

	private NotificationHelper(Context context)
	{
		this.context = context;
		manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void show(String content)
	{
		NotificationCompat.Builder helper = new NotificationCompat.Builder(
				context).setSmallIcon(android.R.drawable.ic_menu_view)
				.setContentTitle("Examplesoft Ltd.").setAutoCancel(true).setOnlyAlertOnce(true).setContentText(content);

		manager.cancel(NOTIFICATION_ID);
		manager.notify(NOTIFICATION_ID, helper.getNotification());
	}

	/**
	 * Same as show, except the notification also plays the sound at uri.
	 */
	public void showWithUri(String content, Uri uri)
	{
		NotificationCompat.Builder helper = new NotificationCompat.Builder(
				context).setSmallIcon(android.R.drawable.ic_menu_view)
				.setContentTitle("Examplesoft Ltd.").setAutoCancel(true).setSound(uri).setOnlyAlertOnce(true).setContentText(content);

		manager.cancel(NOTIFICATION_ID);
		manager.notify(NOTIFICATION_ID, helper.getNotification());
	}

	/**
	 * Clears every notification this app has posted, not only the one with NOTIFICATION_ID.
	 */
	public void cancelAll()
	{
		manager.cancelAll();
	}

	/**
	 * Refuses cloning, so the single instance cannot be copied.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}

	private Context context;
	private NotificationManager manager;
	private static NotificationHelper instance = null;
	/**
	 * One fixed ID shared by show and showWithUri, which is why each post replaces the last.
	 */
	private int NOTIFICATION_ID = 0x000000FF;
}
