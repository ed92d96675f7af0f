/*
 * Reads and writes NmsUsers rows, taking the shared connection from NmsUtil.relapi for each
 * statement. The three updating methods share one helper that binds the new value, the user name
 * and, only for a password change, the old password. getUserStatus doubles as the password check:
 * it returns STATUS only when both name and password match a row.
 */
package com.adventnet.nms.authentication;

import com.adventnet.nms.util.NmsUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * UserConfigAPI on the product's database.
 */
public class UserConfigAPIImpl implements UserConfigAPI
{
	public boolean changePassword(String userName, String oldPassword, String newPassword) throws SQLException
	{
		// The old password sits in the WHERE clause, so a wrong one matches no row, the update
		// count is 0 and false comes back.
		return update("UPDATE NmsUsers SET PASSWORD = ? WHERE USERNAME = ? AND PASSWORD = ?", newPassword, userName, oldPassword) > 0;
	}

	public void setPasswordAge(String userName, int days) throws SQLException
	{
		// Null as the old password tells update that this statement has only two placeholders.
		update("UPDATE NmsUsers SET PASSWORDAGE = ? WHERE USERNAME = ?", Integer.valueOf(days), userName, null);
	}

	public void setUserStatus(String userName, String status) throws SQLException
	{
		update("UPDATE NmsUsers SET STATUS = ? WHERE USERNAME = ?", status, userName, null);
	}

	public String getUserStatus(String userName, String password) throws SQLException
	{
		try (PreparedStatement ps = NmsUtil.relapi.getConnection().prepareStatement("SELECT STATUS FROM NmsUsers WHERE USERNAME = ? AND PASSWORD = ?"))
		{
			ps.setString(1, userName);
			ps.setString(2, password);
			try (ResultSet rs = ps.executeQuery())
			{
				// A wrong name or a wrong password matches no row and gives null.
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	private int update(String sql, Object value, String userName, String oldPassword) throws SQLException
	{
		try (PreparedStatement ps = NmsUtil.relapi.getConnection().prepareStatement(sql))
		{
			ps.setObject(1, value);
			ps.setString(2, userName);
			if (oldPassword != null)
			{
				ps.setString(3, oldPassword);
			}
			return ps.executeUpdate();
		}
	}
}
