/*
 * Formats dates as minute-precision strings with a numeric offset and parses them back, using one
 * shared formatter fixed to UTC.
 */
package net.pellenor.date;

public abstract class ISO8601Converter {

	static private final java.util.TimeZone tz = java.util.TimeZone.getTimeZone("UTC");
	/**
	 * SimpleDateFormat is not thread-safe, so both methods that use it are synchronized; the
	 * pattern drops seconds.
	 */
	static private final java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ");
	static {
		df.setTimeZone(tz);
	}
	
	static public synchronized String toISOString(java.util.Date date) {
		return df.format(date);
	}

	static public synchronized java.util.Date toDate(String isoDateString) {
		// Unparseable input prints a message and yields null.
		java.util.Date res = null;
		try {
			res = df.parse(isoDateString);
		} 
		catch (java.text.ParseException pe) {
			System.out.println("Date could not be converted: " + isoDateString);
		}
		return res;
	}


}
