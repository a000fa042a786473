/*
 * Builds signed payment requests. When a BasePayRequest is turned into JSON, it first sets
 * client_id and client_time. It then sets access_token to the SHA-1 of the app key, those two
 * values, a string made from its data object, and a value from the current user info. That string
 * comes from reading the fields of data and of its direct superclass by reflection. Each field is
 * formatted by its type, and the results are sorted by field name and joined as name=value pairs
 * with &. BaseParam gives each parameter object a customer_id, and the response classes carry the
 * decoded payload.
 */
package com.cyrotec.app.mass.pay.api;

import android.text.TextUtils;
import android.util.Log;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentApiV2 {

	/**
	 * app_key and access_token start as fixed placeholders. access_token and the two client fields
	 * are overwritten each time the request is serialized, and only the object in data goes into
	 * the signed string.
	 */
	public static class BasePayRequest<T extends IAPIResponse> extends BaseRepuest<T> {
		public String app_key = "0";
		public String client_id = "";
		public long client_time = 0;
		/**
		 * When data is null, buildPayloadStr returns "", so the token covers only the key, client
		 * id, time and user value.
		 */
		public BaseParam data;
		public String access_token = "xx";

		@Override
		public JSONObject toJSONObject() throws JSONException {
			// The token is regenerated before the parent serializes, so every serialization gets a
			// new UUID, a new time and therefore a new token.
			generateAT();
			return super.toJSONObject();
		}

		public void generateAT() {
			client_id = "" + UUID.randomUUID();
			// This is the current time in milliseconds divided by 1000, so it holds whole seconds
			// and drops any fraction.
			client_time = System.currentTimeMillis() / 1000;
			if (BaseYMTApp.getApp().isDebug()) {
				// The debug log shows the string to be hashed, without the trailing user-info
				// value.
				Log.e("token:", app_key + client_id + client_time + buildPayloadStr(data));
			}
			// The order of concatenation matters. With app_key "0", client_id "abc", client_time
			// 100 and payload "customer_id=5", the input is "0abc100customer_id=5" followed by the
			// user-info value.
			access_token = StringUtil.sha_1(app_key + client_id + client_time + buildPayloadStr(data) + BaseYMTApp.getApp().getUserInfo().c());

		}

		/**
		 * Returns "" for null. Otherwise it returns the sorted name=value pairs of obj's own
		 * fields and its direct superclass's fields joined by &, for example
		 * "customer_id=5&order_id=A1". Fields with null or empty values are left out.
		 */
		private String buildPayloadStr(Object obj) {
			if (obj == null)
				return "";
			ArrayList<String> parmas_name_list = new ArrayList<String>();
			HashMap<String, String> parmas_name_value_map = new HashMap<String, String>();
			Field[] f = obj.getClass().getDeclaredFields();
			// Only one level of superclass is read, so fields declared higher up the hierarchy
			// never enter the string.
			Field[] f_parent = obj.getClass().getSuperclass().getDeclaredFields();
			// The two arrays are parallel and are matched by index. Here they cover the scalar
			// types that the dedicated branches below do not handle.
			String[] type_struct = { "int", "java.lang.String", "boolean", "char", "float", "double", "long", "short", "byte" };
			String[] type_class_struct = {"Integer", "java.lang.String", "java.lang.Boolean", "java.lang.Character", "java.lang.Float", "java.lang.Double",
					"java.lang.Long", "java.lang.Short", "java.lang.Byte" };
			String value = "";

			// 获取子类属性
			for (int i = 0; i < f.length; i++) {
				f[i].setAccessible(true);

				// Fields whose names start with shadow$_ are skipped in both passes, so they never
				// enter the signed string.
				if(f[i].getName().startsWith("shadow$_"))
				{
					continue;
				}

				// Double类型单独格式化，不带多余的小数0
				if (f[i].getType().getName().equalsIgnoreCase("double")
						|| f[i].getType().getName().equalsIgnoreCase("java.lang.Double")) {
					try {
						Double data = (Double) f[i].get(obj);
						if (data == null)
							continue;
						// The US locale and disabled grouping keep the text free of separators.
						// For example, 12.5 becomes "12.5", 3.0 becomes "3" and 1234567.0 becomes
						// "1234567".
						NumberFormat nf = NumberFormat.getInstance(Locale.US);
						// 保留最多5位小数/不保留，不分组
						nf.setMinimumFractionDigits(0);
						nf.setMaximumFractionDigits(5);
						nf.setMaximumIntegerDigits(11);
						nf.setMinimumIntegerDigits(0);
						nf.setGroupingUsed(false);
						value = nf.format((Double) data);
						parmas_name_list.add(f[i].getName());
						parmas_name_value_map.put(f[i].getName(), value);
					} catch (IllegalAccessException e) {
						LocalLog.log(e, "com/cyrotec/app/mass/pay/api/PaymentApiV2$BasePayRequest");
						e.printStackTrace();
					}
				} else if (f[i].getType().getName().equalsIgnoreCase("long") || f[i].getType().getName().equalsIgnoreCase("java.lang.Long")) {
					try {
						Long data = (Long) f[i].get(obj);
						if (data == null)
							continue;
						// A long is written in plain digits, so 100 becomes "100".
						BigDecimal bd = BigDecimal.valueOf(data);
						value = bd.toPlainString();
						parmas_name_list.add(f[i].getName());
						parmas_name_value_map.put(f[i].getName(), value);
					} catch (IllegalAccessException e) {
						LocalLog.log(e, "com/cyrotec/app/mass/pay/api/PaymentApiV2$BasePayRequest");
						e.printStackTrace();
					}
				} else if (f[i].getType().getName().equalsIgnoreCase("int") || f[i].getType().getName().equalsIgnoreCase("java.lang.Integer")) {
					try {
						Integer data = (Integer) f[i].get(obj);
						if (data == null)
							continue;
						BigDecimal bd = BigDecimal.valueOf(data);
						value = bd.toPlainString();
						parmas_name_list.add(f[i].getName());
						parmas_name_value_map.put(f[i].getName(), value);
					} catch (IllegalAccessException e) {
						LocalLog.log(e, "com/cyrotec/app/mass/pay/api/PaymentApiV2$BasePayRequest");
						e.printStackTrace();
					}
				} else if (f[i].getType().getName().equalsIgnoreCase("java.lang.String")) {
					try {
						Object s = f[i].get(obj);
						if (s != null) {
							value = (String) s;
							// Null and empty strings are left out entirely, so their names do not
							// appear in the string.
							if (!TextUtils.isEmpty(value)) {
								parmas_name_list.add(f[i].getName());
								parmas_name_value_map.put(f[i].getName(), value);
							}
						}
					} catch (Exception e) {
						LocalLog.log(e, "com/cyrotec/app/mass/pay/api/PaymentApiV2$BasePayRequest");
						e.printStackTrace();
					}
					// ArrayList类型
				} else if (f[i].getType().getName().equalsIgnoreCase("java.util.ArrayList")) {
					try {
						Object s = f[i].get(obj);
						if (s != null) {
							ArrayList<String> s_list = (ArrayList<String>) s;
							if (s_list == null || s_list.size() == 0) {
							} else {
								// The list elements are joined with commas and the trailing comma
								// is removed, so ["a","b"] becomes "a,b". An empty list adds
								// nothing.
								StringBuilder sb = new StringBuilder();
								for (String tmp : s_list) {
									sb.append(tmp);
									sb.append(",");
								}
								sb = sb.deleteCharAt(sb.length() - 1);
								value = sb.toString();
								parmas_name_list.add(f[i].getName());
								parmas_name_value_map.put(f[i].getName(), value);
							}
						}
					} catch (Exception e) {
						LocalLog.log(e, "com/cyrotec/app/mass/pay/api/PaymentApiV2$BasePayRequest");
						e.printStackTrace();
					}
				} else if (f[i].getType().getName().equalsIgnoreCase("[Ljava.lang.String;")) {// String[]类型
					try {
						Object s = f[i].get(obj);
						if (s != null) {
							String[] s_list = (String[]) s;
							if (s_list == null || s_list.length == 0) {
							} else {
								StringBuilder sb = new StringBuilder();
								for (String tmp : s_list) {
									sb.append(tmp);
									sb.append(",");
								}
								sb = sb.deleteCharAt(sb.length() - 1);
								value = sb.toString();
								parmas_name_list.add(f[i].getName());
								parmas_name_value_map.put(f[i].getName(), value);
							}
						}
					} catch (Exception e) {
						LocalLog.log(e, "com/cyrotec/app/mass/pay/api/PaymentApiV2$BasePayRequest");
						e.printStackTrace();
					}
				} else {

					// Other scalar types such as boolean, char, float, short and byte use
					// toString, so true becomes "true". The break keeps j below the array length,
					// which tells the nested check below that the field has already been handled.
					int j = 0;
					for (; j < type_struct.length; j++) {
						if (f[i].getType().getName().equalsIgnoreCase(type_struct[j])
								|| f[i].getType().getName().equalsIgnoreCase(type_class_struct[j])) {
							try {
								Object data = f[i].get(obj);
								if (f[i].getType() != obj.getClass()) {
									value = data.toString();
									parmas_name_list.add(f[i].getName());
									parmas_name_value_map.put(f[i].getName(), value);
									break;
								}
							} catch (Exception e) {
								LocalLog.log(e, "com/cyrotec/app/mass/pay/api/PaymentApiV2$BasePayRequest");
								e.printStackTrace();
							}
						}
					}
					try {
						// 嵌套类处理
						if (j == type_struct.length && f[i].getType() != obj.getClass() && f[i].getType().getSuperclass() != BasePayRequest.class && !f[i].getName().startsWith("this$")
								&& !f[i].getName().startsWith("shadow$_")) {
							value = buildPayloadStr(f[i].get(obj));
							if (!TextUtils.isEmpty(value)) {
								parmas_name_list.add(f[i].getName());
								parmas_name_value_map.put(f[i].getName(), value);
							}
						}
					} catch (IllegalAccessException e) {
						LocalLog.log(e, "com/cyrotec/app/mass/pay/api/PaymentApiV2$BasePayRequest");
						e.printStackTrace();
					}

				}
			}
			// 获取父类属性
			for (int i = 0; i < f_parent.length; i++) {
				f_parent[i].setAccessible(true);
				if(f_parent[i].getName().startsWith("shadow$_"))
				{
					continue;
				}
				for (int j = 0; j < type_struct.length; j++) {
					if (f_parent[i].getType().getName().equalsIgnoreCase(type_struct[j])
							|| f_parent[i].getType().getName().equalsIgnoreCase(type_class_struct[j])) {

						try {
							Object data = f_parent[i].get(obj);
							if (f_parent[i].getType() != obj.getClass()) {
								value = data.toString();
								parmas_name_list.add(f_parent[i].getName());
								parmas_name_value_map.put(f_parent[i].getName(), value);
							}
						} catch (Exception e) {
							LocalLog.log(e, "com/cyrotec/app/mass/pay/api/PaymentApiV2$BasePayRequest");
							e.printStackTrace();
						}
					}
				}
			}

			// 排序
			Collections.sort(parmas_name_list, new Comparator<String>() {

				@Override
				public int compare(String a, String b) {
					return a.compareTo(b);
				}
			});
			StringBuilder param_str = new StringBuilder();
			if (parmas_name_list.size() > 0) {
				for (String s : parmas_name_list) {
					param_str.append(s).append("=").append(parmas_name_value_map.get(s)).append("&");
				}

				// The trailing & is removed. If no fields were collected, the result stays "".
				param_str.deleteCharAt(param_str.toString().length() - 1);
			}
			if (BaseYMTApp.getApp().isDebug()) {
				Log.d("PAY_REQUEST_HEADER", "payload_str:" + param_str.toString());
			}
			return param_str.toString();
		}

	}

	public static class BaseParam {
		/**
		 * This is filled from UserInfoManager.a().d() when each parameter object is constructed.
		 */
		public long customer_id = UserInfoManager.a().d();
	}

	public static class BasePayResponse2 extends YmtResponse {
		public BaseResult payload;
	}

	public static class BaseResult {
	}

	/**
	 * The generic form of BasePayResponse2: payload is decoded as whatever type the subclass
	 * names.
	 */
	public static class BasePayResponse<T> extends YmtResponse {
		public T payload;
	}
}
