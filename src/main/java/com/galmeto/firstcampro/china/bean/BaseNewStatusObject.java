/*
 * Wraps one NewStatus value behind a getter and setter; it stays null until set.
 */
package com.galmeto.firstcampro.china.bean;

public class BaseNewStatusObject {

	private NewStatus status;

	public NewStatus getStatus() {
		return status;
	}

	public void setStatus(NewStatus status) {
		this.status = status;
	}
}
