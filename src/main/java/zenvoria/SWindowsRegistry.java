package zenvoria;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class SWindowsRegistry
{
	/**
	 * Reads a REG_SZ or REG_EXPAND_SZ value with Windows' own "reg query". Returns null where the
	 * value is not set.
	 */
	public static String getKeySz(int hkey, String key, String valueName) throws Exception
	{
		String root;
		if (hkey == 0x80000002)
			root = "HKLM";
		else if (hkey == 0x80000001)
			root = "HKCU";
		else
			throw new Exception("Clave raíz no soportada: " + hkey);

		// Error text joins the output, so the one stream is read to its end before waitFor and the
		// child can't block on a full pipe.
		Process process = new ProcessBuilder("reg", "query", root + "\\" + key, "/v", valueName).redirectErrorStream(true).start();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

		// Line of the value: "    <valueName>    REG_SZ    <text>"
		String result = null;
		String line;
		while ((line = reader.readLine()) != null)
		{
			SString st = new SString(line);
			st.trim();
			// The trailing space keeps a longer value name that only starts with valueName from
			// matching.
			if (!st.hasPrefixIgnoreCase(valueName + " "))
				continue;

			for (String type : new String[] { " REG_SZ ", " REG_EXPAND_SZ " })
			{
				int i = st.indexOf(type);
				if (i >= 0)
					result = SString.trimString(st.substring(i + type.length(), st.length()));
			}
		}
		reader.close();

		// A nonzero exit gives null, whatever lines were read.
		if (process.waitFor() != 0)
			return null;
		return result;
	}
}
