/*
 * Stores typed values in the private SharedPreferences file "share_data", with getParam choosing
 * the typed getter from the runtime type of the default and putParam choosing the setter from the
 * value's type. Most named accessors are thin wrappers over these two, so a key must always be
 * read with a default of the same type it was written with. Objects can also be kept as fastjson
 * strings in the same file, or Java-serialized as Base64 in the default preferences file, which is
 * a separate store. Writes through putParam, remove and clear go through SharedPreferencesCompat,
 * which calls apply by reflection and falls back to commit.
 */
package com.example.baselib.utils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.baselib.base.LibApp;
import com.example.baselib.bean.UserBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * SharedPreferences带有版本选择的工具类
 */
public class SPUtils {

	public static final String FILE_NAME = "share_data";

	/**
	 * @param context
	 * @Description: 获取用户信息
	 */
	public static UserBean getUser(Context context) {
		// Each cast matches the type putUser stores under that key, e.g. memberState is written as
		// an Integer so it is read with Integer default 0; a key never written yields its default,
		// such as experienceState -1 or identity "-1".
		UserBean bean = new UserBean();
		bean.setId((String) getParam(context, "mid", "0"));
		bean.setHeaderurl((String) getParam(context, "headerurl", ""));
		bean.setNickname((String) getParam(context, "nickname", ""));
		bean.setToken((String) getParam(context, "token", ""));
		bean.setName((String) getParam(context, "name", ""));
		bean.setRecode((String) getParam(context, "reCode", "0"));
		bean.setIs_anchor((String) getParam(context, "is_anchor", ""));
		bean.setMemberState((Integer) getParam(context, "memberState", 0));

		bean.setLogin((Boolean) getParam(context, "isLogin", false));
		bean.setExperienceState((Integer) getParam(context, "experienceState", -1));

		bean.setIsBindWx((Integer) getParam(context, "isBindWx", 0));
		bean.setMember_id((String) getParam(context, "member_id", "0"));
		bean.setEmail((String) getParam(context, "email", ""));
		bean.setMobile((String) getParam(context, "mobile", ""));
		bean.setGender((Integer) getParam(context, "gender", 0));
		bean.setIdentity((String) getParam(context, "identity", "-1"));

		return bean;
	}

	/**
	 * @param context
	 * @Description: 设置用户信息
	 */
	public static void putUser(Context context, UserBean bean) {

		// String fields pass through StringUtils.valueString before storing, while numeric and
		// boolean fields keep their boxed type so getUser's casts succeed.
		putParam(context, "mid", StringUtils.valueString(bean.getId()));
		putParam(context, "name", StringUtils.valueString(bean.getName()));
		putParam(context, "headerurl", StringUtils.valueString(bean.getHeaderurl()));
		putParam(context, "nickname", StringUtils.valueString(bean.getNickname()));
		putParam(context, "token", StringUtils.valueString(bean.getToken()));
		putParam(context, "reCode", StringUtils.valueString(bean.getRecode()));
		putParam(context, "is_anchor", StringUtils.valueString(bean.getIs_anchor()));
		putParam(context, "memberState", bean.getMemberState());

		putParam(context, "isLogin",bean.isLogin());
		putParam(context, "experienceState",bean.getExperienceState());

		putParam(context, "isBindWx",bean.getIsBindWx());
		putParam(context, "member_id", StringUtils.valueString(bean.getMember_id()));

		putParam(context, "email", StringUtils.valueString(bean.getEmail()));
		putParam(context, "gender", bean.getGender());
		putParam(context, "mobile", StringUtils.valueString(bean.getMobile()));
		putParam(context, "identity", StringUtils.valueString(bean.getIdentity()));
	}

	/**
	 * @Description: 判断拼多多是否授权成功
	 */
	public static void setPddAuthorization(String state, boolean pddRec) {
		// The caller's state string itself is the key, so each state gets its own boolean entry.
		SPUtils.putParam(LibApp.getInstance(), state, pddRec);
	}

	public static boolean getPddAuthorization(String state) {
		return (Boolean) SPUtils.getParam(LibApp.getInstance(), state, false);
	}

	/**
	 * @param context
	 * @Description: 是否可以弹新手引导页
	 */
	public static void saveSpNewFiveState(Context context, boolean isNewFive) {
		SPUtils.putParam(context, "newFiveState", isNewFive);
	}
	/**
	 * @param context
	 * @Description: 获取可以弹新手引导页状态
	 */
	public static boolean getSpNewFiveState(Context context) {
		return (Boolean) SPUtils.getParam(context, "newFiveState", false);
	}

