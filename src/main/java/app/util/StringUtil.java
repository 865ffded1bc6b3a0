/*
 * Collects static helpers used across the app: input checks for phone numbers, email addresses and
 * empty values, JSON checks, and reading the stored interface configuration. It also builds
 * highlighted text from string resources and sets up TextViews with a right drawable, a lecturer
 * label, or text rewrapped once the view is laid out. Several methods only forward to another
 * method under a different name. The text helpers read strings and colors through MyApplication,
 * and the rewrapping helper hands the work to TextEllipsizer.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.InterfaceJsonBean;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {
	/** 判断手机号码 */
	public static boolean isPhoneNumber(String number) {
		// Only exactly 11 characters, all digits, pass, and a null number throws;
		// Character.isDigit also accepts non-ASCII digits.
		if (number.length() != 11) {
			return false;
		}
		for (int i = 0; i < number.length(); i++) {
			if (!Character.isDigit(number.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 获取接口
	 */
	public static InterfaceJsonBean.InterfacesBean getInterfaces() {
		InterfaceJsonBean bean = new InterfaceJsonBean();
		// A missing or empty stored value gives a fresh InterfacesBean rather than null; otherwise
		// the stored JSON is parsed with the shared Gson and its interfaces field is returned.
		String interfaceJson = AppSession.getInstance().getString("interfaceJson", "");
		if (!interfaceJson.isEmpty()) {
			InterfaceJsonBean fromJson = GsonHolder.getGson().fromJson(interfaceJson, InterfaceJsonBean.class);
			return fromJson.interfaces;
		} else {
			// InterfacesBean is an inner class, so it needs an enclosing InterfaceJsonBean
			// instance to be created.
			return bean.new InterfacesBean();
		}
	}

	/** getInterfaces under the name most callers use. */
	public static InterfaceJsonBean.InterfacesBean getInterfacesBean() {
		return getInterfaces();
	}

	/**
	 * 返回后添加的文本高亮显示
	 *
	 * @param keyword 需要高亮显示的关键字
	 * @param color   高亮颜色
	 */
	public static SpannableStringBuilder highlightText(String str, String keyword, int color) {

		// The keyword is appended to str and then searched from the start, so the first occurrence
		// is coloured. For example, str "ab" with keyword "b" gives "abb" with the span covering
		// positions 1 to 2.
		String contentText = str + keyword;
		int keywordLength = keyword.length();
		int p = contentText.indexOf(keyword);
		int end = p + keywordLength;

		SpannableStringBuilder builder = new SpannableStringBuilder(contentText);
		builder.setSpan(new ForegroundColorSpan(color), p, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return builder;
	}

	/**
	 * 判断邮箱
	 */
	public static boolean isEmail(String email) {
		// Accepts a local part of letters, digits, underscore, hyphen and dot; a domain of dotted
		// labels or a bracketed numeric prefix; and an ending of 2 to 4 letters or 1 to 3 digits.
		Pattern p = Pattern.compile(
				"^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * Counts as empty: null, a zero-length CharSequence, a zero-length array, and an empty
	 * Collection, Map, SimpleArrayMap or Android sparse array. Any other object is treated as
	 * non-empty.
	 */
	public static boolean isEmpty2(Object obj) {
		if (obj == null) {
			return true;
		}
		if ((obj instanceof CharSequence) && (obj.toString().length() == 0)) {
			return true;
		}
		if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
			return true;
		}
		if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
			return true;
		}
		if (obj instanceof Map && ((Map) obj).isEmpty()) {
			return true;
		}
		if (obj instanceof SimpleArrayMap) {
			if (((SimpleArrayMap) obj).isEmpty()) {

				return true;
			}
		}
		if (obj instanceof SparseArray) {
			if (((SparseArray) obj).size() == 0) {
				return true;
			}
		}
		if (obj instanceof SparseBooleanArray) {
			if (((SparseBooleanArray) obj).size() == 0) {
				return true;
			}
		}
		if (obj instanceof SparseIntArray) {
			if (((SparseIntArray) obj).size() == 0) {
				return true;
			}
		}
		if (obj instanceof SparseLongArray) {
			if (((SparseLongArray) obj).size() == 0) {

				return true;
			}
		}
		if (obj instanceof LongSparseArray) {
			if (((LongSparseArray) obj).size() == 0) {

				return true;
			}
		}
		return (obj instanceof LongSparseArray)
				&& ((LongSparseArray) obj).size() == 0;
	}

	/** isEmpty2 under the names most callers use. */
	public static boolean isEmpty(Object obj) {
		return isEmpty2(obj);
	}

	public static boolean isNotEmpty(Object obj) {
		return !isEmpty2(obj);
	}

	/** True for a JSON reply whose status is 1. */
	public static boolean isSuccess(String json) {
		// Short-circuits, so non-JSON text or a top-level array returns false before Gson maps the
		// reply onto BaseBean.
		return isJson(json) && json.trim().startsWith("{")
				&& GsonHolder.getGson().fromJson(json, BaseBean.class).status == 1;
	}

	/**
	 * 任意一个字符串为空时返回true
	 */
	public static boolean anyEmpty(String... strings) {
		for (String string : strings) {
			// A null or empty string makes the result true; an empty argument list gives false.
			if (string == null || string.length() < 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断字符串是否是单纯的json对象或者数组，不是原本是json对象或者数组的字符串.
	 */
	public static boolean isJson(String json) {
		if (TextUtils.isEmpty(json)) {
			return false;
		}
		try {
			// Gson's parser is tried first, and only an object or array counts. A bare number or
			// string falls through to the org.json attempts below, where it also fails.
			JsonElement element = new JsonParser().parse(json);
			if (element.isJsonObject() || element.isJsonArray()) {
				return true;
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JsonParseException e) {
			e.printStackTrace();
		}

		// Second attempt with org.json, first as an object and then as an array; either success
		// returns true.
		try {
			new JSONObject(json);
			return true;
		} catch (JSONException e1) {
			e1.printStackTrace();
			try {
				new JSONArray(json);
				return true;
			} catch (JSONException e2) {
				e2.printStackTrace();
				return false;
			}

		}
	}

	/**
	 * 格式化剩余时间,高亮显示"仅剩"与"天时间"之间的文本
	 */
	public static SpannableStringBuilder formatRemainingTime(int resId, String time0, String time1,
	                                                         String time2) {
		String formatStr = MyApplication.getResString(resId);
		// Two full-width spaces indent the result before the three values are formatted into the
		// resource string.
		formatStr = "　　" + String.format(formatStr, time0, time1, time2);

		int keywordLength = formatStr.lastIndexOf("仅剩") + 2;
		int end = formatStr.indexOf("天时间");

		SpannableStringBuilder builder = new SpannableStringBuilder(formatStr);
		builder.setSpan(new ForegroundColorSpan(MyApplication.getColorCompat(R.color.colorMainTone)), keywordLength,
				end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return builder;
	}

	/**
	 * 格式化字符串资源
	 *
	 * @param resId 资源
	 * @param value 值
	 */
	public static String formatString(int resId, String value) {
		return String.format(MyApplication.getResString(resId), value);

	}

	/** formatString under the name most callers use. */
	public static String formatText(int resId, String value) {
		return formatString(resId, value);
	}

	/**
	 * 格式化字符串资源,并高亮显示值
	 *
	 * @param resId 资源
	 * @param value 值
	 */
	public static SpannableStringBuilder highlightFormatted(int resId, String value) {
		String formatStr = String.format(MyApplication.getResString(resId), value);

		// String.valueOf turns a null value into "null", matching what String.format writes for a
		// null %s. The first occurrence is highlighted, even if it lies in the template text.
		int keywordLength = formatStr.indexOf(String.valueOf(value));
		int end = keywordLength + String.valueOf(value).length();

		SpannableStringBuilder builder = new SpannableStringBuilder(formatStr);
		builder.setSpan(new ForegroundColorSpan(MyApplication.getColorCompat(R.color.colorMainTone)), keywordLength,
				end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;

	}

	/**
	 * 设置右侧drawable
	 *
	 * @param tv    textview
	 * @param resId 资源
	 */
	public static void setRightDrawable(TextView tv, int resId) {
		Drawable drawable = ContextCompat.getDrawable(tv.getContext(), resId);
		// setCompoundDrawables uses the drawable's own bounds, so they are set here to its minimum
		// size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * 加载讲师到textview
	 *
	 * @param tv   textview
	 * @param bean 数据
	 */
	public static void setLecturer(TextView tv, CourseBean bean) {
		// courseware_type 1 selects one label resource; any other value selects the other.
		tv.setText(String.format(MyApplication.getResString(
				bean.courseware_type == 1 ? R.string.tv_course_lecturer : R.string.tv_mirco_lecturer),
				bean.lecturer));
	}

	/**
	 * 布局完成后按控件宽度重新换行文本
	 */
	public static void ellipsizeOnLayout(final TextView view) {
		view.getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The listener is removed first so the rewrap runs once, even though
						// setText can cause further layout passes.
						view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						String ellipsized = TextEllipsizer.ellipsize(view);
						// An empty result leaves the existing text untouched.
						if (!TextUtils.isEmpty(ellipsized)) {
							view.setText(ellipsized);
						}
					}
				});
	}

	/** ellipsizeOnLayout under the name most callers use. */
	public static void applyTextStyle(TextView view) {
		ellipsizeOnLayout(view);
	}
}
