package com.adventnet.nms.db.util;

import com.adventnet.nms.util.CommonUtil;
import com.adventnet.nms.util.NmsLogMgr;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * The product's database, as conf/database_params.conf names it (url, user, password). Its schema
 * and seed data are created on first use.
 */
public class RelationalAPI
{
	/**
	 * Shared by every caller; getConnection opens it again once it is closed.
	 */
	private Connection connection = null;

	/**
	 * The shared connection to the database, opened (and the database created) when first needed;
	 * null when the database cannot be reached.
	 */
	public synchronized Connection getConnection()
	{
		try
		{
			if (connection == null || connection.isClosed())
			{
				Properties params = CommonUtil.readProperties("conf/database_params.conf");
				connection = DriverManager.getConnection(params.getProperty("url"), params.getProperty("user"), params.getProperty("password", ""));
				// schema.sql runs every time the connection is opened, so its statements must
				// succeed against a database that already has the schema.
				runScript("schema.sql");
				try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM NmsUsers"))
				{
					rs.next();
					// Seed data goes in only while NmsUsers is empty, so opening the connection
					// again does not add it twice.
					if (rs.getInt(1) == 0)
					{
						runScript("seed.sql");
					}
				}
			}
		}
		catch (SQLException | IOException e)
		{
			// The failure is only logged; whatever connection holds at this point is returned,
			// null when the open itself failed.
			NmsLogMgr.MISCERR.fail("Cannot open the database", e);
		}
		return connection;
	}

	private void runScript(String name) throws SQLException, IOException
	{
		String script;
		try (InputStream in = RelationalAPI.class.getResourceAsStream(name))
		{
			script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		try (Statement st = connection.createStatement())
		{
			// Statements split at a semicolon that ends its line, so a semicolon inside a line
			// stays in its statement. Blank pieces are skipped.
			for (String sql : script.split(";\\s*\n"))
			{
				if (sql.trim().length() > 0)
				{
					st.execute(sql);
				}
			}
		}
	}
}
