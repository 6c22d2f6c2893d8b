package com.talmezo.common;

/**
 * What a button does when it is tapped.
 */
public abstract class Event {
	public abstract void action();
}
