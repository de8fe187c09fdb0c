package zenvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SStringTest
{
	@Test
	public void splitsAndCountsByItsRules()
	{
		SString st = new SString("uno;dos");
		SBoolean found = new SBoolean(false);
		assertEquals("uno", st.nextStr(";", found));
		assertTrue(found.value);
		assertEquals("dos", st.nextStr(";", found));
		assertFalse(found.value);
		assertEquals("", st.str());

		SString line = new SString("a,\"b,c\",f(d,e),[g,h],i");
		assertEquals("\"b,c\"", line.param(1, ","));
		assertEquals("f(d,e)", line.param(2, ","));
		assertEquals("[g,h]", line.param(3, ","));
		assertEquals("i", line.param(4, ","));

		assertEquals(15, new SString("'=' (=) {=} [=]=").indexOfOutsideSymbols("="));

		assertEquals("b0", SString.addString("a9", 1));
		assertEquals("100", SString.addString("99", 1));
		assertEquals(1, SString.getDifference("a9", "b0"));
		assertEquals(-1, SString.getDifference("b0", "a9"));

		assertEquals("", SString.trimString(" \t\n"));
	}

	@Test
	public void recognizesFormatsAndConvertsAccents()
	{
		assertEquals(SString.ContextFormat.RTF, new SString("{\\rtf1 hola}").getContextFormat());
		assertEquals(SString.ContextFormat.PDF, new SString("%PDF-1.4 ...").getContextFormat());
		assertEquals(SString.ContextFormat.TEXT, new SString("% hello world, a plain text").getContextFormat());
		assertEquals(SString.ContextFormat.UNKNOWN_BINARY, new SString("\u0001\u0002\u0003abcdefg").getContextFormat());

		String text = "A\u00f1o \u00e1";
		String utf8 = "A\u00c3\u00b1o \u00c3\u00a1";
		assertEquals(utf8, SString.Ascii_to_Utf8(text));
		assertEquals(text, SString.Utf8_to_Ascii(utf8));
	}
}
