package com.nordevik.number;

import java.sql.Connection;

/**
 * Produces one serial number string, reading and updating counters through the given connection.
 */
public interface NumberDAO {
	public String getNumber(Connection con);
}
