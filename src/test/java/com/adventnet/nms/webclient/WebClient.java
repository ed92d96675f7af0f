/*
 * Drives the running web client over HTTP for the tests. get and post both go through request,
 * which sends the stored session cookie, does not follow redirects, stores any cookies from the
 * response and returns the body, error pages included. The static helpers bypass HTTP and use
 * NmsUtil.relapi directly, to reset and read NmsUsers rows.
 */
package com.adventnet.nms.webclient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.adventnet.nms.util.NmsUtil;

/**
 * A browser for the web tests: keeps the session cookie and reads each page of the web client
 * started by jetty:start.
 */
public class WebClient
{
	/**
	 * The port comes from the webclient.port system property, with 18080 as the default.
	 */
	public static final String BASE = "http://localhost:" + System.getProperty("webclient.port", "18080");
	private final CookieManager cookies = new CookieManager();

	public String get(String path) throws IOException
	{
		return request(path, null);
	}

	/** Posts the form fields given as name, value, name, value... */
	public String post(String path, String... fields) throws IOException
	{
		StringBuffer body = new StringBuffer();
		for (int i = 0; i < fields.length; i += 2)
		{
			// Only values are URL-encoded; names are sent as given. For example, "a", "1 2"
			// becomes a=1+2.
			body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		return request(path, body.toString());
	}

	public String login(String user, String password) throws IOException
	{
		return post("/login.do", "userName", user, "password", password);
	}

	private String request(String path, String body) throws IOException
	{
		URL url = new URL(BASE + path);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		// Redirects are not followed, so a test receives the redirect response itself, such as the
		// forward after a login.
		con.setInstanceFollowRedirects(false);
		// Only the first stored cookie is sent, as its name=value text.
		String cookie = cookies.getCookieStore().getCookies().isEmpty() ? null : cookies.getCookieStore().getCookies().get(0).toString();
		if (cookie != null)
		{
			con.setRequestProperty("Cookie", cookie);
		}
		if (body != null)
		{
			// Enabling output makes HttpURLConnection send a POST instead of a GET.
			con.setDoOutput(true);
			try (OutputStream out = con.getOutputStream())
			{
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		try
		{
			// getHeaderFields sends the request if it has not been sent yet, and any Set-Cookie it
			// carries goes into the store for the next request.
			cookies.put(url.toURI(), con.getHeaderFields());
		}
		catch (java.net.URISyntaxException e)
		{
			throw new IOException(e);
		}
		// Codes of 400 and up read the error stream. That stream can be null, and then the body is
		// an empty string.
		InputStream in = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
		return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Gives the seed user guest back its seeded password and status. */
	public static void resetGuest() throws SQLException
	{
		// Puts back password guest, status new and age 0. Status new makes LoginAction send guest
		// to the password page again.
		try (PreparedStatement ps = NmsUtil.relapi.getConnection().prepareStatement("UPDATE NmsUsers SET PASSWORD = ?, STATUS = ?, PASSWORDAGE = ? WHERE USERNAME = ?"))
		{
			ps.setString(1, "guest");
			ps.setString(2, "new");
			ps.setInt(3, 0);
			ps.setString(4, "guest");
			ps.executeUpdate();
		}
	}


	/** A column of a user's row in the database. */
	public static String user(String user, String column) throws SQLException
	{
		// The column name is joined into the SQL text, since a placeholder can only stand for a
		// value.
		try (PreparedStatement ps = NmsUtil.relapi.getConnection().prepareStatement("SELECT " + column + " FROM NmsUsers WHERE USERNAME = ?"))
		{
			ps.setString(1, user);
			try (ResultSet rs = ps.executeQuery())
			{
				rs.next();
				return rs.getString(1);
			}
		}
	}
}
