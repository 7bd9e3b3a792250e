/*
 * A housekeeping job that starts an application login, and the login's outcome then timestamps the
 * housekeeping record.
 */
package com.quamera.nofsdk.core;

import com.zalnovex.netspay.task.TaskManager;

public final class ApplicationLoginStarter implements HousekeepJob
{

	@Override
	public final void runJob()
	{
		TaskManager.getInstance().applicationLogin(new ApplicationLoginCallback());
	}

}
