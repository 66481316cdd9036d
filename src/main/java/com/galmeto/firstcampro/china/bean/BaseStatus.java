/*
 * Wraps one Statu value behind a getter and setter; it stays null until set.
 */
package com.galmeto.firstcampro.china.bean;

/**
 * @ClassName：BaseStatus
 */
public class BaseStatus {

	private Statu status;

	public Statu getStatus() {
		return status;
	}

	public void setStatus(Statu status) {
		this.status = status;
	}
}
