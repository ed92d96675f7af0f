/*
 * Answers group queries from the NmsUserGroups table. Both public methods pass their SELECT to one
 * helper, which binds the group name when one is given and collects the first column of every row
 * in the order the query sorts them. Any SQL error becomes an AuthorizationException carrying the
 * same message.
 */
package com.adventnet.nms.authentication;

import com.adventnet.nms.util.NmsUtil;
import com.adventnet.security.authorization.AuthorizationAdmin;
import com.adventnet.security.authorization.AuthorizationException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Vector;

/**
 * AuthorizationAdmin on the product's database: its groups and their users.
 */
public class NmsAuthAdminAPI implements AuthorizationAdmin
{
	public Vector getAllGroups() throws AuthorizationException
	{
		// DISTINCT is there because GROUPNAME repeats across the table's user rows. Null tells
		// query that this statement has no placeholder to bind.
		return query("SELECT DISTINCT GROUPNAME FROM NmsUserGroups ORDER BY GROUPNAME", null);
	}

	public Collection getUsers(String group) throws AuthorizationException
	{
		return query("SELECT USERNAME FROM NmsUserGroups WHERE GROUPNAME = ? ORDER BY USERNAME", group);
	}

	private Vector query(String sql, String group) throws AuthorizationException
	{
		Vector names = new Vector();
		try (PreparedStatement ps = NmsUtil.relapi.getConnection().prepareStatement(sql))
		{
			// Null means the statement has no placeholder. getUsers always passes its group here
			// to fill the single ? in its query.
			if (group != null)
			{
				ps.setString(1, group);
			}
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
				{
					names.addElement(rs.getString(1));
				}
			}
		}
		catch (SQLException e)
		{
			throw new AuthorizationException(e.getMessage());
		}
		return names;
	}
}
