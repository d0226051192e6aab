/*
 * Holds the app's server endpoint paths and web page addresses as static strings, and builds full
 * request URLs by joining BASE_URL, a version segment and a relative path. getSignToken makes a
 * request signature: it sorts the parameter map by key, joins each key with its non-null value,
 * hashes that with MD5, appends a fixed suffix to the hex digest and hashes again. getMD5Value is
 * the hex-encoding step both hashes share. The fields are not final, so a value changed at run
 * time affects every URL built from it afterwards.
 */
package com.evvara.yola.http;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Most endpoint fields hold a path with no version segment and pair with getComptleUrl or
 * getComptleUrl2; APP_INTERFACE_GETCODE already starts with VER, so it pairs with getComptleUrl1
 * instead.
 */
public class HttpUrlConstance {
    /**
     * 基础地址*/
   public static String BASE_URL="https://api.sample-host.example";
    /**
     * h5基础地址*/
   public static String BASE_WEB_URL="http://pages.sample-host.example"+"/site/goto?redirect=";

    /***
     * 地址
     */
    public static String WEB_URL_TEACH = "http://pages.sample-host.example"+"/course?share=1";
    /***
     * 分享基础地址
     */
    public static String SHARE_URL_NEWS = "http://pages.sample-host.example"+"/news/share?news_id=";
    /***
     * 用户协议
     */
    public static String WEB_USER_RULE = "http://pages.sample-host.example"+"/static/agreement";
    /***
     * 隐私协议
     */
    public static String WEB_PRIVACY = "http://pages.sample-host.example"+"/static/privacy";


    /***
     * 生备页地址
     */
    public static String WEB_BABY = "http://pages.sample-host.example"+"/baby";
    /***
     *合作医院
     */
    public static String WEB_HOSPITAL = "http://pages.sample-host.example"+"/baby/hospital/list?share=1";
    /***
     *医院详情
     */
    public static String WEB_HOSPITAL_DETAIL = "http://pages.sample-host.example"+"/baby/hospital/detail?share=1&hospital_id=";
    /**
     * WEB_MINE_REPORT spells out BASE_WEB_URL + WEB_REPORT in full: the base ends in "redirect="
     * and "report" completes it.
     */
    public static String WEB_REPORT =  "report";
    public static String WEB_MINE_REPORT =  "http://pages.sample-host.example/site/goto?redirect=report";
    public static String WEB_CHECK_IN =  "signin";


    /**
     * Bare page names with no host, in the same form as WEB_REPORT, which can be appended to the
     * redirect parameter of BASE_WEB_URL.
     */
    public static String WEB_OVULATE =  "ovulate";
    public static String WEB_CALENDAR =  "calendar";
    public static String WEB_OVULATE_MANAGE =  "ovulate-manage";
    public static String WEB_MENSES =  "menses";
    public static String WEB_MENSES_SETTING =  "menses-setting";

    /**
     * VER and VER2 carry both slashes, so BASE_URL needs no trailing slash and paths no leading
     * one; for example BASE_URL + VER + "news/list" gives ".../v1/news/list".
     */
    public static String VER = "/v1/";
    public static String VER2 = "/v2/";
    /**
     * Query key that getPageUrl writes before the page number.
     */
    public static String PAGE = "page";

    /**
     * 获取验证码 1
     */
    public static String APP_INTERFACE_GETCODE = VER + "sms/code";


    /**
     * 获取资讯分类 2
     */
    public static String APP_INTERFACE_NEWS_CATEGORY = "news/category";

    /**
     * 获取资讯列表 3
     */
    public static String APP_INTERFACE_NEWS_LIST = "news/list";

    /**
     * 获取资讯详情 4
     */
    public static String APP_INTERFACE_NEWS_DETAILS = "news/detail";

    /**
     * 获取资讯详情H5 5
     */
    public static String APP_INTERFACE_NEWS_HTML = "news/html";

    /**
     * 获取关于我们 6
     */
    public static String APP_INTERFACE_NEWS_ABOUT_US = "news/aboutus";
    /**
     * 用户登陆 7
     */
    public static String APP_INTERFACE_LOGIN = "site/login";
    public static String APP_INTERFACE_LOGINBYPASS = "site/loginbypass";

