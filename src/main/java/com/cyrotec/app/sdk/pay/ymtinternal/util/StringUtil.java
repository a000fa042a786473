/*
 * Static helpers that map numeric unit codes to Chinese unit names, convert between weight units,
 * format money amounts, spell numbers in Chinese numerals, check the characters of user input,
 * group card numbers as they are typed, and serialize or hash values. The unit and ten-day period
 * maps are static fields built lazily on their first lookup and then shared by every caller. Both
 * unit maps use the same codes 0 to 29, and codes 0, 4, 7 and 10 are the weight units that
 * expandAll, expandToLevel and getRatio handle apart. parseYuanToCents turns a yuan string into
 * cents, while formatCentsGrouped and formatAmountShort divide amounts back down.
 * toChineseYuanWords spells the integer part with intToChineseWithUnits and the fraction with
 * intToChineseDigits.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.EditText;

import com.cyrotec.app.plugin.common.entity.KeyValueEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil
{



	/**
	 * Both groups are greedy, so if a string holds two tags, group 1 runs up to the last `">` in
	 * it rather than stopping at the first tag.
	 */
	private static String linkRegex = "<yp href=\"(.*)\">(.*)</yp>";
	private static Pattern linkPattern = Pattern.compile(linkRegex);
	/**
	 * Filled by initYuanUnitNames on first use and keyed by the same codes as unitNames.
	 */
	private static HashMap<Integer, String> yuanUnitNames;
	private static HashMap<Integer, String> unitNames;
	private static ArrayList<String> regionSuffixes;
	/**
	 * Accepts exactly eleven digits whose first digit is 1.
	 */
	private static final String phoneRegex = "^[1][0-9]{10}$";
	private static HashMap<Integer, String> labelMap;
	private static HashMap<Integer, String> tenDayPeriodNames;

	/**
	 * ASCII punctuation that the character checks reject; '-' and '_' are not listed, so those
	 * checks accept them as ordinary Basic Latin.
	 */
	private static String punctuationChars = "!\"#$%&'()*+,./:;<=>?@[\\]^`{|}~";

	/**
	 * Indexed by a digit's place counted from the right. intToChineseWithUnits reads indexes 0 to
	 * 3 as units within a group of four, and reads index 4 (万) or 8 (亿) to close a group; an int
	 * has at most ten digits, so no place above 9 occurs.
	 */
	static String[] bigUnitNames = new String[]{
			"", "十", "百", "千", "万",
			"十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"
	};

	/**
	 * Indexed by digit value 0 to 9.
	 */
	static char[] chineseDigits = new char[]{
			'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'
	};


	/**
	 * Uses find, so the tag may sit anywhere in the string. The list holds the whole match, the
	 * href value and the inner text, and null means no tag was found.
	 */
	public static ArrayList<String> parseYpLink(String sLink) {
		Matcher matcher = linkPattern.matcher(sLink);
		if (matcher.find()) {
			ArrayList<String> out = new ArrayList<String>();
			out.add(matcher.group(0));
			out.add(matcher.group(1));
			out.add(matcher.group(2));
			return out;
		} else {
			return null;
		}
	}

	public static boolean contains(String sPart, String sString) {
		// An empty sPart is found in any non-null sString.
		return (sString != null	&& sPart != null && sString.indexOf(sPart) >= 0);
	}

	/**
	 * Each value is the matching unitNames value prefixed with "元/".
	 */
	private static void initYuanUnitNames() {
		yuanUnitNames = new HashMap<Integer, String>();
		yuanUnitNames.put(0, "元/公斤");
		yuanUnitNames.put(1, "元/棵");
		yuanUnitNames.put(2, "元/株 ");
		yuanUnitNames.put(3, "元/头");
		yuanUnitNames.put(4, "元/吨");
		yuanUnitNames.put(5, "元/尾");
		yuanUnitNames.put(6, "元/件");
		yuanUnitNames.put(7, "元/斤");
		yuanUnitNames.put(8, "元/只");
		yuanUnitNames.put(9, "元/个");
		yuanUnitNames.put(10, "元/克");
		yuanUnitNames.put(11, "元/袋");

		yuanUnitNames.put(12, "元/粒");
		yuanUnitNames.put(13, "元/包");
		yuanUnitNames.put(14, "元/盒");
		yuanUnitNames.put(15, "元/千粒");
		yuanUnitNames.put(16, "元/罐");
		yuanUnitNames.put(17, "元/平方米");
		yuanUnitNames.put(18, "元/盆");
		yuanUnitNames.put(19, "元/支");
		yuanUnitNames.put(20, "元/扎");
		yuanUnitNames.put(21, "元/亩");
		yuanUnitNames.put(22, "元/箱");
		yuanUnitNames.put(23, "元/瓶");
		yuanUnitNames.put(24, "元/千克");
		yuanUnitNames.put(25, "元/根");
		yuanUnitNames.put(26, "元/市斤");
		yuanUnitNames.put(27, "元/公分");
		yuanUnitNames.put(28, "元/捆");
		yuanUnitNames.put(29, "元/片");
	}

	private static void initUnitNames() {
		unitNames = new HashMap<Integer, String>();
		unitNames.put(0, "公斤");
		unitNames.put(1, "棵");
		unitNames.put(2, "株 ");
		unitNames.put(3, "头");
		unitNames.put(4, "吨");
		unitNames.put(5, "尾");
		unitNames.put(6, "件");
		unitNames.put(7, "斤");
		unitNames.put(8, "只");
		unitNames.put(9, "个");
		unitNames.put(10, "克");
		unitNames.put(11, "袋");
		unitNames.put(12, "粒");
		unitNames.put(13, "包");
		unitNames.put(14, "盒");
		unitNames.put(15, "千粒");
		unitNames.put(16, "罐");
		unitNames.put(17, "平方米");
		unitNames.put(18, "盆");
		unitNames.put(19, "支");
		unitNames.put(20, "扎");
		unitNames.put(21, "亩");
		unitNames.put(22, "箱");
		unitNames.put(23, "瓶");
		unitNames.put(24, "千克");
		unitNames.put(25, "根");
		unitNames.put(26, "市斤");
		unitNames.put(27, "公分");
		unitNames.put(28, "捆");
		unitNames.put(29, "片");
	}

	public static String getYuanUnitName(int unit) {
		if (yuanUnitNames == null) {
			initYuanUnitNames();
		}
		// An unknown code has no entry; get returns null, which isEmpty treats as empty, so the
		// result is "".
		return TextUtils.isEmpty(yuanUnitNames.get(unit)) ? "" : yuanUnitNames.get(unit);
	}

	// Weight units (0, 4, 7, 10) expand to all weight units
	public static List<Integer> expandAll(int yuanUnit) {
		// Any weight code yields all four weight codes, so 7 gives [0, 4, 7, 10]; any other code
		// yields a one-element list.
		List<Integer> unitList = new ArrayList<>();
		if (yuanUnit == 0 || yuanUnit == 4 || yuanUnit == 7 || yuanUnit == 10) {
			unitList.add(0);
			unitList.add(4);
			unitList.add(7);
			unitList.add(10);
		} else {
			unitList.add(yuanUnit);
		}
		return unitList;
	}

	public static List<Integer> expandToLevel(int yuanUnit) {
		// Each weight code yields the weight codes up to it in the order 0, 4, 7, 10, except that
		// 0 also includes 4. For example 7 gives [0, 4, 7]; non-weight codes give only themselves.
		List<Integer> unitList = new ArrayList<>();
		switch (yuanUnit) {
			case 0:
				unitList.add(0);
				unitList.add(4);
				break;
			case 4:
				unitList.add(0);
				unitList.add(4);
				break;
			case 7:
				unitList.add(0);
				unitList.add(4);
				unitList.add(7);
				break;
			case 10:
				unitList.add(0);
				unitList.add(4);
				unitList.add(7);
				unitList.add(10);
				break;
			default:
				unitList.add(yuanUnit);
		}
		return unitList;
	}

	public static String getUnitName(int unit) {
		if (unitNames == null) {
			initUnitNames();
		}

		return TextUtils.isEmpty(unitNames.get(unit)) ? "" : unitNames.get(unit);
	}

	// Conversion factor between two weight units; other units convert 1:1
	public static double getRatio(int srcUnit, int destUnit) {
		// The factors are fixed per pair, for example getRatio(0, 4) = 1000, getRatio(4, 0) =
		// 0.001, getRatio(7, 0) = 2 and getRatio(10, 7) = 500. A non-weight srcUnit returns 1
		// whatever destUnit is.
		if (srcUnit == 0) {
			if (destUnit == 0) {
				return 1;
			} else if (destUnit == 4) {
				return 1000;
			} else if (destUnit == 7) {
				return 0.5;
			} else if (destUnit == 10) {
				return 0.001;
			}
		} else if (srcUnit == 4) {
			if (destUnit == 0) {
				return 0.001d;
			} else if (destUnit == 4) {
				return 1;
			} else if (destUnit == 7) {
				return 0.0005;
			} else if (destUnit == 10) {
				return 0.000001d;
			}
		} else if (srcUnit == 7) {
			if (destUnit == 0) {
				return 2;
			} else if (destUnit == 4) {
				return 2000;
			} else if (destUnit == 7) {
				return 1;
			} else if (destUnit == 10) {
				return 0.002;
			}
		} else if (srcUnit == 10) {
			if (destUnit == 0) {
				return 1000;
			} else if (destUnit == 4) {
				return 1000000;
			} else if (destUnit == 7) {
				return 500;
			} else if (destUnit == 10) {
				return 1;
			}
		} else {
			return 1;
		}
		// Reached only when srcUnit is a weight code and destUnit is not, for example getRatio(0,
		// 9).
		return 0;
	}

	public static int getDefaultCount() {
		return 7;
	}


	/**
	 * The amount is divided by 100 below one million and by one million above it, with 万 appended.
	 * For example 12345 gives "123.45" and 2500000 gives "2.5万"; the string form of the quotient
	 * then loses its trailing zeros, so 100 gives "1".
	 */
	public static String formatAmountShort(double amount) {
		if (amount < 1000000) {
			return trimTrailingZeros(""+amount / 100) + "";
		} else {
			return trimTrailingZeros(""+amount / 1000000) + "万";
		}
	}

	/**
	 * Only strings with a dot after the first character change: "1.500" becomes "1.5" and "2.0"
	 * becomes "2". "100" and ".50" come back as they are; null throws.
	 */
	public static String trimTrailingZeros(String s) {
		if (s.indexOf(".") > 0) {
			// The reluctant 0+? anchored at the end still matches the whole trailing run, because
			// the match can only succeed where the zeros reach the end.
			s = s.replaceAll("0+?$", "");
			s = s.replaceAll("[.]$", "");
		}
		return s;
	}

	/**
	 * Builds a new list on every call, replacing the one held before.
	 */
	public static void initRegionSuffixes() {
		regionSuffixes = new ArrayList<String>();
		regionSuffixes.add("省");
		regionSuffixes.add("市");
		regionSuffixes.add("区");
		regionSuffixes.add("县");
		regionSuffixes.add("自治区");
		regionSuffixes.add("壮族自治区");
		regionSuffixes.add("回族自治区");
		regionSuffixes.add("维吾尔族自治区");
		regionSuffixes.add("地区");
		regionSuffixes.add("州");
		regionSuffixes.add("旗");
		regionSuffixes.add("盟");
		regionSuffixes.add("自治州");
		regionSuffixes.add("自治县");
		regionSuffixes.add("藏族自治州");
		regionSuffixes.add("蒙古族藏族自治州");
		regionSuffixes.add("蒙古族自治县");
		regionSuffixes.add("彝族自治县");
		regionSuffixes.add("彝族回族自治县");
		regionSuffixes.add("回族彝族自治县");
		regionSuffixes.add("彝族苗族自治县");
	}


	public static boolean isPhoneNumber(String sPhone) {
		if (sPhone == null)
			return false;
		return sPhone.matches(phoneRegex);
	}

	/**
	 * The pattern is compiled on each call. Because * allows zero digits, the empty string returns
	 * true.
	 */
	public static boolean isDigitsOnly(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}





	/**
	 * Yields 36 entries, one per ten-day period of each month, keyed by month * 10 + period. For
	 * example key 11 is "1月上旬" and key 123 is "12月下旬".
	 */
	public static ArrayList<KeyValueEntity> buildMonthPeriodEntries() {
		ArrayList<KeyValueEntity> entries = new ArrayList<KeyValueEntity>();
		for (int month = 1; month < 13; month++) {
			for (int period = 1; period < 4; period++) {
				entries.add(new KeyValueEntity("" + (month * 10 + period), formatMonthPeriod(month * 10 + period)));

			}
		}
		return entries;
	}

	// monthPeriod is month * 10 + ten-day period (1..3)
	public static String formatMonthPeriod(int monthPeriod) {
		// Zero is read as key 11, so it renders as "1月上旬".
		if (monthPeriod == 0) {
			monthPeriod = 11;
		}
		if (tenDayPeriodNames == null) {
			tenDayPeriodNames = new HashMap<Integer, String>();
			tenDayPeriodNames.put(1, "上旬");
			tenDayPeriodNames.put(2, "中旬");
			tenDayPeriodNames.put(3, "下旬");
		}
		// The last digit selects the ten-day name. A last digit other than 1 to 3 has no map
		// entry, so string concatenation appends "null", as in 10 giving "1月null".
		String monthPeriodName = (monthPeriod / 10) + "月";

		return monthPeriodName + tenDayPeriodNames.get(monthPeriod % 10);
	}

	public static ArrayList<KeyValueEntity> getYuanUnitEntries() {
		ArrayList<KeyValueEntity> entries = new ArrayList<KeyValueEntity>();
		if (yuanUnitNames == null) {
			initYuanUnitNames();
		}
		// Entries follow HashMap iteration order, which the map does not promise to match
		// insertion order; keys become decimal strings.
		for (Map.Entry<Integer, String> nameEntry : yuanUnitNames.entrySet()) {
			entries.add(new KeyValueEntity(nameEntry.getKey() + "", nameEntry.getValue()));
		}

		return entries;
	}

	public static ArrayList<KeyValueEntity> getUnitEntries() {
		ArrayList<KeyValueEntity> entries = new ArrayList<KeyValueEntity>();
		if (unitNames == null) {
			initUnitNames();
		}
		for (Map.Entry<Integer, String> nameEntry : unitNames.entrySet()) {
			entries.add(new KeyValueEntity(nameEntry.getKey() + "", nameEntry.getValue()));
		}

		return entries;
	}

	public static int parseIntExtra(Intent intent, String key, int defaultValue) {
		try {
			// A missing extra makes getStringExtra return null, and parseInt throws
			// NumberFormatException for null, so defaultValue is returned then too; a null intent
			// is not caught.
			return Integer.parseInt(intent.getStringExtra(key));
		} catch (NumberFormatException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/util/StringUtil");

			return defaultValue;
		}
	}

	public static long parseLongExtra(Intent intent, String key, long defaultValue) {
		try {
			// As in parseIntExtra, both a missing extra and non-numeric text fall back to
			// defaultValue.
			return Long.parseLong(intent.getStringExtra(key));
		} catch (NumberFormatException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/util/StringUtil");

			return defaultValue;
		}
	}

	public static int parseYuanToCents(String yuan) {
		try {
			// Grouping commas are removed before parsing, so "1,234.5" gives 123450. The decimal
			// form is scaled and the cast truncates any fraction of a cent. Any failure, including a null string, returns 0.
			double dAmount = Double.parseDouble(yuan.replace(",", ""));

			// BigDecimal.valueOf uses the double's shortest decimal text, so "0.29" scales to
			// exactly 29 rather than 28.999…. Amounts above 21474836.47 yuan exceed int, and the
			// narrowing cast then saturates at Integer.MAX_VALUE.
			return (int) BigDecimal.valueOf(dAmount).movePointRight(2).doubleValue();
		} catch (Exception e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/util/StringUtil");

			return 0;
		}
	}

	/**
	 * Each search resumes one character after the previous hit, so overlapping hits count: ("aaa",
	 * "aa", 2) returns 1. An nth of 1 or less returns the first hit, and -1 means fewer than nth
	 * hits exist.
	 */
	public static int indexOfNth(String str, String value, int nth) {
		int offset = str.indexOf(value, 0);
		while (--nth > 0 && offset != -1) {
			offset = str.indexOf(value, offset + 1);
		}
		return offset;
	}


	/**
	 * Only the length, 15 or 18, and the position of x are checked. Lowercasing lets 'X' count as
	 * 'x', and the final test passes only when the first x is also the last character.
	 */
	public static boolean isIdCardNumber(String number) {
		if (number.length() != 15 && number.length() != 18) {
			return false;
		}

		number = number.toLowerCase();

		if (!number.contains("x")) {
			return true;
		}
		return number.endsWith("x") && number.indexOf("x") >= number.length() - 1;
	}

	public static String serializeToBase64(Object object) throws IOException {
		ByteArrayOutputStream boutput = new ByteArrayOutputStream();
		ObjectOutputStream doutput = new ObjectOutputStream(boutput);
		doutput.writeObject(object);
		// Needs a Serializable object, otherwise writeObject throws an IOException. Base64.DEFAULT
		// wraps long output with line breaks, which the DEFAULT decode in deserializeFromBase64
		// accepts.
		return Base64.encodeToString(boutput.toByteArray(), Base64.DEFAULT);
	}

	public static Object deserializeFromBase64(String base64) throws StreamCorruptedException, IOException, ClassNotFoundException {

		// Base64 text is ASCII, so the platform charset used by getBytes does not change the
		// bytes. Closing ois also closes the byte stream beneath it.
		byte[] data = Base64.decode(base64.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		ObjectInputStream ois = new ObjectInputStream(bais);

		Object object = ois.readObject();

		ois.close();

		return object;
	}

	public static String getFileName(String filePath) {

		if (TextUtils.isEmpty(filePath)) {

			return null;
		}

		try {

			// With no separator, lastIndexOf gives -1 and the whole path is returned. A trailing
			// separator yields "".
			return filePath.substring(filePath.lastIndexOf(File.separator) + 1);

		} catch (Exception e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/util/StringUtil");

			return null;
		}
	}

	public static String formatCentsGrouped(double cents) {
		try {
			DecimalFormat df = new DecimalFormat();
			String style = "###,###,###,###,###,##0.00";
			df.applyPattern(style);
			// Input is in cents: 1234567 formats as "12,345.67". Two decimals are always printed,
			// and the separators follow the default locale.
			return df.format(cents / 100f);
		} catch (Exception e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/util/StringUtil");

			e.printStackTrace();
			return "0.00";
		}
	}

	public static String formatNumberCn(double data) {
		Locale curLocal = Locale.CHINA;
		// Groups digits and rounds to at most two decimals, so 1234.567 gives "1,234.57".
		NumberFormat numberFormat = NumberFormat.getNumberInstance(curLocal);
		numberFormat.setMaximumFractionDigits(2);
		String resultData = numberFormat.format(data);
		return resultData;
	}

	public static String formatCurrencyCn(double data) {
		Locale curLocal = Locale.CHINA;
		// Prefixes the locale's yuan currency symbol and prints zero to two decimals, so 1234.5
		// keeps one decimal and 1234.0 prints none.
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(curLocal);
		numberFormat.setMaximumFractionDigits(2);
		numberFormat.setMinimumFractionDigits(0);
		String resultData = numberFormat.format(data);
		return resultData;
	}

	public static String formatDoubleNoGrouping(Double d) {
		// Turning grouping off and allowing 20 integer digits keeps a large value such as
		// 12345678.9 in plain digits; the decimal separator follows the default locale.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(7);
		nf.setMaximumIntegerDigits(20);
		nf.setMinimumIntegerDigits(1);
		nf.setGroupingUsed(false);
		return nf.format(d);
	}

	public static String formatLongNoGrouping(Long d) {
		// Same settings as formatDoubleNoGrouping; the fraction limits have no effect on a whole
		// number.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(7);
		nf.setMaximumIntegerDigits(20);
		nf.setMinimumIntegerDigits(1);
		nf.setGroupingUsed(false);
		return nf.format(d);
	}

	public static String doubleToPlainString(double d) {
		// Whole values drop the ".0": 3.0 gives "3" while 3.5 gives "3.5". NaN fails the test and
		// prints "NaN".
		if (((d % 1) == 0)) {
			return ((long) d) + "";
		} else {
			return d + "";
		}
	}

	// Groups the entered card number in blocks of four digits using the separator
	public static void addCardNumberFormatter(final EditText editTextCardNumber,
											  final char separator) {
		// Android calls beforeTextChanged, then onTextChanged, then afterTextChanged for each
		// edit. The first records the old separator count, the second copies the new text and
		// decides whether to reformat, and the third rewrites the field.
		editTextCardNumber.addTextChangedListener(new TextWatcher() {

			private int orgLentgh = 0;
			private int curLength = 0;
			private boolean needFormate = false;
			private int selectionPos = 0;
			private StringBuffer strBuff = new StringBuffer();
			private char[] strBuffChar;
			// Separator count before the edit, compared with the new count to move the cursor.
			private int orgSeparatorLen = 0;

			@Override
			public void afterTextChanged(Editable str) {
				// setText below fires this watcher again while needFormate is still true. The
				// nested onTextChanged sees the flag, clears it, and the nested afterTextChanged
				// then does nothing; this is what stops the rewrite from recursing.
				if (needFormate) {
					selectionPos = editTextCardNumber.getSelectionEnd();
					// Strips every separator so grouping starts from bare digits; p-- re-checks
					// the character that shifts into the deleted slot.
					for (int p = 0; p < strBuff.length(); p++) {
						if (strBuff.charAt(p) == separator) {
							strBuff.deleteCharAt(p);
							p--;
						}
					}
					int newLength = 0;
					// Each insert lengthens the buffer, so positions 4, 9, 14, 19 and 24 fall
					// after every four digits. For example "12345" becomes "1234 5"; no separators
					// are added after the fifth.
					for (int n = 0; n < strBuff.length(); n++) {
						if (n == 4 || n == 9 || n == 14 || n ==19 || n == 24) {
							strBuff.insert(n, separator);
							newLength++;
						}
					}
					// The cursor moves right only when separators were added. Typing the fifth
					// digit into "1234" adds one separator, so the cursor goes from 5 to 6;
					// deletions never move it left.
					if (newLength > orgSeparatorLen) {
						selectionPos += (newLength - orgSeparatorLen);
					}
					strBuffChar = new char[strBuff.length()];
					strBuff.getChars(0, strBuff.length(), strBuffChar, 0);
					String resultStr = strBuff.toString();
					if (selectionPos > resultStr.length()) {
						selectionPos = resultStr.length();
					} else if (selectionPos < 0) {
						selectionPos = 0;
					}
					editTextCardNumber.setText(resultStr);
					Selection.setSelection(editTextCardNumber.getText(),
							selectionPos);
					needFormate = false;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence str, int start, int count,
										  int after) {
				// Clearing here gives onTextChanged an empty buffer to fill with the new text.
				orgLentgh = str.length();
				if (strBuff.length() > 0) {
					strBuff.delete(0, strBuff.length());
				}
				orgSeparatorLen = 0;
				for (int j = 0; j < str.length(); j++) {
					if (str.charAt(j) == separator) {
						orgSeparatorLen++;
					}
				}
			}

			@Override
			public void onTextChanged(CharSequence str, int start, int before,
									  int count) {
				curLength = str.length();
				strBuff.append(str.toString());
				// Formatting is skipped when the length is unchanged, when the text has three
				// characters or fewer, or during the nested pass caused by setText.
				if (curLength == orgLentgh || curLength <= 3
						|| needFormate) {
					needFormate = false;
				} else {
					needFormate = true;
				}
			}
		});
	}


	public static boolean isChineseInput(String src) {
		if (TextUtils.isEmpty(src)) {
			return false;
		}

		for (int i = 0; i < src.length(); i++) {
			char c1 = src.charAt(i);

			Character.UnicodeBlock b = Character.UnicodeBlock.of(c1);
			// && binds tighter than ||, so the punctuationChars exclusion applies only to
			// BASIC_LATIN; CJK, fullwidth and general punctuation are all accepted.
			if (b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS||
					b==Character.UnicodeBlock.BASIC_LATIN && !StringUtil.punctuationChars.contains(c1+"")||b==Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION||b==Character.UnicodeBlock.GENERAL_PUNCTUATION||b==Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||b==Character.UnicodeBlock.SPECIALS) {
				continue;
			} else {
				return false;
			}
		}
		return true;
	}

	public static boolean isPersonNameChars(String src) {
		if (TextUtils.isEmpty(src)) {
			return false;
		}

		for (int i = 0; i < src.length(); i++) {
			char c1 = src.charAt(i);

			Character.UnicodeBlock b = Character.UnicodeBlock.of(c1);
			// Accepts only CJK ideographs and the two dot characters listed, so spaces, Latin
			// letters and digits fail.
			if (b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
					c1 == '·' || c1 == '•'
					) {
				continue;
			} else {
				return false;
			}
		}
		return true;
	}

	public static boolean isChineseOrPunctuation(String source) {

		if (TextUtils.isEmpty(source)) {
			return false;
		}
		for (int i = 0; i < source.length(); i++) {
			char ch = source.charAt(i);
			Character.UnicodeBlock b = Character.UnicodeBlock.of(ch);

			// Accepts CJK ideographs and any Basic Latin character not in punctuationChars, so "张三
			// abc" passes and "a,b" fails.
			if (b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || b == Character.UnicodeBlock.BASIC_LATIN && !StringUtil.punctuationChars.contains(ch + "")) {
				continue;
			}

			return false;
		}
		return true;
	}

	public static boolean isChineseNoSpace(String src) {
		if (TextUtils.isEmpty(src)) {
			return false;
		}
		for (int i = 0; i < src.length(); i++) {
			char c1 = src.charAt(i);
			Character.UnicodeBlock b = Character.UnicodeBlock.of(c1);
			// Same test as isChineseOrPunctuation but also rejects the ASCII space.
			if (c1 != ' ' && (b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || b == Character.UnicodeBlock.BASIC_LATIN && !StringUtil.punctuationChars.contains(c1 + ""))) {
				continue;
			} else {
				return false;
			}
		}
		return true;
	}

	public static String formatTwoDecimals(double data) {

		// Prints at most two decimals with no trailing zeros or grouping, so 3.14159 gives "3.14".
		// With no required integer digit, 0.5 prints as ".5".
		DecimalFormat formater = new DecimalFormat("##.##");
		return formater.format(data);

	}

	public static String formatPlainNumber(double data) {
		// The default instance keeps at most three decimals, so 1234.5678 gives "1234.568".
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		return nf.format(data);
	}

	public static boolean containsInvalidChar(String fileText) {
		final int max = fileText.length();
		for (int i = 0; i < max; i += 1) {
			char c = fileText.charAt(i);
			// A matched high and low surrogate is one supplementary character, so both units are
			// skipped at once. A lone surrogate falls through and fails isValidXmlChar.
			if (Character.isHighSurrogate(c) && i + 1 < max && Character.isLowSurrogate(fileText.charAt(i + 1))) {
				i++;
				continue;
			}
			if (!(isValidXmlChar(c))) {
				return true;
			}
		}
		return false;
	}

	private static boolean isValidXmlChar(char c) {
		// NUL, tab, newline and carriage return are accepted along with the listed ranges;
		// surrogate units (0xD800 to 0xDFFF) fall outside every range.
		return ((c == 0x0) || (c == 0x9) || (c == 0xA) || (c == 0xD)
				|| (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF));
	}

	public static String joinIntegers(List<Integer> list, String separator) {
		// Returns "" for an empty list, and a null element appears as "null". For example [1, 2,
		// 3] with "," gives "1,2,3".
		if (separator == null || list == null) return null;
		StringBuilder sb = new StringBuilder();
		// Flipped after the first element, so the separator goes only between elements.
		boolean first = false;
		for (Integer obj : list) {
			if (first)
				sb.append(separator);
			else
				first = true;
			sb.append(obj);
		}
		return sb.toString();
	}

	public static String sha1Hex(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			// getBytes uses the platform default charset.
			md.update(str.getBytes());
			byte[] digest = md.digest();

			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				int number = digest[i] & 0xFF;
				String hex = Integer.toHexString(number);
				// Pads bytes below 0x10 with a leading zero, such as 0x0a to "0a", so the result
				// is always 40 hex characters.
				if (hex.length() < 2) {
					sb.append(0);
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/util/StringUtil");

			e.printStackTrace();
		}
		return "";
	}

	public static String toChineseYuanWords(double x) {
		// String.valueOf of a double holds a dot for ordinary values, so the branch below applies
		// only to NaN or infinity. Values of 1e7 and above print in exponent form, and the integer
		// parse then throws NumberFormatException, as it does for negative values.
		String xString = String.valueOf(x);
		int spaceIndex = xString.indexOf(".");
		if (spaceIndex < 0) {
			xString += ".0";
			spaceIndex = xString.indexOf(".");
		}
		int intNumber = Integer.valueOf(xString.substring(0, spaceIndex));
		String digString = xString.substring(spaceIndex + 1);
		int dignumber = Integer.valueOf(digString);
		// For example 12.0 gives "一十二元整", 12.5 gives "一十二点五元" and 12.05 gives "一十二点零五元". In the
		// last case the leading zero of "05" is lost by the int parse and restored as 零.
		if (dignumber <= 0) {
			return intToChineseWithUnits(intNumber) + "元整";
		} else {
			if (digString.startsWith("0")) {
				return intToChineseWithUnits(intNumber) + "点零" + intToChineseDigits(dignumber) + "元";
			} else {
				return intToChineseWithUnits(intNumber) + "点" + intToChineseDigits(dignumber) + "元";
			}
		}
	}

	public static String intToChineseDigits(int intNumber) {
		// Spells each digit and collapses a run of zeros into one 零, dropping zeros at the end:
		// 105 gives "一零五" and 120 gives "一二".
		char[] sDigs = String.valueOf(intNumber).toCharArray();
		int intNumberLength = sDigs.length;
		StringBuilder dignumberBuffer = new StringBuilder();
		for (int index = 0; index < intNumberLength; index++) {
			int number = Integer.valueOf("" + sDigs[index]);
			boolean isZero = number == 0;
			if (isZero) {
				int nextIndex = index + 1;
				int xiaoshuNumber = intNumberLength - 1;
				boolean is0 = nextIndex <= xiaoshuNumber && '0' == sDigs[nextIndex];
				if (nextIndex <= xiaoshuNumber && is0) {
					// a zero followed by another zero is skipped
				} else if (nextIndex <= xiaoshuNumber) {
					dignumberBuffer.append(chineseDigits[number]);
				}
			} else {
				dignumberBuffer.append(chineseDigits[number]);
			}
		}
		return dignumberBuffer.toString();
	}

	public static String intToChineseWithUnits(int intNumber) {
		char[] sDigs = String.valueOf(intNumber).toCharArray();
		int intNumberLength = sDigs.length;
		StringBuilder dignumberBuffer = new StringBuilder();
		for (int index = 0; index < intNumberLength; index++) {
			int number = Integer.valueOf("" + sDigs[index]);
			boolean isZero = number == 0;
			// Units are picked by the digit's place within its group of four through bigUnitNames,
			// and 万 or 亿 closes each non-zero group. For
			// example, 12 gives "一十二" and 1005 gives "一千零五". Zeros carry no unit, so 10000 gives
			// "一万".
			int place = intNumberLength - index - 1;
			String unit = bigUnitNames[place % 4];
			// The four digits ending at this place are parsed to decide whether the group is all
			// zero. For example, 100200 gives "一十万零二百", while in 100000000 the middle group "0000"
			// adds no 万, giving "一亿". An input of 0 gives "".
			String sectionUnit = place > 0 && place % 4 == 0
					&& Integer.parseInt(new String(sDigs, Math.max(0, index - 3), Math.min(index, 3) + 1)) != 0
					? bigUnitNames[place] : "";
			if (isZero) {
				int nextIndex = index + 1;
				int xiaoshuNumber = intNumberLength - 1;
				boolean is0 = nextIndex <= xiaoshuNumber && '0' == sDigs[nextIndex];
				if (nextIndex <= xiaoshuNumber && is0) {
					// a zero followed by another zero is skipped
				} else if (nextIndex <= xiaoshuNumber && sectionUnit.isEmpty()) {
					dignumberBuffer.append(chineseDigits[number]);
				}
			} else {
				dignumberBuffer.append(chineseDigits[number]);
				dignumberBuffer.append(unit);
			}
			dignumberBuffer.append(sectionUnit);
		}
		return dignumberBuffer.toString();
	}

	public static boolean isNonCjkNonLetter(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			Character.UnicodeBlock b = Character.UnicodeBlock.of(ch);
			// Returns false on the first CJK ideograph or ASCII letter, so "123-45" passes;
			// fullwidth letters are not checked.
			if (b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
				return false;
			}
			if (ch >= 'a' && ch <= 'z' ||ch >='A' && ch <= 'Z') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same result as trimTrailingZeros: "3.10" becomes "3.1" and "5.0" becomes "5".
	 */
	public static String stripTrailingZeros(String in) {
		if (in.indexOf(".") > 0) {
			in = in.replaceAll("0+?$", "");
			in = in.replaceAll("[.]$", "");
		}
		return in;
	}
}
