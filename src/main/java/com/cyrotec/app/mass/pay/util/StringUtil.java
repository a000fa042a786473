/*
 * Gathers static helpers for a payment module: parsing a custom yp link tag, mapping numeric unit
 * codes to Chinese unit and price-unit names, turning fen amounts into yuan text or Chinese words,
 * checking phone numbers, ID numbers and character classes, reading numeric Intent extras, Base64
 * object serialization, SHA-1 hex digests and an EditText watcher that groups input in fours. The
 * unit name maps and the dekad name map are static and built lazily by the first call that needs
 * them, and the getters and option lists share them afterwards. Codes 0, 4, 7 and 10 are the
 * weight units 公斤, 吨, 斤 and 克, which expandGroupCode, expandCodeRange and getUnitRate treat as one
 * convertible family. The other helpers keep no state.
 */
package com.cyrotec.app.mass.pay.util;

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

public class StringUtil {
	/**
	 * Both capture groups are greedy, so when one string holds two yp tags the first group runs up
	 * to the last `">` and the match spans both tags.
	 */
	private static String ypTagRegex = "<yp href=\"(.*)\">(.*)</yp>";
	/**
	 * Compiled once and shared by every parseYpTag call.
	 */
	private static Pattern ypTagPattern = Pattern.compile(ypTagRegex);

	/**
	 * 从形如&lt;yp href="链接"&gt;文字&lt;/yp&gt; 的字符串中 得到三组匹配结果
	 * 第1组为整个&lt;yp href="链接"&gt;文字&lt;/yp&gt; 也可能为空
	 * 第2组为链接也可能为空
	 * 第3组为文字也可能为空
	 *
	 * @param refString
	 * @return 未匹配时返回null
	 */
	public static ArrayList<String> parseYpTag(String refString) {
		// find() takes the first match anywhere in the string; on a match the list always has
		// exactly three entries, and a group that matched nothing is an empty string, not null.
		Matcher matcher = ypTagPattern.matcher(refString);
		if (!matcher.find())
			return null;
		ArrayList<String> result = new ArrayList<String>();
		result.add(matcher.group(0));
		result.add(matcher.group(1));
		result.add(matcher.group(2));

		return result;
	}

	/**
	 * 判断字符串是否包含指定的字符串。无论是目标字符串或参数字符串为空，均返回false。目标字符串指源字符串中需要判断是否存在的字符，
	 * 参数字符串指源字符串。
	 * 
	 * @param target 需要查找的目标字符串。
	 * @param source 源字符串。
	 * @return 是否包含。
	 */
	public static boolean containsText(String target, String source) {
		// An empty target inside any non-null source gives true, because indexOf("") returns 0.
		return !(source == null || target == null) && source.indexOf(target) >= 0;
	}

	/**
	 * Price-unit labels keyed by unit code 0–29, filled by initUnitPriceNames on first use from
	 * getUnitPriceName or getUnitPriceOptions.
	 */
	private static HashMap<Integer, String> unitPriceNames;

	private static void initUnitPriceNames() {
		unitPriceNames = new HashMap<Integer, String>();
		unitPriceNames.put(0, "元/公斤");
		unitPriceNames.put(1, "元/棵");
		unitPriceNames.put(2, "元/株 ");
		unitPriceNames.put(3, "元/头");
		unitPriceNames.put(4, "元/吨");
		unitPriceNames.put(5, "元/尾");
		unitPriceNames.put(6, "元/件");
		unitPriceNames.put(7, "元/斤");
		unitPriceNames.put(8, "元/只");
		unitPriceNames.put(9, "元/个");
		unitPriceNames.put(10, "元/克");
		unitPriceNames.put(11, "元/袋");
		unitPriceNames.put(12, "元/粒");
		unitPriceNames.put(13, "元/包");
		unitPriceNames.put(14, "元/盒");
		unitPriceNames.put(15, "元/千粒");
		unitPriceNames.put(16, "元/罐");
		unitPriceNames.put(17, "元/平方米");
		unitPriceNames.put(18, "元/盆");
		unitPriceNames.put(19, "元/支");
		unitPriceNames.put(20, "元/扎");
		unitPriceNames.put(21, "元/亩");
		unitPriceNames.put(22, "元/箱");
		unitPriceNames.put(23, "元/瓶");
		unitPriceNames.put(24, "元/千克");
		unitPriceNames.put(25, "元/根");
		unitPriceNames.put(26, "元/市斤");
		unitPriceNames.put(27, "元/公分");
		unitPriceNames.put(28, "元/捆");
		unitPriceNames.put(29, "元/片");
	}