	/**
	 * 获取新手五元状态
	 *
	 * @param context
	 * @return
	 */
	public static boolean getNewFiveState(Context context) {
		// Uses key "isNewFive", separate from "newFiveState" used by saveSpNewFiveState and
		// getSpNewFiveState, so the two flags change independently.
		return (Boolean) SPUtils.getParam(context, "isNewFive", false);
	}

	/**
	 * 设置新手五元状态
	 *
	 * @param context
	 */
	public static void setNewFiveState(Context context) {
		SPUtils.putParam(context, "isNewFive", true);
	}


	/**
	 * 获取邀请码
	 *
	 * @param context
	 * @return
	 */
	public static String getReCode(Context context) {

		// Reads key "code", which setReCode writes, not "reCode", which getUser and putUser use.
		return (String) SPUtils.getParam(context, "code", "0");
	}

	/**
	 * 获取补丁包code
	 *
	 * @param context
	 * @param key     patchCode
	 * @return
	 */
	public static int getPatchCode(Context context, String key) {

		// The key must hold an Integer; a value stored under another type makes SharedPreferences
		// throw ClassCastException.
		return (int) SPUtils.getParam(context, key, 0);
	}

	/**
	 * 设置邀请码
	 *
	 * @param context
	 */
	public static void setReCode(Context context, String code) {
		SPUtils.putParam(context, "code", code);
	}

	/**
	 * 隐私协议
	 *
	 * @param context
	 */
	public static void setPrivacy(Context context) {
		// Only ever set to true here; it goes back to false only through remove or clear.
		SPUtils.putParam(context, "privacy", true);
	}

	/**
	 * 未成年模式
	 *
	 * @param context
	 */
	public static void setProtection(Context context) {
		SPUtils.putParam(context, "protection", true);
	}
	public static boolean getProtection(Context context) {
		return (boolean) SPUtils.getParam(context, "protection", false);
	}

	/**
	 * 登录状态
	 */
	public static boolean checkLoginState() {
		String token = (String) getParam(LibApp.getInstance(),
				"token", "");
		// Logged in means a non-empty token, so a missing key and an empty string both give false.
		if (TextUtils.isEmpty(token)) {
			return false;
		}
		return true;
	}

	/**
	 * 隐私
	 */
	public static boolean checkPrivacy() {
		return (boolean) getParam(LibApp.getInstance(),
				"privacy", false);

	}

