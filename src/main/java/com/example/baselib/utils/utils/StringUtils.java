/*
 * Null-tolerant helpers for turning strings into numbers, measuring and cutting display text,
 * joining lists and masking values. Each number parser starts from a default value (-1 or 0),
 * tries the boxed valueOf, and keeps the default when parsing throws, printing the stack trace.
 * The two subString overloads work together: the line splitter calls the single-line cutter
 * repeatedly and strips the line break that stopped each cut. The isEmpty overloads are chosen by
 * argument type, and the String one also treats small numbers as empty.
 */
package com.example.baselib.utils.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 
 * @description 字符串转换工具类  用来处理空指针
 *
 */
public class StringUtils {

	// 转换失败时返回 -1
	public static int String2Int(String string) {
		// Null, blank or non-numeric input and values outside int range, such as "3000000000", all
		// give -1.
		int res = -1;
		try {
			res = Integer.valueOf(string);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	
	public static Integer toInt(String str){
		// Here a failure yields 0, so a parsed "0" and bad input such as "12a" return the same
		// value.
		Integer i = 0;
		try{
			i = Integer.valueOf(str);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return i;
	}
	
	public static Long toLong(String str){
		// Null, empty or malformed input falls back to 0, and so does a value beyond long range.
		Long l = 0l;
		try{
			l = Long.valueOf(str);
		}catch (Exception e){
			e.printStackTrace();
		}
		return l;
	}
	
	public static Float toFloat(String str){
		Float f = 0f;
		try {
			// Null and empty are checked first so they skip the exception path; other bad input
			// such as "1,5" still lands in the catch and leaves 0.
			if(str != null && str.length() > 0)
				f = Float.valueOf(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return f;
	}
	
	public static Double toDouble(String str){
		// Double.valueOf ignores surrounding whitespace and accepts forms such as "1e3", so " 2.5
		// " gives 2.5 and "1e3" gives 1000.0; anything unparsable leaves 0.
		Double d = 0d;
		try{
			d = Double.valueOf(str);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return d;
	}
	
	
	//去掉空格后为空，或者是小于 0.00001 的数字，都视为空
	public static boolean isEmpty(String str){
		if(str == null)str = "";
		// Only ASCII spaces are removed, at any position, so " 1 2 " is checked as "12"; tabs are
		// kept.
		str = str.replaceAll(" ","");
		if(TextUtils.isEmpty(str)) return true;
		else{
			boolean isNumberType = false;
			try{
				Double d = Double.valueOf(str);
				// Any parsed value below the threshold counts as empty, so "0", "0.000001" and
				// negatives such as "-5" return true. Non-numeric text like "abc" goes to the
				// catch and returns false.
				if(d < 0.00001)isNumberType = true;
			}catch(Exception e){
			}
			
			return isNumberType;
		}
	}
	
	/**
	 * Width rule, per code point: printable ASCII (0x21 to 0x7F) counts 0.5, space and any other
	 * code point (an emoji too) count 1, and CR or LF ends the cut. maxsize -1 means no limit. The
	 * check runs before each add, so the result may run one unit past maxsize. For "abcdef" with maxsize 2, the result is "abcde".
	 */
	public static String subString(String string,int maxsize){
		// -1 is mapped to the largest int so the width check never stops the loop; 0 or any other
		// negative skips the loop and yields "".
		if(maxsize==-1)maxsize=Integer.MAX_VALUE;
		int cursor = 0;
		if(string != null && maxsize > 0){
			float currentsize = 0f;
			// Stepping with offsetByCodePoints keeps surrogate pairs together, so the cut never
			// splits an emoji in half.
			loop : for(;cursor < string.length() ; cursor = string.offsetByCodePoints(cursor, 1))
				{
					int codepoint = string.codePointAt(cursor);
					if(currentsize > maxsize) break loop;
					
					if (codepoint > 0x0020 && codepoint <= 0x007f)
						currentsize += 0.5; // ascii pinchs are counted as 0.5.
					else if (codepoint == 0x000A || codepoint == 0x000D)
						break loop;  // CR and LF terminate string
					else  // assume any other codepoint takes up one pinch
						++currentsize;
				}
		}
		
		// A CR or LF stop leaves cursor on the break character, so the break is excluded from the
		// result; null input returns "".
		return string != null ? string.substring(0, cursor > string.length()? string.length(): cursor) : "";
	}
	
	public static String[] subString(String string,int maxline,int maxsize){
		String[] result = null;
		ArrayList<String> temp = new ArrayList<String>();
		String current = string;
		// Each pass cuts one display line from the remaining text; a maxline of 0 or less gives an
		// empty array.
		for(int i=0; i < maxline; i++){
			String sub = subString(current,maxsize);
			// A "." is appended to the last allowed line whenever more than one line is allowed,
			// whether or not text remains; with maxline 1 nothing is added.
			if((i == maxline-1) && (i > 0))
				sub += ".";
			temp.add(sub);
			// Drops the consumed piece; Math.min keeps the start index within the string.
			current = current.substring(Math.min(current.length(),sub.length()),current.length());
			
			// CRLF is tested before a lone CR so both characters of that break go together, and
			// the next line starts after the break.
			if(current.startsWith("\r\n")) current = current.substring(2, current.length());
			else if(current.startsWith("\r")) current = current.substring(1, current.length());
			else if(current.startsWith("\n")) current = current.substring(1, current.length());
			
			// Stops early once the text is used up, so the array can be shorter than maxline.
			if(current.length() == 0) break;
		}
		
		result = new String[temp.size()];
		for(int i=0; i<result.length; i++)
			result[i] = temp.get(i);
		
		return result;
	}
	
	public static String getString(String str){
		// Null or empty gives ""; any other string, even one of only spaces, is returned as is.
		if(TextUtils.isEmpty(str))return "";
		else
			return str;
	}
	
	public static String listToString(List<String> param){
		StringBuilder builder=new StringBuilder();
		String str="";
		// Null and empty entries are skipped, each kept entry gets a trailing comma, and the last
		// comma is cut afterwards; ["a", "", "b"] gives "a,b", and a list of only empty entries
		// gives "".
		if(param != null&&param.size()>0){
			for (int i = 0; i < param.size(); i++) {
				if(!TextUtils.isEmpty(param.get(i))){
					builder.append(param.get(i));
					builder.append(",");
				}
			}
			if(builder.toString().length()>0) {
				str=builder.toString().substring(0, builder.length() - 1);
			}
		}
		return str;
	}


	public static String listToStringProf(List<String> param){
		StringBuilder builder=new StringBuilder();
		String str="";
		if(param != null&&param.size()>0){

			for (int i = 0; i < param.size(); i++) {
				if(!TextUtils.isEmpty(param.get(i))){
					// Joined by newlines instead of commas; the final newline is removed by the
					// substring below.
					builder.append(param.get(i)+"\n");
				}
			}

			if(builder.toString().length()>0) {
				str=builder.toString().substring(0, builder.length() - 1);
			}

		}
		return str;
	}
	
	public static String valueString(Object obj){
		if(obj == null)
			return "";
		else
			return obj.toString();
	}
	
	public static String getTrim(TextView v) {
		return v.getText().toString().trim();
	}
	
	public static boolean isEmpty(Object[] strs) {
		return strs == null || strs.length == 0;
	}
	
	/**
	 * A List<String> argument does not match List<Object>, so such calls resolve to the
	 * Collection<?> overload below; both return true for null or size 0.
	 */
	public static boolean isEmpty(List<Object> lists) {
		return lists == null || lists.size() == 0;
	}
	
	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
	
	public static boolean getTrimIsEmpty(TextView v) {
		return v.getText().toString().trim().isEmpty();
	}

	/**
	 * 遮盖字符串：保留首尾各 condition 个字符，中间用 *** 代替；不足 2 * condition + 1 个字符时首尾少留，至少遮住一个
	 */
	public static String encodeString(String code, int condition) {
		if (!TextUtils.isEmpty(code) && code.length() > condition) {
			// keep is capped at (length - 1) / 2. "abcdefgh" with condition 2 keeps 2 and gives
			// "ab***gh", and "abcd" with condition 3 keeps 1 and gives "a***d". Text no longer
			// than condition is returned unchanged.
			int keep = Math.min(condition, (code.length() - 1) / 2);
			String head = code.substring(0, keep);
			String foot = code.substring(code.length() - keep , code.length());
			code = head + "***" + foot;
		}
		return code;
	}

	/**
	 * 遮盖用户名称：保留首尾各一个字符，中间用 *** 代替
	 */
	public static String encodeName(String code) {
		if (!TextUtils.isEmpty(code)) {
			// A single character has no tail to keep, so "***" is only appended: "A" gives "A***",
			// while "AB" gives "A***B".
			if (code.length() == 1) {
				code = code + "***";
			} else {
				String head = code.substring(0, 1);
				String foot = code.substring(code.length() - 1, code.length());
				code = head + "***" + foot;
			}
		}
		return code;
	}

}