    /**
     * 收藏列表 8
     */
    public static String APP_INTERFACE_FAVORITE_LIST = "favorite/list";
    public static String APP_INTERFACE_FAVORITE_NEWS = "favorite/news";
    public static String APP_INTERFACE_FAVORITE_CANCEL = "favorite/cancel";




    /**
     * 咨询客服 9
     */
    public static String APP_INTERFACE_CONSULT_KEFU = "consult/kefu";

    /**
     * 文章点赞 10
     */
    public static String APP_INTERFACE_ZAN_NEWS = "zan/news";
    public static String APP_INTERFACE_ZAN_CANCEL = "zan/cancel";



    /**
     * 排卵试纸相关
     */

    /***
     * 排卵列表
     */

    public static String APP_INTERFACE_OVULATE_LIST = "ovulate/list";
    /***
     * 排卵日期列表
     */
    public static String APP_INTERFACE_OVULATE_IMAGELIST = "ovulate/imagelist";

    /***
     * 删除排卵日
     */
    public static String APP_INTERFACE_OVULATE_DELETELOG = "ovulate/deletelog";

    /***
     * 检测结果
     */
    public static String APP_INTERFACE_OVULATE_DETECT = "ovulate/detect";
    /***
     * 排卵频次
     */
    public static String APP_INTERFACE_OVULATE_RATE = "ovulate/rate";





    /**
     * 个人 相关接口
     */
    //获取、编辑用户 信息
    public static String APP_INTERFACE_USER_DETAIL = "user/detail";
    public static String APP_INTERFACE_USER_UPDATE = "user/update";

    //上传照片
    public static String APP_INTERFACE_IMAGE_UPDLOAD = "image/upload";

    //准妈妈card信息
    public static String APP_INTERFACE_IMAGE_CARD = "image/card";


    /**
     * 其他 相关接口
     */
    /**
     * 分享文章 11 (用户分享信息)
     */
    public static String APP_INTERFACE_SHARE_NEWS = "share/news";

    /**
     * 检查版本信息
     */
    public static String APP_INTERFACE_SITE_VERSION = "site/version";

    /**
     * 商城信息
     */
    public static String APP_INTERFACE_SHOP_STATUS = "shop/status";

    //保存设备
    public static String APP_INTERFACE_DEVICE_SAVE = "device/save";

    /**
     * 消息列表
     */
    public static String APP_INTERFACE_MESSAGE_LIST = "message/list";

    /**
     * 修改(设置)密码
     */
    public static String APP_INTERFACE_USER_SETPASS = "user/setpass";

    /**
     * 忘记密码
     */
    public static String APP_INTERFACE_SITE_FORGETPASS = "site/forgetpass";

    /**
     * 运动列表
     */
    public static String APP_INTERFACE_MEDIA_LIST =  "media/list";
    public static String APP_INTERFACE_MEDIA_TAGS = "media/tags";



    /**
     * 首页动态、banner 信息
     */
    public static String APP_INTERFACE_APP_ACTION = "app/action";
    public static String APP_INTERFACE_APP_ACTION_ALL = "app/actionall";

    //app/banner
    public static String APP_INTERFACE_APP_BANNER = "app/banner";


    // 检测日志上传
    public static String APP_INTERFACE_APP_ACTION_LOG = "app/actionlog";

    // 首页 跑马灯上传
    public static String APP_INTERFACE_APP_SCROLL_NEWS = "app/scrollnews";

    // 分享信息
    public static String APP_INTERFACE_SHARE_INFO = "share/info";

    // 定位
    public static String APP_INTERFACE_USER_LOCATION = "user/location";

    // 服务器时间
    public static String APP_INTERFACE_COMMON_SERVERTIME = "common/servertime";

    // 获取民族列表
    public static String APP_INTERFACE_COMMON_NATION = "common/nation";

    /**
     * 生治相关
     * */
    public static String APP_INTERFACE_SHENGZHI_HOSPITALS = "shengzhi/hospitals";
    public static String APP_INTERFACE_SHENGZHI_HOSPITALS_DETAIL = "shengzhi/hospital-detail";
    public static String APP_INTERFACE_SHENGZHI_DOCTORS = "shengzhi/doctors";
    public static String APP_INTERFACE_SHENGZHI_DOCTORS_DETAIL = "shengzhi/doctor-detail";
    // 合作医院
    public static String APP_INTERFACE_BABY_HOSPITAL = "baby/hospital";