	/**
	 * Bare unit labels under the same codes as unitPriceNames, without the 元/ prefix, so both maps
	 * must stay in step when a code is added.
	 */
	private static HashMap<Integer, String> unitNames;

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

	/**
	 * 获取计价单位中文名称
	 */
	public static String getUnitPriceName(int unitPrice) {
		if (unitPriceNames == null) {
			initUnitPriceNames();
		}
		// An unknown code gives null from the map, which isEmpty treats as empty, so the result is
		// "" rather than null; for example 7 gives "元/斤" and 30 gives "".
		return TextUtils.isEmpty(unitPriceNames.get(unitPrice)) ? "" : unitPriceNames.get(unitPrice);

	}

	/**
	 * Any one of the weight codes 0, 4, 7, 10 expands to all four in that order; any other code
	 * comes back alone in a one-element list. A new list is built on each call.
	 */
	public static List<Integer> expandGroupCode(int code) {

		List<Integer> codes = new ArrayList<Integer>();
		switch (code) {
		case 0:
		case 4:
		case 7:
		case 10:
			codes.add(0);
			codes.add(4);
			codes.add(7);
			codes.add(10);
			break;

		default:
			codes.add(code);
			break;
		}

		return codes;
	}

	/**
	 * Weight codes expand to a cumulative list along the order 0, 4, 7, 10: 7 gives [0, 4, 7] and
	 * 10 gives all four, while 0 and 4 both give [0, 4]. Other codes come back alone.
	 */
	public static List<Integer> expandCodeRange(int code) {

		List<Integer> codes = new ArrayList<Integer>();
		switch (code) {
		case 0:
			codes.add(0);
			codes.add(4);
			break;
		case 4:
			codes.add(0);
			codes.add(4);
			break;
		case 7:
			codes.add(0);
			codes.add(4);
			codes.add(7);
			break;
		case 10:
			codes.add(0);
			codes.add(4);
			codes.add(7);
			codes.add(10);
			break;

		default:
			codes.add(code);
			break;
		}

		return codes;
	}

	public static String getUnitName(int unitCode) {
		if (unitNames == null) {
			initUnitNames();
		}
		// Same lookup rule as getUnitPriceName: 29 gives "片", an unknown code gives "".
		return TextUtils.isEmpty(unitNames.get(unitCode)) ? "" : unitNames.get(unitCode);

	}

	/**
	 * 万以内显示具体金额，超过万显示<totalAmount/1000000>万 1 将分转化为元 2
	 * 将“<带分精度的元>”转化为“<带小数点的元</100>”
	 * 
	 * @param amount
	 * @return
	 */
	public static String formatWanAmount(double amount) {
		// The amount is in fen; below 1,000,000 fen (10,000 yuan) it is divided by 100, so 123450
		// gives "1234.5". From there on it is divided by 1,000,000 because 1万 yuan is 1,000,000
		// fen, so 2500000 gives "2.5万".
		if (amount < 1000000) {
			return "" + trimTrailingZeros("" + (amount / 100));
		} else {
			return trimTrailingZeros("" + amount / 1000000) + "万";
		}
	}

	/**
	 * 去掉.后面的零
	 * 
	 * @param amount
	 * @return
	 */
	public static String trimTrailingZeros(String amount) {
		// Only a string with a dot after its first character is changed, so "1200" keeps its
		// zeros. The anchored pattern removes the whole trailing run of zeros, then a bare dot:
		// "12.500" becomes "12.5" and "12.00" becomes "12".
		return amount.indexOf(".") > 0 ? amount.replaceAll("0+?$", "")// 去掉后面无用的零
				.replaceAll("[.]$", "") // 如小数点后面全部是零则去掉小数点
				: amount;
	}

	/**
	 * Administrative-division suffixes; initRegionSuffixes replaces the list with a new one on
	 * each call.
	 */
	private static ArrayList<String> regionSuffixes;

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

	/**
	 * Exactly eleven ASCII digits with a leading 1, so "13800000000" passes and a twelve-digit
	 * string fails.
	 */
	private static final String phoneRegex = "^[1][0-9]{10}$";

