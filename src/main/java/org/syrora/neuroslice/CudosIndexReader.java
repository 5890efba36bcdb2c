package org.syrora.neuroslice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Reads a text file of sections: a section starts at a [Name] line and holds the lines after it,
 * blank lines included. The whole stream is read in the constructor.
 */
public class CudosIndexReader {

	Vector<String> sectionNames = new Vector<String>();

	Map<String, Vector<String>> sections = new HashMap<String, Vector<String>>();

	public CudosIndexReader(InputStream is) {
		BufferedReader r = new BufferedReader(new InputStreamReader(is));
		Vector<String> lines = null;
		try {
			for (String s = r.readLine(); s != null; s = r.readLine()) {
				if (s.startsWith("[") && s.endsWith("]")) {
					lines = new Vector<String>();
					sectionNames.add(s.substring(1, s.length() - 1));
					sections.put(sectionNames.lastElement(), lines);
				} else if (lines != null)
					lines.add(s);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String[] getSectionNames() {
		return sectionNames.toArray(new String[0]);
	}

	public String[] getStringsInSection(String section) {
		return sections.get(section).toArray(new String[0]);
	}

	public String[] getStringsInSectionStripBlanks(String section) {
		Vector<String> v = new Vector<String>();
		for (String s : sections.get(section))
			if (s.trim().length() > 0)
				v.add(s);
		return v.toArray(new String[0]);
	}

	/**
	 * Splits the section's key=value lines at the first '='.
	 */
	public Map<String, String> getMapFromSection(String section) {
		Map<String, String> m = new HashMap<String, String>();
		for (String s : sections.get(section)) {
			int eq = s.indexOf('=');
			if (eq > 0)
				m.put(s.substring(0, eq), s.substring(eq + 1));
		}
		return m;
	}
}
