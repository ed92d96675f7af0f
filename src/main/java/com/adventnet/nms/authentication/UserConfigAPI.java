package com.adventnet.nms.authentication;

import java.sql.SQLException;

/**
 * Changes the settings of a user.
 */
public interface UserConfigAPI
{
	/**
	 * Changes the user's password when the old one matches; true when it was changed.
	 */
	boolean changePassword(String userName, String oldPassword, String newPassword) throws SQLException;

	/**
	 * Sets the number of days after which the user's password expires; 0 for never.
	 */
	void setPasswordAge(String userName, int days) throws SQLException;

	/**
	 * Sets the user's status. LoginAction treats exactly "enabled" as a full login and sends any
	 * other status to the password page.
	 */
	void setUserStatus(String userName, String status) throws SQLException;

	/**
	 * The user's status when the password is the user's, else null.
	 */
	String getUserStatus(String userName, String password) throws SQLException;
}