	/***
	 * 验证是否为手机号
	 * 
	 * @param mobile
	 *            手机号码
	 * @return 验证成功返回true,验证失败返回false
	 */
	public static boolean isPhoneNumber(String mobile) {
		if (mobile == null)
			return false;
		if (mobile.matches(phoneRegex)) {
			return true;
		}
		return false;
	}

	public static boolean isDigitsOnly(String str) {
		// The star lets an empty string match, so "" returns true; the pattern is compiled on
		// every call.
		return Pattern.compile("[0-9]*").matcher(str).matches();

	}

	/**
	 * Keys are month × 10 + dekad, months 1–12 and dekads 1–3, giving 36 options in calendar
	 * order, from 11 "1月上旬" to 123 "12月下旬".
	 */
	public static ArrayList<KeyValueEntity> getDekadOptions() {
		ArrayList<KeyValueEntity> keyValueList = new ArrayList<KeyValueEntity>();
		for (int i = 1; i < 13; i++) {
			for (int j = 1; j < 4; j++) {
				int key = i * 10 + j;
				keyValueList.add(new KeyValueEntity("" + key, getDekadName(key)));
			}
		}
		return keyValueList;
	}

	private static HashMap<Integer, String> dekadNames;

	/**
	 * Expects a key built as in getDekadOptions; 0 is read as 11, so it names the first dekad of
	 * January.
	 */
	public static String getDekadName(int key) {
		if (key == 0) {
			key = 11;

		}
		if (dekadNames == null) {
			dekadNames = new HashMap<Integer, String>();
			dekadNames.put(1, "上旬");
			dekadNames.put(2, "中旬");
			dekadNames.put(3, "下旬");

		}

		// Integer division gives the month and the remainder picks the dekad: 72 gives "7月中旬".
		return (key / 10) + "月" + dekadNames.get(key % 10);

	}

	public static ArrayList<KeyValueEntity> getUnitPriceOptions() {
		ArrayList<KeyValueEntity> keyValueList = new ArrayList<KeyValueEntity>();
		if (unitPriceNames == null) {
			initUnitPriceNames();
		}
		// The options follow the HashMap's iteration order, which HashMap does not promise to be
		// ascending by code.
		for (Map.Entry<Integer, String> entry : unitPriceNames.entrySet()) {
			keyValueList.add(new KeyValueEntity(entry.getKey() + "", entry.getValue()));
		}
		return keyValueList;
	}

	public static ArrayList<KeyValueEntity> getUnitOptions() {
		ArrayList<KeyValueEntity> keyValueList = new ArrayList<KeyValueEntity>();
		if (unitNames == null) {
			initUnitNames();
		}
		for (Map.Entry<Integer, String> entry : unitNames.entrySet()) {
			keyValueList.add(new KeyValueEntity(entry.getKey() + "", entry.getValue()));
		}
		return keyValueList;
	}

	/**
	 * 返回子串在字符串中第num次出现的位置，找不到时返回-1
	 * 
	 * @param str
	 * @param cha
	 * @param num
	 * @return
	 */
	public static int indexOfNth(String str, String cha, int num) {
		// With num of 1 or less the pre-decrement loop never runs and the first occurrence is
		// returned. Each search restarts one past the previous hit, so overlapping matches count:
		// ("aaa", "aa", 2) gives 1 and ("a,b,c", ",", 2) gives 3. Once a search fails, -1 is kept.
		int startIndex = str.indexOf(cha, 0);
		while (--num > 0 && startIndex != -1) {
			startIndex = str.indexOf(cha, startIndex + 1);
		}
		return startIndex;
	}

	/**
	 * A missing extra makes getStringExtra return null, and parseInt rejects null with
	 * NumberFormatException, so both a missing and a non-numeric extra give def.
	 */
	public static int parseIntExtra(Intent from, String key, int def) {
		try {
			return Integer.parseInt(from.getStringExtra(key));
		} catch (NumberFormatException e) {
			LocalLog.log(e, "com/ymt360/app/mass/pay/util/StringUtil");
			return def;
		}
	}

	/**
	 * Same rule as parseIntExtra, using Long.parseLong.
	 */
	public static long parseLongExtra(Intent from, String key, long def) {
		try {
			return Long.parseLong(from.getStringExtra(key));
		} catch (NumberFormatException e) {
			LocalLog.log(e, "com/ymt360/app/mass/pay/util/StringUtil");
			return def;
		}
	}

