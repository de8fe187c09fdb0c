/*
 * Wraps a single mutable StringBuffer with parsing and editing helpers, plus static utilities for
 * plain Strings. The nextStr family reads tokens off the front of the buffer, so repeated calls
 * walk through the text and leave only the unread rest. Searches come in plain, case-insensitive
 * and "outside symbols" forms; the last skips anything inside quotes or inside (), [] or {}. File
 * loading, saving and the byte methods treat each char as one byte, and getContextFormat sniffs
 * the content to pick PDF, RTF, binary or text handling.
 */
package zenvoria;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

public class SString

{
/**
 * The only state. Every instance method reads or changes it, and exchangeText swaps it with
 * another instance, so no method may keep a reference to it across calls.
 */
StringBuffer text;

public SString()
{
text=new StringBuffer();
}

public SString(String str)
{
if(str==null)
	text=new StringBuffer();
else
	text=new StringBuffer(str);
}

public void append(String Str)
{
if(Str!=null)
	text.append(Str);
}

public void append(byte[] bytes)
{
int i;
int asc;
for(i=0;i<bytes.length;i++)
	{
	// Bytes are signed, so -1 becomes 255. Each byte therefore maps to a char from 0 to 255.
	asc=bytes[i];
	if(asc<0)
		asc=256+asc;
	text.append((char)asc);
	}

}

public byte[] getBytes()
{
// The cast keeps only the low 8 bits, so text built by append(byte[]) round-trips exactly, while
// chars above 255 lose their high bits.
byte[] result=new byte[text.length()];
int i;
for(i=0;i<text.length();i++)
	result[i]=(byte)text.charAt(i);

return(result);
}

public void appendChar(char c)
{
text.append(c);
}

public char charAt(int i)
{
// An out-of-range index returns char 0 instead of throwing.
try{ 
return(text.charAt(i));
}catch(Exception e) {}
return((char)0);
}

public void trim()
{
boolean cont=true;

do
{
		// Removes chars at or below ' ' one at a time from the front, then from the back. An empty
		// or all-blank buffer ends empty.
		if (text.length()==0)
		{ 
		cont=false;
		}
		else
			if (text.charAt(0)<=' ')
				{
				text.delete(0,1);
				}
			else
				cont=false;
}while(cont);

cont=true;
do 
{
		if (text.length()==0) 
			cont=false;
		else
			{
			int l=text.length();
			if (text.charAt(l-1)<=' ')
				{
				text.delete(l-1,l);
				}
			else
				cont=false;
			}
}while(cont);
}

public void blank()
{
text.delete(0,text.length());
}

public void assign(SString Buffer)
{
blank();
text.append(Buffer.str());
}

public void assign(String tex)
{
blank();
if(tex!=null)
	text.append(tex);
}

public void assign(char ch)
{
blank();
text.append(""+ch);
}

public void delete(int Desde,int Hasta)
{
try
{
// The end index is clamped to the length; any other invalid range is swallowed and leaves the text
// unchanged.
if(Hasta>text.length())
	Hasta=text.length();
text.delete(Desde,Hasta);
}
catch(Exception e)
	{
	}
}


public void deleteBetweenIncluding(String from,String to)
{
// Deletes from the first `from` through the first `to` after it, both included. Example: "a<x>b"
// with "<" and ">" gives "ab". If either is missing, nothing changes.
int i1=text.indexOf(from);
int i2;
if(i1>=0)
	{
	i2=indexOf(to,i1+from.length());
	if(i2>i1)
		text.delete(i1,i2+to.length());
	}

}


public String substring(int desde,int hasta)
{
if(hasta>text.length())
	hasta=text.length();
// Invalid or empty ranges give "" instead of throwing.
if(hasta>desde && desde>=0 && hasta<=text.length())
	return(text.substring(desde,hasta));
return("");
}


public void clear()
{
text=new StringBuffer();
}

public boolean matches(String st)
{
return(text.toString().matches(st));
}

public void insert(String Patron,int Posicion)
{
text.insert(Posicion,Patron);
}

public void insert(SString Patron,int Posicion)
{
text.insert(Posicion,Patron.str());
}

public int extractBetween(String Patron1,String Patron2,SString TextoInterno)
{
TextoInterno.clear();
// Returns the start of Patron1, or -1. Example: "ab[cd]ef" with "[" and "]" sets TextoInterno to
// "cd", leaves "abef" and returns 2. When Patron2 is missing it still returns the position, but
// TextoInterno stays empty and the text is unchanged.
int i1=text.indexOf(Patron1);
int i2;
if(i1>=0)
	{
	i2=text.indexOf(Patron2,i1+Patron1.length());
	if(i2>i1)
		{
		TextoInterno.assign(text.substring(i1+Patron1.length(),i2));
		text.delete(i1,i2+Patron2.length());
		}
	}

return(i1);
}

public int extractRemoveOutsideSymbols(String Patron1,String Patron2,SString TextoInterno)
{
TextoInterno.clear();
// Same as extractBetween, but both delimiters must lie outside quotes and brackets.
int i1=indexOfOutsideSymbols(Patron1);
int i2;
if(i1>=0)
	{
	i2=indexOfOutsideSymbols(Patron2,i1+Patron1.length());
	if(i2>i1)
		{
		TextoInterno.assign(text.substring(i1+Patron1.length(),i2));
		text.delete(i1,i2+Patron2.length());
		}
	}

return(i1);
}

public String extractBetweenPatterns(String patron1,String patron2,boolean remove)
{
// Returns the inner text, or null when either delimiter is not found outside symbols. The
// delimited span is deleted only when remove is true.
int i1=indexOfOutsideSymbols(patron1);
if(i1>=0)
{
	int i2=indexOfOutsideSymbols(patron2,i1+patron1.length());
	if(i2>i1)
	{
		String result=text.substring(i1+patron1.length(),i2);
		if(remove)
			text.delete(i1,i2+patron2.length());
		return(result);
	}
}

return(null);
}

public String nextStr(String divider,SBoolean found)
{
// Returns the text before the first divider and deletes it along with the divider. Example:
// "a,b,c" gives "a" and leaves "b,c". With no divider it returns the whole rest and empties the
// buffer; found reports which case happened.
int i=indexOf(divider);
String res="";
if(i>=0)
	{
	res=text.substring(0,i);
	text.delete(0,i+divider.length());
	if(found!=null)
		found.value=true;
	}
else
	{
	res=text.toString();
	blank();
	if(found!=null)
		found.value=false;
	}
return(res);
}

public String nextStr(String divider)
{
int i=indexOf(divider);
String res="";
if(i>=0)
	{
	res=text.substring(0,i);
	text.delete(0,i+divider.length());
	}
else
	{
	res=text.toString();
	blank();
	}
return(res);
}

public String nextStr(String divider,int count)
{
String result=null;
int i;
// Consumes count tokens and returns the last one read; a count of zero or less returns null.
for(i=0;i<count;i++)
	result=nextStr(divider,null);

return(result);
}


public String nextStr(char divider)
{
String divider1=""+divider;
return(nextStr(divider1,null));
}


public String nextStrOutsideSymbols(String divider)
{
// An empty buffer returns "" at once.
if(text.length()==0)
	return("");

int i=indexOfOutsideSymbols(divider);
String res="";
if(i>=0)
	{
	res=text.substring(0,i);
	text.delete(0,i+divider.length());
	}
else
	{
	res=text.toString();
	blank();
	}
return(res);
}

public String nextStrLine(int maxLength)
{
int i;
// Shorter text is returned whole. Otherwise it cuts at the last space before maxLength and drops
// that space. Example: "hello world" with maxLength 8 finds the space at 5, returns "hello" and
// leaves "world". With no space it cuts hard at maxLength and adds "-".
if(text.length()<maxLength)
	{
	String st=text.toString();
	clear();
	return(st);
	}

for(i=maxLength-1;i>=0;i--)
	{
	if(text.charAt(i)==' ')
		{
		String st=text.substring(0,i);
		text.delete(0,i+1);
		return(st);
		}
	}
String st=text.substring(0,maxLength)+"-";
text.delete(0, maxLength);
return(st);
}

public int indexOfIgnoreCase(String s,int Desde)
{
int x;
int y;

// Naive scan comparing upper-cased chars; a match is reported once the last pattern char matches.
// An empty pattern never matches and gives -1.
for(x=Desde; x<= (text.length()-s.length()); x++)
	{
	for(y=0; y<s.length() && Character.toUpperCase(text.charAt(x+y))==Character.toUpperCase(s.charAt(y)); y++)
		if(y==(s.length()-1))
			return(x);
	}

return(-1);
}

public int indexOfIgnoreCase(String s)
{
return(indexOfIgnoreCase(s,0));
}

public int indexOf(String s)
{
return(text.indexOf(s));
}


public int indexOfLast(char c)
{
int i;
for(i=text.length()-1; i>=0; i--)
	if(text.charAt(i)==c)
		return(i);
return(-1);
}

public int indexOf(char c)
{
int i;
for(i=0; i<text.length(); i++)
	if(text.charAt(i)==c)
		return(i);
return(-1);
}



public int indexOf(String s,int from)
{
return(text.indexOf(s,from));
}

public int indexOfOutsideSymbols(String s)
{
return(indexOfOutsideSymbols(s,0));
}


public int indexOfOutsideSymbols(String pattern,int from)
{
// One pass keeps the open quote char (' ' means none) and depth counters for (), [] and {}. A
// quote closes only on the same char, and brackets inside quotes are ignored. The current char
// updates this state before the match test, so a ')' that brings the depth back to zero can match
// while a top-level '(' cannot. Example: "f(a,b),c" with "," skips index 3 at depth 1 and returns
// 6.
char quote=' ';
char ch0=pattern.charAt(0);
char ch;
int i;
int par=0;
int bra=0;
int cur=0;
// Stops where the pattern still fits, so text.charAt(i+x) below stays in range.
int max=text.length()-pattern.length()+1;

i=from;
while(i<max)
	{
	ch=text.charAt(i);
	switch(ch)
		{
		case '\'':
		case '"':
			if(quote==' ')
				quote=text.charAt(i);
			else
				if(quote==text.charAt(i))
					quote=' ';
		}
	if(quote==' ')		
		switch(ch)
			{
			case '(': par++;break;
			case ')': par--;break;
			case '[': bra++;break;
			case ']': bra--;break;
			case '{': cur++;break;
			case '}': cur--;break;
			}
	if(par==0 && bra==0 && cur==0 && quote==' ')
		{
		if(ch0==ch)
			{
			boolean ok=true;
			int x;

			//Recorrido de posiciones siguientes
			for(x=1; x<pattern.length(); x++)
				if(pattern.charAt(x)!=text.charAt(i+x))
					{
					ok=false;
					break;
					}
		
			//Si llega al final sin salir, se cumplio la condicion
			if(ok)
				return(i);
			}
		}
	i++;
	}

return(-1);
}


public boolean isOutsideSymbols(int index)
{
// A negative index counts as outside. Otherwise the same state machine replays the chars before
// index; the char at index itself is not included.
if(index<0)
	return(true);
char quote=' ';
int i;
int par=0;
int bra=0;
int cur=0;


for(i=0;i<index;i++)
	{
	switch(text.charAt(i))
		{
		case '\'':
		case '"':
			if(quote==' ')
				quote=text.charAt(i);
			else
				if(quote==text.charAt(i))
					quote=' ';
		}
	if(quote==' ')		
		switch(text.charAt(i))
			{
			case '(': par++;break;
			case ')': par--;break;
			case '[': bra++;break;
			case ']': bra--;break;
			case '{': cur++;break;
			case '}': cur--;break;
			}
	}

if((par==0 && bra==0 && cur==0 && quote==' '))
	return(true);
else
	return(false);
}

public int indexOfIgnoreCaseLast(String s)
{
int i=-1;
int i1=0;
do
	{
	// Each search resumes after the previous match, so matches never overlap; the start of the
	// last one is returned.
	i1=indexOfIgnoreCase(s,i1);
	if(i1>=0)
		{
		i=i1;
		i1+=s.length();
		}
	}
while(i1>=0);

return(i);
}

public int indexOfBackwards(String s)
{
int i=-1;
int ui=0;

while(ui>=0)
	{
	// Same forward walk as indexOfIgnoreCaseLast, but case-sensitive.
	ui=text.indexOf(s,ui);
	if(ui>=0)
		i=ui;
	if(ui>=0)
		ui+=s.length();
	}
return(i);
}


public String str()
{
if(text.length()==0)
	return("");
return(text.toString());
}


public String toString()
{
return(str());
}

public String strNull()
{
// Unlike str(), an empty buffer gives null.
if(text.length()==0)
	return(null);
return(text.toString());
}

public int length()
{
return(text.length());
}


public void replace(int index,char ch)
{
// Inserts ch and then deletes the old char that was pushed to index+1, which overwrites in place;
// index must be below the length.
text.insert(index,ch);
index++;
text.delete(index,index+1);
}

public void toUpperCase()
{
assign(text.toString().toUpperCase());
}

public void toLowerCase()
{
assign(text.toString().toLowerCase());
}


public void toUpperLowerCase()
{
boolean convert=true;

// Lowercases everything, then uppercases the first char and each char after a space or '/'.
// Example: "JOHN o/BRIEN" becomes "John O/Brien".
assign(text.toString().toLowerCase());
for(int i=0; i<text.length(); i++)
	{
	if(convert)
		replace(i,Character.toUpperCase(text.charAt(i)));
	convert=false;
	switch(text.charAt(i))
		{
		case ' ':
		case '/':
			convert=true;
		}
	}
}


public String loadFromFile(String archivo)
{
int i;
try
{
// Each byte (0 to 255) becomes one char. Returns null on success or the exception text on failure;
// because the buffer was cleared first, a failed read leaves partial content.
clear();
FileInputStream infile=new FileInputStream(archivo);

i=infile.read();
while(i!=-1)
	{
	appendChar((char)i);
	i=infile.read();
	}

infile.close();
return(null);
}

catch(IOException e)
{
return(e.toString());
}

}


public String saveToFile(String archivo)
{
try
{
FileOutputStream outfile=new FileOutputStream(archivo);
int i;
for(i=0;i<length();i++)
	outfile.write(charAt(i));

outfile.close();
return(null);
}
catch(IOException e)
{
return(e.toString());
}
}


public void exchangeText(SString source)
{
StringBuffer sb;

//Swap text buffers.
sb=text;
// Swaps the buffers without copying, so each object then holds the other's text.
this.text=source.text;
source.text=sb;
}


public void replaceText(String source,String bythis)
{
int i=0;

do
{
	i=text.indexOf(source,i);
	if(i>=0)
		{
		text.delete(i,i+source.length());
		this.insert(bythis,i);
		// The search resumes after the inserted text, so a replacement that contains source is not
		// replaced again.
		i+=bythis.length();
		}
}while(i>=0);
}


public boolean hasPrefix(String pattern)
{
if(pattern==null)
	return(false);
// A null or empty pattern, or an empty text, is never a prefix.
if(text.length()==0)
	return(false);
if(pattern.length()>text.length())
	return(false);
if(pattern.length()==0)
	return(false);
for(int i=0; i<pattern.length(); i++)
	{
	if(text.charAt(i)!=pattern.charAt(i))
		return(false);
	}
return(true);
}


public boolean hasPrefixIgnoreCase(String pattern)
{
if(pattern==null)
	return(false);
if(text.length()==0)
	return(false);
if(pattern.length()>text.length())
	return(false);
if(pattern.length()==0)
	return(false);
for(int i=0; i<pattern.length(); i++)
	{
	if(Character.toUpperCase(text.charAt(i))!=Character.toUpperCase(pattern.charAt(i)))
		return(false);
	}
return(true);
}


public void removePrefixToEndOfLine(String prefix,boolean respectSymbols)
{
int i=0;

do
{
	// Deletes each prefix up to and including its line break, where "\r\n" or "\n\r" count as one
	// break, or to the end when no break follows. Example: "a //c\nb" with "//" becomes "a b". A
	// "\r" is looked for only when no "\n" follows.
	if(respectSymbols)
		i=indexOfOutsideSymbols(prefix,i);
	else
		i=indexOf(prefix,i);
	if(i>=0)
		{
		int x;
		
		//Find endline.
		if(respectSymbols)
			{
			x=indexOfOutsideSymbols("\n",i+1);
			if(x<0)
				x=indexOfOutsideSymbols("\r",i+1);
			}
		else
			{
			x=indexOf("\n",i+1);
			if(x<0)
				x=indexOf("\r",i+1);
			}
		
		// When the break is the last char this branch is skipped, so that final break is kept.
		if(x>0 && (x+1)<length() )
			{
			if(charAt(x)=='\r' && charAt(x+1)=='\n')
				x++;
			else
				if(charAt(x)=='\n' && charAt(x+1)=='\r')
					x++;
			x++;
			}

		if(x<=0)
			x=length();
		
		//Delete from prefix to endline.
		delete(i,x);
		}
}while(i>=0);
}



public void replaceCharacter(char ch1, char ch2)
{
for(int i=0; i<text.length(); i++)
	{
	if(text.charAt(i)==ch1)
		{
		text.insert(i,ch2);
		text.delete(i+1,i+2);
		}
	}
}


public String param(int position,String separator)
{
// Tokenizes a copy, so this text stays unchanged, and returns the token at the zero-based
// position. Example: "a,(b,c),d" at position 1 with "," gives "(b,c)"; past the end it gives "".
SString line=new SString(text.toString());
String result=null;
for(int i=0; i<=position; i++)
	result=line.nextStrOutsideSymbols(separator);
return(result);
}


public String param(int position,String separator,String removeChars)
{
return(removeCharacters(param(position,separator),removeChars));
}




/**
 * PDF when the text starts with "%PDF" and is longer than 4 chars.
 */
public int getContextFormat()
{
// Beyond the documented PDF test, RTF needs more than 8 chars beginning "{\rtf". Anything else is
// binary-sniffed, and TEXT is the fallback.
if(text.length()>4 && 
	text.charAt(0)=='%' && 
	text.charAt(1)=='P' && 
	text.charAt(2)=='D' && 
	text.charAt(3)=='F')
	return(ContextFormat.PDF);

if(text.length()>8 && 
	text.charAt(0)=='{' && 
	text.charAt(1)=='\\' && 
	text.charAt(2)=='r' && 
	text.charAt(3)=='t' && 
	text.charAt(4)=='f')
	return(ContextFormat.RTF);

if(formatIsBinary())
	return(ContextFormat.UNKNOWN_BINARY);

return(ContextFormat.TEXT);
}


public static class ContextFormat
{
public static final int TEXT=1;
public static final int RTF=2;
/**
 * TEXT and RTF sit below this base, while UNKNOWN_BINARY (equal to it) and PDF are at or above it.
 */
public static final int BASE_NOT_TEXT=1000;
public static final int UNKNOWN_BINARY=1000;
public static final int PDF=1001;
}


private boolean formatIsBinary()
{
// Only the first 100 chars are examined. Chars below 32 other than newline, carriage return and
// tab, and chars above 127, are counted as controls.
final int LIMIT_SIZE_TEXT=100;
int max=text.length();

if(max>LIMIT_SIZE_TEXT)
	max=LIMIT_SIZE_TEXT;

int controls=0;
char c;
for(int i=0; i<max; i++)
	{
	c=text.charAt(i);
	if(c!='\n' && c!='\r' && c!='\t')
		{
		int code=c;
		if(code>127 || code<32)
			controls++;
		}
	}

if(text.length()==0)
	return(false);
// Binary means controls exceed a tenth of the examined length, using integer division. For 100
// chars, 11 controls is binary and 10 is not; under 10 chars a single control is enough.
if(controls>(max/10))
	return(true);
return(false);
}


public void convertRTFToPlain()
{
if(getContextFormat()!=ContextFormat.RTF)
	return;

try
{
//Create a StyledDocument from the RTF document.
ByteArrayInputStream inpStr=new ByteArrayInputStream(text.toString().getBytes("ISO-8859-1"));
RTFEditorKit rtf=new RTFEditorKit();
Document doc=rtf.createDefaultDocument();
rtf.read(inpStr,doc,0);
// Replaces the RTF source with the parsed document's plain text.
assign(doc.getText(0,doc.getLength()));
}
catch(Exception e) 
{
//Nothing to do.
}
}


public static String Utf8_to_Ascii(String st)
{
if(st==null)
	return(null);
SString result=new SString(st);
int i=0;
int c;
char r;

// Scans right to left from the second-to-last char, so a char always follows and deletions never
// shift unvisited positions. Each char 195 is deleted, and the char after it is mapped through the
// table or else kept as it is.
for(i=result.length()-2;i>=0;i--)
	{
	c=result.charAt(i);
	if(c==195)
		{
		result.delete(i,i+1);
		c=result.charAt(i);
		r=(char)c;
		switch(c)
			{
			case 145: r='\u00d1';break;
			case 161: r='\u00e1';break;
			case 169: r='\u00e9';break;
			case 173: r='\u00ed';break;
			case 177: r='\u00f1';break;
			case 179: r='\u00f3';break;
			case 186: r='\u00fa';break;
			}
		result.replace(i,r);
		}
	}
return(result.str());
}

/**
 * Works the opposite way: turns each accented char of the table into char 195 followed by the
 * mapped char.
 */
public static String Ascii_to_Utf8(String st)
{
if(st==null)
	return(null);
SString result=new SString(st);
int i=0;
int c;
char r;

// Right to left, so inserting the extra char never shifts unvisited positions.
for(i=result.length()-1;i>=0;i--)
	{
	c=result.charAt(i);
		r=(char)c;
		switch(c)
			{
			case 209: r='\u0091';break;
			case 225: r='\u00a1';break;
			case 233: r='\u00a9';break;
			case 237: r='\u00ad';break;
			case 241: r='\u00b1';break;
			case 243: r='\u00b3';break;
			case 250: r='\u00ba';break;
			}
	// r differs only for chars in the table; each becomes two chars, char 195 followed by the
	// mapped one.
	if(r!=c)
		{
		result.replace(i,r);
		result.insert("\u00c3",i);
		}
	}
return(result.str());
}


public static String removeCharacters(String text,String removeChars)
{
// For each char in removeChars, deletes every occurrence scanning backwards so no char is skipped.
// A null text gives ""; a null removeChars leaves the text as it is.
SString result=new SString(text);
int i1;
int i2=0;
if(removeChars!=null)
	for(i1=0;i1<removeChars.length();i1++)
		for(i2=result.length()-1;i2>=0;i2--)
			{
			if(result.charAt(i2)==removeChars.charAt(i1))
				result.delete(i2,i2+1);
			}

return(result.str());
}


public static boolean isClear(String texto)
{
if(texto==null)
	return(true);
if(texto.length()==0)
	return(true);
return(false);
}


public static boolean hasChar(String texto)
{
if(texto==null)
	return(false);
if(texto.length()==0)
	return(false);
return(true);
}


public static boolean equal(String st1,String st2)
{
if(st1==null)
	st1="";
if(st2==null)
	st2="";
if(st1.length()==0)
	return(st2.length()==0);
if(st2.length()==0)
	return(false);
if(st1.length()!=st2.length())
	return(false);
// With equal lengths, a match at index 0 means identical content. Nulls and "" count as equal.
return(st1.indexOf(st2)==0);
}


public static boolean equalIgnoreCase(String st1,String st2)
{
if(st1==null)
	st1="";
if(st2==null)
	st2="";
if(st1.length()==0)
	return(st2.length()==0);
if(st2.length()==0)
	return(false);
if(st1.length()!=st2.length())
	return(false);
return(st1.equalsIgnoreCase(st2));
}


public static String nullToText(String text)
{
if(text==null)
	return("");
else
	return(text);
}


public static boolean isPrefix(String pattern,String text)
{
if(pattern==null || text==null)
	return(false);
if(pattern.length()>text.length())
	return(false);
// An empty pattern is never a prefix.
if(pattern.length()==0)
	return(false);
for(int i=0; i<pattern.length(); i++)
	{
	if(text.charAt(i)!=pattern.charAt(i))
		return(false);
	}
return(true);
}


public static String addString(String text,int value)
{
SString st=new SString(text);
int carry;
int x;
char ch;

// Adds one value times. '9', 'z' and 'Z' wrap to '0', 'a' and 'A' and carry left; any other char
// is simply incremented, which ends the carry. Example: "a9" gives "b0". A negative value leaves
// the text unchanged.
if(value>=0)
	{
	for(int i=0; i<value; i++)
		{
		carry=1;
		x=st.length()-1;
		while(carry!=0 && x>=0)
			{
			ch=st.charAt(x);
			if(ch=='9')
				ch='0';
			else
				if(ch=='z')
					ch='a';
				else
					if(ch=='Z')
						ch='A';
					else
						{
						carry=0;
						ch++;
						}

			st.replace(x,ch);
			
			x--;
			
			//The value is not carried to left.
			if(carry>0 && x<0)
				{
				// A carry past the left end inserts "0", and that char is then incremented, so
				// "99" gives "100" and "z" gives "1a".
				st.insert("0",0);
				x=0;
				}
			}
		}
	}

return(st.str());
}


public static int getDifference(String st1,String st2)
{
int count=0;
int i;
int dir=1;

// Steps the smaller string (by compareTo) up one at a time, at most 10 times, and returns the
// signed count. Example: "a7" and "b0" give 3. If the two are not equal within 10 steps, it
// returns 999 or -999.
if(CompareStr(st1,st2)>0)
	dir=-1;

for(i=0; i<10; i++)
	{
	if(equal(st1,st2))
		return(count);
	count+=dir;
	if(dir>0)
		st1=addString(st1,1);
	else
		st2=addString(st2,1);
	}


return(999*dir);
}


public static String trimString(String text)
{
int i;
int i1=0;
int i2=0;

if(text==null)
	return(null);

//Inicio
for(i=0;i<text.length();i++)
	{
	if(text.charAt(i)>' ')
		{
		i1=i;
		break;
		}
	}

//Final
i2=i1;
for(i=text.length()-1;i>=0;i--)
	{
	if(text.charAt(i)>' ')
		{
		i2=i+1;
		break;
		}
	}

return(text.substring(i1,i2));
}


public static String booleanToText(boolean data)
{
if(data)
	return("1");
else
	return("0");
}


public static int CompareStr(String st1,String st2)
{
// Nulls compare as "".
if(st1==null)
	st1="";
if(st2==null)
	st2="";

return(st1.compareTo(st2));
}

}
