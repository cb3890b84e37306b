// Stand-in for the Adjust SDK (tracking service, not usable here): events are logged.
package com.adjust.sdk;

public class AdjustEvent
{
	final String eventToken;

	public AdjustEvent(String eventToken)
	{
		this.eventToken = eventToken;
	}
}