	/**
	 * Commas are stripped first, so "1,234.56" parses as 1234.56 and gives 123456 fen. Any
	 * failure, including a null argument, is logged and gives 0. The long from Math.round is
	 * narrowed to int, so totals beyond Integer.MAX_VALUE fen, about 21.47 million yuan, do not
	 * survive the cast.
	 */
	public static int parseMoneyToFen(String money) {
		double total = 0;
		try {
			total = Double.parseDouble(money.replace(",", ""));
		} catch (Exception withoutPrice) {
			LocalLog.log(withoutPrice, "com/ymt360/app/mass/pay/util/StringUtil");
			return 0;
		}

		// The amount is rounded to the nearest fen.
		int fen = (int) Math.round(total * 100);
		return fen;
	}

	/**
	 * Only the length, 15 or 18, and the position of x are examined: an x in either case is
	 * accepted only as the last character, so 17 digits followed by X pass while an x anywhere
	 * earlier fails.
	 */
	public static boolean isIdCardNumber(String idCard) {
		if (idCard.length() != 15 && idCard.length() != 18) {
			return false;
		}
		String idLower = idCard.toLowerCase();
		// indexOf finds the first x, so requiring it at the last index also rules out a second x.
		if (idLower.contains("x") && !(idLower.endsWith("x") && idLower.indexOf("x") >= idLower.length() - 1)) {
			return false;
		}

		return true;
	}

	/**
	 * obj and everything it references must be Serializable, or writeObject throws
	 * NotSerializableException, an IOException. Base64.DEFAULT wraps lines and pads, which
	 * deserializeFromBase64 decodes with the same flag.
	 */
	public static String serializeToBase64(Object obj) throws IOException {
		// 用来装载序列化后的字节
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
		// writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
		objectOutputStream.writeObject(obj);
		// 最后，用Base64将字节转换成Base64编码保存在String中

		String ret = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
		return ret;

	}

