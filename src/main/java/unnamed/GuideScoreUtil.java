/*
 * Decides whether to show the rating prompt from one JSON record kept in LocalStore under
 * "guide_score_json". recordEnterApp counts the consecutive calendar days on which it was called.
 * shouldShowGuide reads that count together with the last prompt time, and updateLastGuideScore
 * stamps that time as now, which restarts the 90-day wait. Each method reads the record, changes
 * the bean and writes it back.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.personal.base.bean.GuideScoreBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 判断当前版本应用在最近
 * 3个月内是否需要弹出引导评分
 *
 */
public final class GuideScoreUtil {

     /**
      * Returns false when nothing is stored, and does not create a record in that case. Otherwise
      * it needs a start count of at least 3 and a last prompt time at least 90 whole days old; an
      * unset time is accepted only on version "2.7.1".
      */
     public static boolean shouldShowGuide(Context context) {
        String guide = LocalStore.getString("guide_score_json");
        if (TextUtils.isEmpty(guide)) {
            return false;
        }
        GuideScoreBean bean = JSONObject.parseObject(guide, GuideScoreBean.class);
        L.e("GuideScoreUtil", "GuideScoreBean：" + bean);
        if (bean == null) {
            return false;
        }
        long lastGuideScore = bean.getLastGuideScore();
        long now = System.currentTimeMillis();

        // Whole days, truncated: 100.5 days gives 100. With lastGuideScore 0 this counts from the
        // epoch, so the checks below handle 0 separately.
        int day = ((int) (now / 1000) - (int) (lastGuideScore / 1000)) / 3600 / 24;
        String appVersion = AppUtils.getVersionName(context);
        L.d("GuideScoreUtil", "day：" + day + "  appVersion：" + appVersion);

        // 没有上次评分时间且不是2.7.1时，设为当前时间
        if (lastGuideScore == 0 && !appVersion.equals("2.7.1")) {
            // On any version other than "2.7.1", an unset prompt time becomes now and is saved.
            // The 90-day wait therefore starts at this first check, and nothing shows yet.
            bean.setLastGuideScore(now);
            LocalStore.putString("guide_score_json", JSONObject.toJSONString(bean));
            L.d("GuideScoreUtil", "no 2.7.1  reset time");
            return false;
        }

        // 距离上次评分不足3个月
        if (day < 90 && lastGuideScore != 0) {
            return false;
        }

        // 启动次数达到三次才弹出
        L.d("GuideScoreUtil", "3m no show");
        // Three launch days in a row are needed: calls on Mon, Tue and Wed give a count of 3.
        return bean.getStartCount() >= 3;
    }

    /**
     * 记录进入app
     */
    public static void recordEnterApp() {
        L.d("GuideScoreUtil", "addEnterAppMessage");
        String guide = LocalStore.getString("guide_score_json");
        GuideScoreBean guideScoreBean = null;
        if (TextUtils.isEmpty(guide)) {
            guideScoreBean = new GuideScoreBean();
        } else {
            guideScoreBean = JSONObject.parseObject(guide, GuideScoreBean.class);
        }
        // 解析失败时新建
        if (guideScoreBean == null) {
            guideScoreBean = new GuideScoreBean();
        }
        long now = System.currentTimeMillis();
        if (guideScoreBean.getStartCount() == 0) {
            L.d("GuideScoreUtil", "guideScoreBean count 0");
            guideScoreBean.setStartCount(1);
            guideScoreBean.setLastStartTime(now);
        } else {
            // A last launch yesterday extends the run and moves the start time to now. A launch
            // earlier today changes nothing, so repeat launches on one day count once.
            if (isYesterday(guideScoreBean.getLastStartTime())) {
                int count = guideScoreBean.getStartCount();
                L.d("GuideScoreUtil", "guideScoreBean isYesterday " + count);
                guideScoreBean.setStartCount(count + 1);
                guideScoreBean.setLastStartTime(now);
            } else if (isToday(guideScoreBean.getLastStartTime())) {
                L.d("GuideScoreUtil", "guideScoreBean isToday ");
            } else {
                // Any other gap breaks the run: calls on Mon and then Thu give a count of 1.
                L.d("GuideScoreUtil", "guideScoreBean startTime Reset ");
                guideScoreBean.setStartCount(1);
                guideScoreBean.setLastStartTime(now);
            }
        }
        String string = JSONObject.toJSONString(guideScoreBean);
        LocalStore.putString("guide_score_json", string);
    }

    /**
     * 更新上次引导评分时间
     */
    public static void updateLastGuideScore() {
        String guide = LocalStore.getString("guide_score_json");
        if (TextUtils.isEmpty(guide)) {
            return;
        }
        GuideScoreBean bean = JSONObject.parseObject(guide, GuideScoreBean.class);
        bean.setLastGuideScore(System.currentTimeMillis());
        LocalStore.putString("guide_score_json", JSONObject.toJSONString(bean));
    }

    private static boolean isYesterday(long timeStamp) {
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today;
        try {
            // Formatting now as yyyy-MM-dd and parsing it back gives today's local midnight. The
            // window is the 24 hours before that midnight, with both ends excluded.
            today = sdf.parse(sdf.format(new Date()));
            if (timeStamp < today.getTime() && timeStamp > today.getTime() - 24 * 60 * 60 * 1000) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean isToday(long timeStamp) {
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today;
        try {
            today = sdf.parse(sdf.format(new Date()));
            // The window is the 24 hours after midnight, with both ends excluded, so a value
            // exactly at midnight is neither today nor yesterday.
            if (timeStamp > today.getTime() && timeStamp < today.getTime() + 24 * 60 * 60 * 1000) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

}