    /**
     * 获取城市列表
     * */
    public static String APP_INTERFACE_AREA_LIST = "common/area/list";

    /**
     * 直播相关
     */
    //推流 URL
    public static String APP_INTERFACE_LIVE_PUSH_URL = "zhibo/pushurl";

    //拉流地址
    public static String APP_INTERFACE_LIVE_PLAY_URL = "zhibo/playurl";

    /**
     * 经期设置、经期详情
     */
    public static String APP_INTERFACE_MENSES_SETTING = "menses/setting";
    public static String APP_INTERFACE_MENSES_DETAIL = "menses/detail";

    /***
     * 接口的全路径
     */
    public static String getComptleUrl1(final String url) {
        // No version segment is added here, so the argument supplies its own; for example
        // APP_INTERFACE_GETCODE yields BASE_URL + "/v1/sms/code".
        return BASE_URL + url;
    }
    public static String getComptleUrl(final String url) {
        return BASE_URL +VER + url;
    }
    public static String getComptleUrl2(final String url) {
        return BASE_URL +VER2 + url;
    }
    /**
     * The page number is written as a plain decimal and the query string is started with '?', so
     * url must not already contain one; page 2 with "news/list" gives BASE_URL +
     * "/v1/news/list?page=2".
     */
    public static String getPageUrl(int page,final String url) {
        return BASE_URL +VER + url+ "?"+PAGE+"="+page;
    }

    /**
     * Hashes the UTF-8 bytes of the input with MD5 and returns the 16-byte digest as 32 lowercase
     * hex characters.
     */
    public static String getMD5Value(String paramsString) {
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
            m.update(paramsString.getBytes("UTF8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte s[] = m.digest();
        String result = "";
        for (int i = 0; i < s.length; i++) {
            // Java bytes are signed, so negatives are shifted into 0..255; otherwise toHexString
            // would print eight digits, as for byte -1, which becomes 255 and then "ff".
            int temp = s[i];
            if (temp < 0)
                temp += 256;
            // Values below 16 get a leading zero so every byte contributes exactly two characters;
            // for example 10 becomes "0a", not "a".
            if (temp < 16)
                result += "0";
            result += Integer.toHexString(temp);
        }
        return result;
    }

    /**
     * Returns the signature for a set of request parameters, or null if any step throws; callers
     * need to check for null before sending it.
     */
    public static String getSignToken(Map<String, String> map) {
        try {
            // The entries are copied into a list because a Map has no order to sort; sorting by
            // key makes the signature independent of the map's iteration order.
            List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(map.entrySet());
            // 对所有传入的参数按照字段名从小到大排序
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    // String.compareTo orders by UTF-16 code unit, so uppercase keys sort before
                    // lowercase ones and "a10" sorts before "a2"; the server must order keys the
                    // same way for signatures to match.
                    return (o1.getKey()).toString().compareTo(o2.getKey());
                }
            });
            // 构造签名键值对的格式
            StringBuilder paramsSB = new StringBuilder();
            for (Map.Entry<String, String> item : infoIds) {
                if (item.getKey() != null || item.getKey() != "") {
                    String key = item.getKey();
                    String val = item.getValue();
                    // An entry with a null value is left out, key included, and pairs are joined
                    // with no separator; for example {b=null, c=3, a=1} signs the string "a1c3".
                    if (val != null) {
                        paramsSB.append(key).append(val);
                    }
                }
            }
            String paramsString=paramsSB.toString();
            // The hex digest of the joined pairs, not the raw bytes, gets the fixed suffix, and
            // that string is hashed again, so the result is also 32 hex characters.
            String prefixMd5Value = getMD5Value(paramsString);
            prefixMd5Value = prefixMd5Value + "YOUR_SIGN_SALT"; // 报文最后拼上密钥
            String md5Value = getMD5Value(prefixMd5Value);
            return md5Value;
        } catch (Exception e) {
            // Any exception, such as a null key reaching compareTo during the sort, ends here and
            // becomes a null token.
            return null;
        }
    }

}