	/**
	 * Reverses serializeToBase64: Base64 text to bytes, then one object read back. The stored
	 * object's class must be loadable here or ClassNotFoundException is thrown; malformed Base64
	 * makes Base64.decode throw IllegalArgumentException.
	 */
	public static Object deserializeFromBase64(String s) throws StreamCorruptedException, IOException, ClassNotFoundException {
		byte[] bytes = Base64.decode(s.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
		ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
		Object ret = objectInputStream.readObject();
		objectInputStream.close();
		return ret;
	}

	/**
	 * Null or empty input gives null. Without any separator lastIndexOf returns -1, so the whole
	 * string comes back; a path ending in a separator gives "".
	 */
	public static String getFileName(String fileFullPath) {
		if (TextUtils.isEmpty(fileFullPath)) {
			return null;
		}
		try {
			return fileFullPath.substring(fileFullPath.lastIndexOf(File.separator) + 1);

		} catch (Exception e) {
			LocalLog.log(e, "com/ymt360/app/mass/pay/util/StringUtil");
			return null;
		}
	}

	/**
	 * The input is fen; after dividing by 100 the pattern groups by threes and always shows two
	 * decimals, so 123456789 gives "1,234,567.89". The separator symbols come from the default
	 * locale because the formatter is built without one.
	 */
	public static String formatCurrency(double d) {
		try {
			DecimalFormat df = new DecimalFormat();
			String style = "###,###,###,###,###,##0.00";
			df.applyPattern(style);// 将格式应用于格式化器
			return df.format(d / 100.00);
		} catch (Exception e) {
			LocalLog.log(e, "com/ymt360/app/mass/pay/util/StringUtil");
			e.printStackTrace();
			return "0.00";
		}

	}

	/**
	 * 将double格式化为有逗号的显示
	 * 
	 * @param d
	 * @return
	 */
	public static String formatNumber(double d) {
		// Chinese locale grouping with commas and at most two decimals, trailing zeros dropped:
		// 1234567.891 gives "1,234,567.89" and 1234.5 gives "1,234.5".
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
		nf.setMaximumFractionDigits(2);
		return nf.format(d);
	}

	/**
	 * 
	 * 格式化成¥123.45的显示
	 * 
	 * @param d
	 * @return
	 */
	public static String formatChinaCurrency(double d) {
		// Minimum fraction digits of 0 lets whole amounts drop the decimals: 123.0 gives "¥123"
		// and 123.456 gives "¥123.46".
		NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(0);
		return nf.format(d);
	}

	/**
	 * No grouping and up to seven decimals in the default locale, so 1234567.125 gives
	 * "1234567.125".
	 */
	public static String formatDouble(Double d) {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(7);
		nf.setMaximumIntegerDigits(20);
		nf.setMinimumIntegerDigits(1);
		nf.setGroupingUsed(false);
		return nf.format(d);
	}

	/**
	 * A long has at most 19 digits, so the 20-digit cap never trims it and the fraction settings
	 * have no effect; 1234567 gives "1234567".
	 */
	public static String formatLong(Long d) {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(7);
		nf.setMaximumIntegerDigits(20);
		nf.setMinimumIntegerDigits(1);
		nf.setGroupingUsed(false);
		return nf.format(d);
	}

	/**
	 * A whole value is cast to long to drop the ".0", so 3.0 gives "3" while 3.25 gives "3.25".
	 * Whole values outside the long range clamp to Long.MAX_VALUE or MIN_VALUE in the cast; NaN
	 * and infinities fail the test and print as "NaN" and "Infinity".
	 */
	public static String formatDoubleCompact(double d) {
		if (d % 1 == 0) {
			return (long) d + "";
		}
		return d + "";
	}

	/**
	 * 
	 * @param editText
	 *            为TextView指定的separatorChar格式化规则
	 * @param separatorChar
	 *            分隔符
	 */
	public static void addSeparatorWatcher(final EditText editText, final char separatorChar) {
		// The three callbacks share the fields below in call order: beforeTextChanged stores the
		// old length and separator count, onTextChanged copies the new text into buffer and
		// decides whether to reformat, and afterTextChanged rebuilds the text with a separator
		// after every fourth character.
		editText.addTextChangedListener(new TextWatcher() {

			private final char separator = separatorChar;

			private final EditText target = editText;

			private int beforeLength = 0;
			private int afterLength = 0;
			// Set by onTextChanged and cleared at the end of afterTextChanged; while it is true,
			// setText re-enters this watcher, the nested onTextChanged sets it false and the
			// nested afterTextChanged does nothing, which keeps the watcher from reformatting its
			// own output.
			private boolean reformatting = false;
			private int cursor = 0;
			private StringBuffer buffer = new StringBuffer();
			private int separatorCount = 0;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Clearing buffer here keeps only the text of the current edit; separatorCount is
				// the count before the edit, used later to shift the cursor.
				beforeLength = s.length();
				if (buffer.length() > 0)
					buffer.delete(0, buffer.length());
				separatorCount = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == separator)
						separatorCount++;
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				afterLength = s.length();
				buffer.append(s.toString());

				// Reformatting starts only when the length changed and the new text is longer than
				// three characters.
				if (afterLength != beforeLength) {
					if (afterLength > 3 && !reformatting)
						reformatting = true;
					else
						reformatting = false;
				} else
					reformatting = false;
			}

			private char[] chars;

			@Override
			public void afterTextChanged(Editable s) {

				if (reformatting) {
					cursor = target.getSelectionEnd();
					// Strips every separator; i advances only when nothing was deleted, so
					// adjacent separators are all removed.
					for (int i = 0; i < buffer.length();) {
						if (buffer.charAt(i) == separator)
							buffer.deleteCharAt(i);
						else
							i++;

					}
					int newSeparatorCount = 0;
					// As the buffer grows, indexes 4, 9, 14, 19 and 24 fall after each four kept
					// characters, so "123456789" with a space separator becomes "1234 5678 9"; at
					// most five separators are placed, so anything past the twentieth kept
					// character stays in one run.
					for (int i = 0; i < buffer.length(); i++) {
						if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24) {
							buffer.insert(i, separator);
							newSeparatorCount++;
						}
					}
					// The cursor moves right by the number of added separators only; when the
					// count fell, it stays and is then clamped into 0..length.
					if (newSeparatorCount > separatorCount)
						cursor += (newSeparatorCount - separatorCount);
					chars = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), chars, 0);
					String str = buffer.toString();

					if (cursor > str.length()) {
						cursor = str.length();
					} else if (cursor < 0) {
						cursor = 0;
					}
					target.setText(str);
					Editable editable = target.getText();
					Selection.setSelection(editable, cursor);
					reformatting = false;
				}
			}
		});

	}

	/**
	 * ASCII punctuation that the text checks reject; '-', '_' and the space are not listed, so
	 * they pass as ordinary BASIC_LATIN characters.
	 */
	private static String asciiPunctuation = "!\"#$%&'()*+,./:;<=>?@[\\]^`{|}~";

	/**
	 * 判断字符串是否只含中文、中文标点及除英文标点外的ASCII字符
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isChineseText(String str) {
		// Null or empty gives false. Each char must be a CJK ideograph, unlisted ASCII, or in the
		// CJK punctuation, general punctuation, half/full-width or specials blocks, so full-width
		// "！" passes while "!" fails. A supplementary character fails because its surrogate halves
		// lie outside these blocks.
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
			if (!(ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ((ub == Character.UnicodeBlock.BASIC_LATIN) && !asciiPunctuation.contains("" + c))
					|| ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
					|| ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || ub == Character.UnicodeBlock.SPECIALS)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断字符串是否既不含汉字也不含英文字母
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNotChineseName(String str) {
		// Returns false at the first CJK ideograph or character caught by the letter ranges, true
		// otherwise, so "123-45" gives true and "中文" gives false; null or empty gives false.
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
			// 中文
			if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
				return false;
			} else if ((c > 'a' && c < 'z') || (c > 'A' && c < 'Z')) {
				return false;
			}

		}
		return true;
	}

	/**
	 * 判断字符串是否全为汉字或间隔号
	 * str	待判断的字符串
	 * return boolean 如果为汉字，返回true，否则返回false
	 */
	public static boolean isCjkIdeographsOnly(String str){
		// Besides CJK ideographs only the two middle-dot characters pass, so "张·三" gives true and
		// "张 三" false; null or empty gives false.
		if(TextUtils.isEmpty(str)){
			return false;
		}
		for (int i = 0; i < str.length(); i ++ ) {
			char c = str.charAt(i);
			boolean b = Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					|| c == '•' || c == '·';
			if (!b) {
				return false;
			}
		}
		return true;

	}

	/**
	 * 判断字符串是否全为汉字或者除英文标点外的ascii字符
	 * str	待判断的字符串
	 * return boolean 如果是，返回true，否则返回false
	 */
	public static boolean isCjkOrAsciiSymbols(String str){
		// Unlike isChineseText, no CJK or full-width punctuation passes; digits, ASCII letters,
		// spaces, '-' and '_' do.
		if(TextUtils.isEmpty(str)){
			return false;
		}
		for (int i = 0; i < str.length(); i ++ ) {
			char c = str.charAt(i);
			Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
			boolean b = ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					|| (ub == Character.UnicodeBlock.BASIC_LATIN && !asciiPunctuation.contains(c+""));
			if (!b) {
				return false;
			}
		}
		return true;

	}

	/**
	 * 判断字符串是否全为汉字或者除英文标点和空格外的ascii字符
	 * str	待判断的字符串
	 * return boolean 如果是，返回true，否则返回false
	 */
	public static boolean isCjkNoSpaces(String str){
		// Same as isCjkOrAsciiSymbols except that the space is rejected too.
		if(TextUtils.isEmpty(str)){
			return false;
		}
		for (int i = 0; i < str.length(); i ++ ) {
			char c = str.charAt(i);
			Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
			boolean b = (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					|| (ub == Character.UnicodeBlock.BASIC_LATIN && !asciiPunctuation.contains(c+""))) && c != ' ';
			if (!b) {
				return false;
			}
		}
		return true;

	}

	public static String formatTwoDecimals(double d) {
		// The pattern has no grouping and at most two decimals, rounding with DecimalFormat's
		// default HALF_EVEN: 3.14159 gives "3.14", 2.0 gives "2" and 1234567.891 gives
		// "1234567.89".
		DecimalFormat df = new DecimalFormat("##.##");
		return df.format(d);
	}

	public static String formatPlain(double d) {
		// The default instance keeps at most three decimals: 1234.56789 gives "1234.568", without
		// grouping.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		return nf.format(d);
	}

	private static boolean isValidXmlChar(char character) {
		// NUL is accepted here. Surrogate halves (0xD800–0xDFFF) and 0xFFFE/0xFFFF fall through to
		// false, so hasInvalidXmlChar accepts a well-formed surrogate pair before calling this.
		if (character == 0x0) {
			return true;
		}
		if (character == 0x9) {
			return true;
		}
		if (character == 0xA) {
			return true;
		}
		if (character == 0xD) {
			return true;
		}
		if (character >= 0x20 && character <= 0xD7FF) {
			return true;
		}
		if (character >= 0xE000 && character <= 0xFFFD) {
			return true;
		}
		if (character >= 0x10000 && character <= 0x10FFFF) {
			return true;
		}
		return false;

	}

	/**
	 * Returns true at the first char isValidXmlChar rejects. A high surrogate directly followed by
	 * a low one is skipped as a pair, so "a" plus an emoji gives false, while a lone surrogate
	 * half gives true. Empty text gives false.
	 */
	public static boolean hasInvalidXmlChar(String text) {
		int length = text.length();
		for (int i = 0; i < length; i++) {
			char ch = text.charAt(i);
			if (Character.isHighSurrogate(ch) && i + 1 < length && Character.isLowSurrogate(text.charAt(i + 1))) {
				i++;
				continue;
			}
			if (!isValidXmlChar(ch)) {
				return true;
			}
		}
		return false;

	}

	/**
	 * 将整型数组用分隔操作符拼接成字符串
	 * 
	 * @param ints
	 * @param splitter
	 * @return
	 */
	public static String joinIntegers(List<Integer> ints, String splitter) {
		// A null list or splitter gives null, an empty list gives "", and a null element is
		// written as "null"; [1, 2, 3] with "," gives "1,2,3". first stays false until the first
		// element is written, so the splitter goes only between elements.
		if (splitter == null || ints == null) {
			return null;
		}
		StringBuilder idsBuilder = new StringBuilder();
		boolean first = false;
		for (Integer i : ints) {
			if (!first) {
				first = true;
			} else {
				idsBuilder.append(splitter);
			}
			idsBuilder.append(String.valueOf(i));
		}
		return idsBuilder.toString();
	}

	/**
	 * 
	 * <p/>
	 * 用法：若需要对某字符串进行SHA1加密，则直接调用sha1Hex(str)方法
	 * 
	 */

	public static String sha1Hex(String s) {

		// Null or empty input gives "" rather than a digest. The string is encoded with the
		// platform default charset before hashing.
		if (TextUtils.isEmpty(s)) {
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder();
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");

			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// 把生成的byte散列转换为String
			for (int i = 0; i < messageDigest.length; i++) {
				// & 0xFF turns a negative byte into 0–255 before hex conversion; with the zero
				// padding each of the 20 bytes yields two lowercase hex digits, 40 in all, so 0x0A
				// becomes "0a".
				String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
				// 不足两位十六进制时前面补0
				if (shaHex.length() < 2) {
					stringBuilder.append(0);
				}
				stringBuilder.append(shaHex);
			}

		} catch (NoSuchAlgorithmException e) {
			LocalLog.log(e, "com/ymt360/app/mass/pay/util/StringUtil");
			e.printStackTrace();
			return "";
		}
		return stringBuilder.toString();

	}

	/**
	 * 将金额转为中文描述
	 * @param number
	 * @return String
	 */
	public static String formatChineseYuan(double number) {
		// The part before the dot goes through toChineseNumber and the digits after it through
		// toChineseDigits: 12.0 gives "一十二元整", 12.5 gives "一十二点五元" and 12.05 gives "一十二点零五元", the
		// zero dropped by Integer.valueOf being put back by the startsWith check.
		String num = String.valueOf(number);
		int index = num.indexOf(".");
		if (index < 0) {
			num += ".0";
			index = num.indexOf(".");
		}
		int yuansrc = Integer.valueOf(num.substring(0, index));
		String jiaosrc = num.substring(index + 1);
		int jiao = Integer.valueOf(jiaosrc);
		if (jiao <= 0) {
			return toChineseNumber(yuansrc) + "元整";
		} else {
			if (jiaosrc.startsWith("0")) {
				return toChineseNumber(yuansrc) + "点" + "零" + StringUtil.toChineseDigits(jiao) + "元";
			} else {
				return toChineseNumber(yuansrc) + "点" + StringUtil.toChineseDigits(jiao) + "元";
			}
		}
	}

	/**
	 * Indexed by digit value.
	 */
	static char[] chineseDigits = { '零', '一', '二', '三', '四', '五', '六', '七', '八', '九' };

	/**
	 * 数字逐位转中文，不带单位
	 * @param number
	 * @return
	 */
	public static String toChineseDigits(int number) {
		// A zero is dropped when the next digit is also zero or when it is the last digit, so zero
		// runs collapse to one 零 before a nonzero digit and trailing zeros vanish: 1005 gives
		// "一零五", 250 gives "二五" and 0 gives "".
		String sndu = String.valueOf(number);
		char[] sNumArr = sndu.toCharArray();
		int arrLen = sNumArr.length;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < arrLen; i++) {
			int item = Integer.valueOf(sNumArr[i] + "");
			boolean free0 = item==0;
			if(free0){
				if(((i+1) <= arrLen -1 && '0' == sNumArr[i+1]) || ((i+1) > arrLen -1)){
					continue;
				}else{
					sb.append(chineseDigits[item]);
				}
			}
			else{
				sb.append(chineseDigits[item]);
			}
		}
		
		
		return sb.toString();
	}

	/**
	 * toChineseNumber reads entries 0–3 for a digit's place inside its group of four, and
	 * groupSuffix reads entries 4 (万) and 8 (亿).
	 */
	static String[] chineseUnits = { "", "十", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿" };

	/**
	 * 数字转中文，带单位
	 * @param number
	 * @return
	 */
	public static String toChineseNumber(int number) {
		// Each nonzero digit gets its place unit from its position modulo 4, plus 万 or 亿 from
		// groupSuffix when it closes a group; zeros collapse as in toChineseDigits. So 12 gives
		// "一十二", 105 gives "一百零五", 100100 gives "一十万零一百" and 0 gives "". The number must not be
		// negative, since "-" fails Integer.valueOf.
		String sndu = String.valueOf(number);
		char[] sNumArr = sndu.toCharArray();
		int arrLen = sNumArr.length;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < arrLen; i++) {
			int item = Integer.valueOf(sNumArr[i] + "");
			boolean free0 = item==0;
			String unit = chineseUnits[(arrLen -1 - i) % 4];
			if(free0){
				if(((i+1) <= arrLen -1 && '0' == sNumArr[i+1])|| ((i+1) > arrLen -1)){
					sb.append(groupSuffix(sNumArr, i));
					continue;
				}else{
					// a zero that closes a group of four is read in its 万 or 亿, not as 零
					String suffix = groupSuffix(sNumArr, i);
					sb.append(suffix.isEmpty() ? chineseDigits[item] : suffix);
				}
			}
			else{
				sb.append(chineseDigits[item]);
				sb.append(unit);
				sb.append(groupSuffix(sNumArr, i));
			}
		}
		return sb.toString();
	}

	/**
	 * pos is the digit's place counted from the right, and only places 4 and 8 close a group. The
	 * suffix is given only when one of the four digits ending at i is nonzero, so 100000000 gives
	 * "一亿" without a stray 万.
	 */
	private static String groupSuffix(char[] digits, int i) {
		int pos = digits.length - 1 - i;
		if (pos != 4 && pos != 8) {
			return "";
		}
		for (int j = i; j >= 0 && j > i - 4; j--) {
			if (digits[j] != '0') {
				return chineseUnits[pos];
			}
		}
		return "";
	}

	/**
	 * 获取单位价格 与 基础单位的关系  如 10元/公斤 基础价格为  10元/公斤
	 * @param targetUnitPrice
	 * @param  sourceUnitPrice
	 * @return
	 */
	public static double getUnitRate(int targetUnitPrice,int sourceUnitPrice) {
		// The result is how many target units one source unit equals, among 公斤 (0), 吨 (4), 斤 (7)
		// and 克 (10): target 7 with source 4 gives 2000, since one 吨 is 2000 斤. A target outside
		// these four gives 1 for any source, while a listed target with an unlisted source leaves
		// its inner switch and gives 0.
		switch (targetUnitPrice) {
			case 0:
				switch (sourceUnitPrice) {
					case 0:
						return 1;
					case 4:
						return 1000;
					case 7:
						return 0.5;
					case 10:
						return 0.001;
				}
				break;
			case 4:
				switch (sourceUnitPrice) {
					case 0:
						return 0.001;
					case 4:
						return 1;
					case 7:
						return 0.0005;
					case 10:
						return 0.000001;
				}
				break;
			case 7:
				switch (sourceUnitPrice) {
					case 0:
						return 2;
					case 4:
						return 2000;
					case 7:
						return 1;
					case 10:
						return 0.002;
				}
				break;
			case 10:
				switch (sourceUnitPrice) {
					case 0:
						return 1000;
					case 4:
						return 1000000;
					case 7:
						return 500;
					case 10:
						return 1;
				}
				break;
			default:
				return 1;
		}
		return (double)0;
	}

	/**
	 * 获取默认的计价单位   斤
	 */
	public static int getDefaultCode(){
		// 7 is the code for 斤 in unitNames.
		return 7;
	}
}