	/**
	 * SP中无法直接存储 Object 对象吧 这里我们做一个小小的转换, （本例只实现将java对象转成字符串来存储）, 存取时调用下面两个自定义的方法。
	 * 保存一条数据
	 *
	 * @param context 上下文对象
	 * @param key     存储节点名称
	 * @param object  存储的值
	 */
	public static void putParam(Context context, String key, Object object) {
		// A null context silently skips the write; getParam has no such check.
		if (context == null) return;
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		// A null value removes the key, so reads fall back to their default.
		if (object == null || object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Other types are stored through toString, so they can only be read back as String.
			editor.putString(key, object.toString());
		}

		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * @param context SharedPreferences关联的上下文
	 * @param object  需要存储的对象
	 * @param key     (使用指定标签，如果有旧数据则会被覆盖)
	 * @return true 存储成功  false 存储失败
	 * @Description: 将对象序列化存储到SharedPreferences中
	 */
	public static boolean setObjectToShare(Context context, Object object, String key) {
		// Uses the default preferences file, not "share_data", so these entries are not seen by
		// getParam, getAll, contains or clear.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		if (null == object) {
			// A null object removes the key synchronously and returns whether that commit
			// succeeded.
			return sharedPreferences.edit().remove(key).commit();
		}
		// 创建字节输出流
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 创建对象输出流，并封装字节流
		ObjectOutputStream oos = null;
		try {
			// writeObject throws an IOException such as NotSerializableException for objects that
			// are not Serializable, which returns false.
			oos = new ObjectOutputStream(baos);
			// 将对象放入对象输出流
			oos.writeObject(object);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// 将对象转换成byte数组，并将其进行base64编码
		String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
		// 将创建的字节输出流关闭
		try {
			baos.close();
			// 同样，将需要关闭的对象流关闭
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 开启SharedPreferences编辑器，并以key保存编码后的字符串
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, objectStr);
		// commit is synchronous and reports success, unlike the asynchronous path of putParam.
		return editor.commit();
	}

	/**
	 * @param context 关联SharedPreferences的上下文
	 * @param key     存储提供的key (使用指定标签存储，根据key获取)
	 * @return Object 获取对象，可以为空
	 * @Description: 从共享的SharedPreferences中提取Object对象
	 */
	public static Object getObjectFromShare(Context context, String key) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		try {
			// 提取key对应的String值
			String wordBase64 = sharedPreferences.getString(key, "");
			// A missing or empty value returns null, and any Base64, stream or class-resolution
			// failure is caught and also returns null.
			if (wordBase64 != null && !wordBase64.equals("")) {
				// 将String值进行解码
				byte[] base64 = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);
				// 创建字节数组输入流并封装解码后的字节数据
				ByteArrayInputStream bais = new ByteArrayInputStream(base64);
				// 创建对象输入流，并封装字节流
				ObjectInputStream bis = new ObjectInputStream(bais);
				// 从对象输入流中取出对象
				Object obj = bis.readObject();
				// 将对象输入流和字节数组输入流关闭
				bais.close();
				bis.close();
				return obj;
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}


	/**
	 * 得到保存数据的方法，我们根据默认值得到对应的数据
	 *
	 * @param context       上下文对象
	 * @param key           存储节点名称
	 * @param defaultObject 存储的默认值
	 * @return 存储的数据
	 */
	public static Object getParam(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		// For example getParam(ctx, "vip", false) calls getBoolean("vip", false); a null default
		// or a type outside these five returns null without reading.
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return null;

	}

	public static void putObject(Context context, String key, Object object) {
		// Kept as a JSON string through putParam, to be read back with getBean or getListBean.
		putParam(context, key, JSON.toJSONString(object));
	}

	/**
	 * @param context context
	 * @param key     缓存key
	 * @param zClass  实体类.class
	 * @return
	 * @throws Exception
	 */
	public static <T> T getBean(Context context, String key, Class<T> zClass) throws Exception {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		String str = sp.getString(key, "");
		// Missing or empty values give null, while malformed JSON propagates as an exception to
		// the caller.
		if (!TextUtils.isEmpty(str)) {
			JSONObject jsonObject = JSON.parseObject(str);
			return JSONObject.toJavaObject(jsonObject, zClass);
		}
		return null;
	}

	public static <T> List<T> getListBean(Context context, String key, Class<T> zClass) throws Exception {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		String str = sp.getString(key, "");
		if (!TextUtils.isEmpty(str)) {
			// The stored string must be a JSON array of objects convertible to zClass.
			return JSONObject.parseArray(str, zClass);
		}
		return null;
	}


	/**
	 * 移除某一条数据
	 *
	 * @param context 上下文对象
	 * @param key     存储节点名称
	 */
	public static void remove(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		// Removal is applied asynchronously through the compat helper.
		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * 清除所有内容
	 *
	 * @param context 上下文对象
	 */
	public static void clear(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Clears only "share_data", not the default file used by setObjectToShare.
		editor.clear();
		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * 查询某个key是否存在
	 *
	 * @param context 上下文对象
	 * @param key     存储节点名称
	 * @return 存储的数据
	 */
	public static boolean contains(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		// True even when the stored value is an empty string.
		return sp.contains(key);
	}

	/**
	 * 返回所有的键值对
	 *
	 * @param context 上下文对象
	 * @return 存储的全部数据
	 */
	public static Map<String, ?> getAll(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		// Returns only "share_data" entries.
		return sp.getAll();
	}

	public static void putString(Context context, String key, String value) {
		SPUtils.putParam(context, key, value);
	}

	public static String getString(Context context, String key) {
		// Missing keys give "".
		return (String) getParam(context, key, "");
	}

	public static String getInviteCode() {
		return (String) SPUtils.getParam(LibApp.getInstance(),
				"inviteCode", "");
	}

	public static boolean getVip() {

		return (boolean) SPUtils.getParam(LibApp.getInstance(),
				"vip", false);
	}

	public static void setVip(boolean isVip) {
		SPUtils.putParam(LibApp.getInstance(), "vip", isVip);
	}

	/**
	 * 设置token
	 */
	public static void setToken(String token) {
		SPUtils.putParam(LibApp.getInstance(),
				"token", token);
	}

	/**
	 * 获取token
	 */
	public static String getToken() {
		return (String) getParam(LibApp.getInstance(),
				"token", "");
	}

	public static String getUserId() {
		// Reads "member_id" with default "", while getUser reads the same key with default "0".
		return (String) getParam(LibApp.getInstance(),
				"member_id", "");
	}

	/**
	 * 设置userId
	 *
	 * @param userId
	 */
	public static void setUserId(String userId) {
		SPUtils.putParam(LibApp.getInstance(), "member_id", userId);
	}

	public static void setHeadImgUrl(String headimg) {
		// Key "headImgUrl" is separate from "headerurl", which putUser writes.
		SPUtils.putParam(LibApp.getInstance(), "headImgUrl", headimg);
	}

	public static String getHeadImgUrl() {
		return (String) getParam(LibApp.getInstance(),
				"headImgUrl", "");
	}

	public static String getNickName() {
		// Key "nickName" differs in case from "nickname", which putUser writes, so the two are
		// separate entries.
		return (String) getParam(LibApp.getInstance(),
				"nickName", "");
	}

	public static void setNickName(String nickname) {
		SPUtils.putParam(LibApp.getInstance(), "nickName", nickname);
	}

	public static void setInviteCode(String code) {
		SPUtils.putParam(LibApp.getInstance(),
				"inviteCode", code);
	}

	public static String getPhone() {
		return (String) getParam(LibApp.getInstance(),
				"phone", "");
	}

	public static void setPhone(String phone) {
		SPUtils.putParam(LibApp.getInstance(), "phone", phone);
	}

	/**
	 * @param memberState 会员状态
	 */
	public static void setMemberState(int memberState) {
		SPUtils.putParam(LibApp.getInstance(), "memberState", memberState);
	}

	public static int getMemberState() {
		return (int) getParam(LibApp.getInstance(),
				"memberState", 0);
	}

	public static void setSex(int sex) {
		SPUtils.putParam(LibApp.getInstance(), "sex", sex);
	}

	public static int getSex() {
		return (int) getParam(LibApp.getInstance(),
				"sex", 0);
	}

	public static void setCityName(String cityName) {
		SPUtils.putParam(LibApp.getInstance(), "cityName", cityName);
	}

	public static String getCityName() {
		// Falls back to the literal "北京" when no city has been saved.
		return (String) getParam(LibApp.getInstance(),
				"cityName", "北京");
	}

	public static void setLat(String lat) {
		SPUtils.putParam(LibApp.getInstance(), "LATITUDE", lat);
	}

	public static String getLat() {
		return (String) getParam(LibApp.getInstance(),
				"LATITUDE", "");
	}

	public static void setLon(String lon) {
		SPUtils.putParam(LibApp.getInstance(), "LONGITUDE", lon);
	}

	public static String getLon() {
		return (String) getParam(LibApp.getInstance(),
				"LONGITUDE", "");
	}

	public static void setAddress(String address) {
		SPUtils.putParam(LibApp.getInstance(), "ADDRESS", address);
	}

	public static String getAddress() {
		return (String) getParam(LibApp.getInstance(),
				"ADDRESS", "搜索全城");
	}

	public static void setHotAddress(String address) {
		SPUtils.putParam(LibApp.getInstance(), "HOTADDRESS", address);
	}

	public static String getHotAddress() {
		return (String) getParam(LibApp.getInstance(),
				"HOTADDRESS", "");
	}

	public static void setIsLogin(boolean flag) {
		SPUtils.putParam(LibApp.getInstance(), "isLogin", flag);
	}

	public static boolean getIsLogin() {
		return (boolean) getParam(LibApp.getInstance(),
				"isLogin", false);
	}

	/**
	 * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
	 */
	private static class SharedPreferencesCompat {
		/**
		 * Resolved once when the nested class is first used, so reflection is not repeated on each
		 * write.
		 */
		private static final Method sApplyMethod = findApplyMethod();

		/**
		 * 反射查找apply的方法
		 *
		 * @return
		 */
		private static Method findApplyMethod() {
			try {
				Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
				// Returns the public apply method, or null when Editor has none.
				return clz.getMethod("apply");
			} catch (NoSuchMethodException e) {
			}

			return null;
		}

		/**
		 * 如果找到则使用apply执行，否则用commit
		 *
		 * @param editor
		 */
		public static void apply(SharedPreferences.Editor editor) {
			try {
				if (sApplyMethod != null) {
					// Any reflection exception is swallowed and control falls through to commit,
					// so the write still happens, only synchronously.
					sApplyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			editor.commit();

		}
	}
}
