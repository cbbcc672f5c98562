/*
 * Mixed helpers: request header signing, bitmap encoding, phone and ID format checks, a send-code
 * countdown, dialer and installed-app checks, and many date routines. Most date helpers read fixed
 * character positions of a "yyyy-MM-dd HH:mm:ss" string, and the integer getters and getLongTime
 * build on those substring getters. Formatting and parsing use SimpleDateFormat with the default
 * locale and time zone unless a locale is passed. Some methods are static and others need the
 * instance from getInstance, which is created on the first call.
 */
package com.example.baselib.utils.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.baselib.R;
import com.example.baselib.base.LibApp;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class Util {

    private static Util instance;

    private Util() {

    }

    public static Util getInstance() {
        if (instance == null) {
            instance = new Util();
        }
        return instance;
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        // Builds the lowercase hex of the MD5 digest of the UTF-8 bytes, two characters per byte
        // and 32 in all; bytes below 0x10 get a leading 0 because toHexString drops it.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    public static String getSecondTimestamp() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Cuts the last three digits of the millisecond clock and puts zeros back, which rounds
        // down to a whole second while staying in milliseconds; "123456789" becomes "123456000".
        return timestamp.substring(0, timestamp.length() - 3) + "000";
    }

    public static String getBearerHeader() {
        String timestamp = getSecondTimestamp();
        // The result is "Bearer ." followed by that timestamp and a final ".", with nothing before
        // the first dot.
        return "Bearer ." + timestamp + ".";
    }

    public static String getSysHeader() {
        String timestamp = getSecondTimestamp();
        // The MD5 is taken over "2001.<timestamp>.<key>". The header carries the same prefix and
        // timestamp followed by that hash, in place of the key.
        String sign = "2001." + timestamp + "." + "YOUR_SYS_SIGN_KEY";
        return "Sys 2001." + timestamp + "." + md5(sign);
    }

    /**
     * 把图片变成Byte[]
     *
     * @param bmp
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored. Compression must come before the
        // optional recycle, because a recycled bitmap can no longer be read.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isPhone(String phone) {
        // Only 11-character input reaches the patterns, and matches() requires the whole string to
        // fit. For example, "13800000000" passes the first pattern through its 138 prefix.
        if (phone.length() != 11) {
            return false;
        }
        if (Pattern.compile("^((13[4-9])|(147)|(15[0-2,7-9])|(178)|(18[2-4,7-8]))\\d{8}|(1705)\\d{7}$").matcher(phone).matches()) {
            return true;
        }
        if (Pattern.compile("^((13[0-2])|(145)|(15[5-6])|(176)|(18[5,6]))\\d{8}|(1709)\\d{7}$").matcher(phone).matches()) {
            return true;
        }
        if (Pattern.compile("^((133)|(153)|(177)|(18[0,1,9])|(149)|(199))\\d{8}$").matcher(phone).matches()) {
            return true;
        }
        if (Pattern.compile("^((170))\\d{8}|(1718|1719)\\d{7}$").matcher(phone).matches()) {
            return true;
        }
        return false;
    }

    public CountDownTimer getCountTimer(AppCompatTextView sendTV) {
        // Runs for 60 seconds with one tick per second; the timer is returned unstarted, so the
        // caller has to call start().
        return new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining seconds come from integer division, so 42700 ms left shows 42.
                sendTV.setText(LibApp.getInstance().getString(R.string.base_format_time_again_get_code, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Only onFinish makes the view clickable again and restores the original label.
                sendTV.setClickable(true);
                sendTV.setText(LibApp.getInstance().getString(R.string.get_verification_code));
            }
        };
    }

    public void callPhone(final Context context,final String phoneNumber) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. FLAG_ACTIVITY_NEW_TASK
            // lets a non-Activity context start it, and if starting fails a toast is shown instead
            // of throwing.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showInCenter(context, "Call Not Available");
        }
    }

    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // Builds the full list of installed package names and then checks membership; a null or
        // empty packageName returns false, but only after the list is built.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }

        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        return packageNames.contains(packageName);
    }

    /**
     * @param context
     * @return
     * 判断支付宝是否已安装
     */
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Asks whether any activity can handle the alipays scheme; a null component means no app
        // resolves it.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 判断微信是否安装
     * @param context
     * @return boolean
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String packageName = pinfo.get(i).packageName;
                // Scans installed packages for the WeChat package name and returns at the first
                // match.
                if(packageName.equals("com.tencent.mm")){
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isSFZ(String IDCard) {
        // Only the shape is checked: 15 digits, 18 digits, or 17 digits followed by an uppercase
        // X. No check digit is computed, and a lowercase x does not match.
        boolean invalid = !IDCard.matches("[0-9]{17}X") && !IDCard.matches("[0-9]{15}") && !IDCard.matches("[0-9]{18}");
        return !invalid;
    }

    public static String getNowDates() {
        try {
            // Any exception from formatting gives null instead of today's yyyy-MM-dd text.
            return getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        } catch (Exception ex) {
            return null;
        }
    }

    public static boolean isThisYear(String date) {
        // The year is the first four characters; a shorter or non-numeric string throws.
        if (Integer.parseInt(date.substring(0,4))==getNowYear()) {
            return true;
        }
        return false;
    }
    public static boolean isThisMonth(String date) {
        if (!isThisYear(date)) {return false;}
        // The month is characters 5 and 6 and is compared with getNowMonth, which is already
        // 1-based.
        if (Integer.parseInt(date.substring(5,7))==getNowMonth()) {
            return true;
        }
        return false;
    }
    public static boolean isThisDay(String date) {
        if (!isThisYear(date)) {return false;}
        if (!isThisMonth(date)) {return false;}
        if (Integer.parseInt(date.substring(8,10))==getNowDay()) {
            return true;
        }

        return false;
    }
    public static boolean isNextDay(String date) {
        if (!isThisYear(date)) {return false;}
        if (!isThisMonth(date)) {return false;}
        // Only a date in the current year and month can match, and its day number must be one more
        // than today's; if today is the 10th, day 11 matches.
        if (Integer.parseInt(date.substring(8,10))==getNowDay()+1) {
            return true;
        }

        return false;
    }
    //获取年月份
    public String getYearMonth(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Keeps the first 7 characters, the "yyyy-MM" part.
        return date.substring(0,7);
    }
    //获取日期
    public static String getYearMonthDay(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Keeps the first 10 characters, the "yyyy-MM-dd" part.
        return date.substring(0,10);
    }

    //获取月日
    public static String getMonthDay(String date) {
        return date.substring(5,10);
    }
    //获取时分
    public String getHourMinutes(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Takes characters 11 to 15 ("HH:mm"), so the string needs at least 16 characters.
        return date.substring(11,16);
    }
    //获取年
    public static String getYear(String date) {
        return date.substring(0,4);
    }
    //获取月
    public static String getMonth(String date) {
        return date.substring(5,7);
    }
    //获取日
    public static String getDay(String date) {
        return date.substring(8,10);
    }
    //获取时
    public String getHour(String date) {
        return date.substring(11,13);
    }
    //获取分
    public String getMinutes(String date) {
        return date.substring(14,16);
    }
    //获取当前年
    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);//当前年份
    }

    //获取当前月
    public static int getNowMonth() {
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH)+1;//当前月份
    }

    //获取当前日
    public static int getNowDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);//当前日
    }

    public static String getFormatDate(long when, String format) {
        // A new SimpleDateFormat is made on each call. An invalid pattern throws
        // IllegalArgumentException, which getNowDates and getNowDate turn into null.
        return new SimpleDateFormat(format).format(when);
    }

    public static Date parseDate(String datestr) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Any exception from parsing, null input included, gives null; parse reads a leading
            // yyyy-MM-dd and need not consume the whole string.
            return formatter.parse(datestr);
        } catch (Exception ex) {
            return null;
        }
    }

    //英文格式化
    public static String getDate(Date date){
        // Gives the full English month name, a dot, the two-digit day and then the year.
        SimpleDateFormat format = new SimpleDateFormat("MMMM.dd yyyy", Locale.ENGLISH);
        return format.format(date);
    }

    //英文格式化中文显示
    public static String getDate(String date){
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        // The text is parsed as yyyy-MM-dd and then shown as month and day with the Chinese 月 and
        // 日 suffixes.
        return format.format(parseDate(date));
    }

    public static String getDate2(Date date){
        // hh is the 12-hour clock, and this pattern has no AM/PM marker.
        SimpleDateFormat format = new SimpleDateFormat("MMMM.dd yyyy hh:mm:ss", Locale.ENGLISH);
        return format.format(date);
    }

    public static Date parseDate(String datestr, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            return formatter.parse(datestr);
        } catch (Exception ex) {
            return null;
        }
    }

    //得到long型时间
    public long getLongTime(String date) {
        // The Date constructor takes years since 1900 and a zero-based month, hence the -1900 and
        // -1. Seconds are not read, so the time falls on the minute, in the default time zone.
        return new Date(getIntyear(date) -1900,getIntMonth(date)-1,getIntday(date),getIntHour(date),getIntMinutes(date)).getTime();
    }

    public int getIntMinutes(String date) {
        return Integer.parseInt(getMinutes(date));
    }

    public int getIntHour(String date) {
        return Integer.parseInt(getHour(date));
    }
    public static int getIntday(String date) {
        return Integer.parseInt(getDay(date));
    }
    public static int getIntMonth(String date) {
        return Integer.parseInt(getMonth(date));
    }
    public static int getIntyear(String date) {
        return Integer.parseInt(getYear(date));
    }

    //根据年龄获取年月日
    public Date getBirthdayByAge(int age) {
        Calendar c = Calendar.getInstance();
        // Uses the same month and day, age years back. The time of day stays that of now, because
        // set(y, m, d) leaves the other fields unchanged.
        c.set(Calendar.getInstance().get(Calendar.YEAR) - age,
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        return c.getTime();
    }

    public static int getAge(Date birthDay) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            Calendar birth = Calendar.getInstance();
            birth.setTime(birthDay);

            // A birth date after now gives 0, and so does any exception in this block.
            if (birth.after(cal)) {
                return 0;
            } else {
                int age = cal.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                // Subtracts one while this year's birthday is still ahead, meaning a later month
                // or the same month with a later day. For a birthday at month index 5, day 10,
                // with today month 5, day 9, the age is the year difference minus 1.
                if (cal.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || cal.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                        && cal.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
                    age -= 1;
                }

                return age;
            }
        } catch (Exception e) {

        }

        return 0;
    }

    public String parseDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    public String getNowDate(String format) {
        try {
            return getFormatDate(System.currentTimeMillis(), format);
        } catch (Exception ex) {
            return null;
        }
    }

    //获取年月日时分
    public String getYearMonthDayHourMinutes(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return getYearMonthDay(date) + " " +getHourMinutes(date);
    }

    //获取年月日时分秒
    public String getYearMonthDayHourMinutessecond(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return getYearMonthDay(date) + " " +getTime(date);
    }

    public String getTime(String date) {
        return date.substring(11,19);
    }

    public long getNowDatesTime(String format) {
        try {
            // Formats now and parses it back with the same pattern, which drops anything finer
            // than the pattern; with "yyyy-MM-dd" this gives local midnight of today. Any failure
            // gives 0.
            return parseDate(getFormatDate(System.currentTimeMillis(), format), format).getTime();
        } catch (Exception ex) {
            return 0;
        }
    }

    public boolean isbefoNowDate(Date date) {
        long nowTime = System.currentTimeMillis();
        // True only when date is strictly later than the current time; an equal or earlier time
        // gives false.
        if (date.getTime() > nowTime) {//比较的时间大于当前时间
            return true;
        }
        return false;
    }

    //获取某月的天数，month 从 0 开始
    public int getMonthDays(int year,int month) {

        // month is zero-based, so it is shifted to 1 to 12 for the cases; any other value falls
        // through to -1.
        switch(month+1)
        {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:{
                return 31; }
            case 2:{
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400; a year
                // divisible by 100 but not 400 gets 28.
                if(year % 4 == 0 && year % 100 !=0 || year % 400 == 0){
                    return 29;
                }
                else{
                    return 28;
                }
            }
            case 4:
            case 6:
            case 9:
            case 11: {
                return 30;
            }
        }
        return -1;
    }
    public int getFirstDayWeek(int year,int month) {
        Calendar cal=Calendar.getInstance();
        // month is zero-based. The result is Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for
        // Saturday.
        cal.set(year, month, 1);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static int getDayWeek(int year,int month,int day) {
        Calendar cal=Calendar.getInstance();
        cal.set(year, month, day);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static String getWeek(String dates) {
        // The 1-based month from the string is lowered by one for Calendar, and the 1 to 7 result
        // maps to Chinese weekday names starting at Sunday.
        int day=getDayWeek(getIntyear(dates),getIntMonth(dates)-1,getIntday(dates));
        if (day==1) {
            return "周日";
        }else if(day==2){
            return "周一";
        }else if(day==3){
            return "周二";
        }else if(day==4){
            return "周三";
        }else if(day==5){
            return "周四";
        }else if(day==6){
            return "周五";
        }else if(day==7){
            return "周六";
        }
        return "";
    }

    public long getHowManyDays(Date anotherDate, long startTime) {
        if(anotherDate == null ){
            return 0;
        }
        if(anotherDate.getTime() == startTime){
            return 1;
        }
        if(startTime > anotherDate.getTime()){
            return 0;
        }
        long differ  = anotherDate.getTime() - startTime;
        // Counts whole days between the two times, rounded down, plus one so both ends are
        // included; 36 hours apart gives 1 + 1 = 2. Equal times give 1 above, and a start after
        // anotherDate gives 0.
        differ = (differ/1000)/60/60/24 + 1;
        return differ;
    }

    public static int getMonthDays(String yearMonth){

        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM");
        Calendar time=new GregorianCalendar();
        Date date = null;
        try {
            date = format.parse(yearMonth);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        time.setTime(date);
        // Expects "yyyy-MM" input; a February in a leap year gives 29, and an unparsable string
        // returns 0.
        return time.getActualMaximum(Calendar.DAY_OF_MONTH);//得到当前月的最后一天
    }

    public String minusDays(String now,String format,int days) {
        long nowTime = parseDate(now, format).getTime();

        // The cast to long applies before the multiplication, so days * 86400000 is done in long
        // and does not overflow int for counts above 24. The result is formatted back with the
        // same pattern.
        return parseDate(new Date(nowTime-(long)days*24*60*60*1000), format);
    }

    public boolean isRequestSuccess(Object val, int code){
        // True only for a non-null val together with code 200.
        if(val == null) return false;
        else if(code == 200)
            return true;
        else
            return false;
    }
}
