/*
 * Builds and sends ad statistics events. Each report method starts from a fresh JSON object of
 * device fields from buildDeviceParams, may merge a plan's fields through buildParams, and then
 * adds event-specific keys. The result is handed to StatsUploader.upload as one serialized JSON
 * string. Later puts overwrite earlier ones, so event keys win over plan and device keys, and in
 * reportWithExtras the caller's extras win over everything. Every method is static and reads the
 * shared static appContext, which must be assigned before any report. The isReward flag is passed
 * through to the uploader and, in the two request reports, picks which SDK app id is sent.
 */
package ad.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.welsatro.ad.WelsatroAdSdk;
import com.welsatro.ad.network.apirequest.entity.PreLoadEntity;

import ad.base.device.DeviceInfo;
import ad.util.PhoneInfo;

import java.util.HashMap;
import java.util.Map;

/** 统计工具类 */
public final class AdStatsReporter {

  /**
   * Shared context read by PhoneInfo.getImei and the DeviceInfo lookups. Nothing in this class
   * assigns it, so callers must set it before building params or reporting.
   */
  public static Context appContext;

  /**
   * Holds the single instance, created when this holder class is first initialized. Every
   * reporting method is static and the class has no instance fields, so the instance carries no
   * state of its own.
   */
  public static final class SingletonHolder {

    public static AdStatsReporter instance = new AdStatsReporter();

    public static AdStatsReporter getInstance() {
      return instance;
    }
  }

  /**
   * Delegates to the holder, so the instance is created on first use of SingletonHolder rather
   * than when AdStatsReporter itself loads.
   */
  public static AdStatsReporter getInstance() {
    return SingletonHolder.getInstance();
  }

  // Copies the plan's fields into the given params; self_data, when present, takes precedence.
  public static JSONObject buildParams(PreLoadEntity.PlanInfo planInfo, JSONObject sysParams) {
    // Writes into and returns the same object the caller passed, so device fields already present
    // stay and plan keys are added beside them. A null sysParams gets a new empty object. With a
    // null planInfo nothing is added and the input comes back as is. Example: reportStatus passes
    // buildDeviceParams(), and the result holds distinct_id and model next to plan_id and ecpm.
    JSONObject params = sysParams;
    if (sysParams == null) {
      params = new JSONObject();
    }
    if (planInfo != null) {
      // These six keys come from the plan itself in both branches, and they are put even when
      // their values are null.
      params.put("ext", planInfo.ext);
      params.put("adsense", planInfo.adsense);
      params.put("app_id", planInfo.app_id);
      params.put("adunit_id", planInfo.adunit_id);
      params.put("used_celue", planInfo.used_celue);
      params.put("es_one", planInfo.es_one);
      // The same keys have two sources. When self_data exists, identity, pricing and material
      // fields are read from it and its nested material_content. Otherwise they come from the
      // plan's own getters and fields. For example, ecpm is self_data.ecpm here but planInfo.ecpm
      // in the else branch.
      if (planInfo.self_data != null) {
        params.put("two_cost_expend", planInfo.self_data.two_cost_expend);
        params.put("ecpm", planInfo.self_data.ecpm);
        params.put("unit_price", planInfo.self_data.unit_price);
        params.put("balance_type", planInfo.self_data.balance_type);
        params.put("show_md5", planInfo.self_data.show_md5);
        params.put("material_content_md5", planInfo.self_data.material_content_md5);
        params.put("seller_id", planInfo.self_data.seller_id);
        params.put("plan_id", planInfo.self_data.plan_id);
        params.put("plan_name", planInfo.self_data.plan_name);
        params.put("put_platform_id", planInfo.self_data.put_platform_id);
        params.put("put_ad_type_id", planInfo.self_data.put_ad_type_id);
        params.put("put_position_id", planInfo.self_data.put_position_id);
        params.put("put_sell_type_id", planInfo.self_data.put_sell_type_id);
        params.put("put_source", planInfo.self_data.put_source);
        params.put("material_id", planInfo.self_data.material_id);
        params.put("put_start_time", planInfo.self_data.put_start_time);
        // url_path is always sent empty; imei is read through appContext.
        params.put("url_path", "");
        params.put("imei", PhoneInfo.getImei(appContext));
        params.put("material_type", planInfo.self_data.material_type);
        // Creative title, description, icon and app name are filled only when material_content is
        // present. button_text and target_link are filled only when its view_info is also present;
        // otherwise those keys are left out.
        if (planInfo.self_data.material_content != null) {
          params.put("show_id", planInfo.self_data.material_content.show_id);
          params.put("ad_material_title", planInfo.self_data.material_content.name);
          params.put("ad_material_desc", planInfo.self_data.material_content.desc);
          params.put("icon_url", planInfo.self_data.material_content.logo);
          params.put(
              "download_app_name",
              planInfo.self_data.material_content.download_app_name);
          if (planInfo.self_data.material_content.view_info != null) {
            params.put(
                "button_text",
                planInfo.self_data.material_content.view_info.botton_title);
            params.put(
                "target_link",
                planInfo.self_data.material_content.view_info.target_link);
          }
        }
        // The remaining keys are optional: each is put only when non-null. An absent value
        // therefore leaves any key of that name already in params untouched instead of overwriting
        // it.
        if (planInfo.self_data.request_id != null) {
          params.put("request_id", planInfo.self_data.request_id);
        }
        // From here on the values come from planInfo itself, not from self_data, even inside this
        // branch.
        if (planInfo.real_unit_price != null) {
          params.put("real_unit_price", planInfo.real_unit_price);
        }
        if (planInfo.pre_charge != null) {
          params.put("pre_charge", planInfo.pre_charge);
        }
        if (planInfo.pre_ctr != null) {
          params.put("pre_ctr", planInfo.pre_ctr);
        }
        if (planInfo.accumulate_ctr != null) {
          params.put("accumulate_ctr", planInfo.accumulate_ctr);
        }
        if (planInfo.pre_change != null) {
          params.put("pre_change", planInfo.pre_change);
        }
        if (planInfo.subsidy_type != null) {
          params.put("subsidy_type", planInfo.subsidy_type);
        }
        if (planInfo.subsidy_ratio != null) {
          params.put("subsidy_ratio", planInfo.subsidy_ratio);
        }
        if (planInfo.suppress_type != null) {
          params.put("suppress_type", planInfo.suppress_type);
        }
        if (planInfo.suppress_ratio != null) {
          params.put("suppress_ratio", planInfo.suppress_ratio);
        }
        if (planInfo.two_ecpm != null) {
          params.put("two_ecpm", planInfo.two_ecpm);
        }
        if (planInfo.real_ecpm != null) {
          params.put("real_ecpm", planInfo.real_ecpm);
        }
        if (planInfo.real_unit_price_threshold != null) {
          params.put("real_unit_price_threshold", planInfo.real_unit_price_threshold);
        }
        if (planInfo.plan_accumulate_pv != null) {
          params.put("plan_accumulate_pv", planInfo.plan_accumulate_pv);
        }
        if (planInfo.plan_accumulate_cpv != null) {
          params.put("plan_accumulate_cpv", planInfo.plan_accumulate_cpv);
        }
        if (planInfo.plan_accumulate_change != null) {
          params.put("plan_accumulate_change", planInfo.plan_accumulate_change);
        }
        if (planInfo.ad_activity_type != null) {
          params.put("ad_activity_type", planInfo.ad_activity_type);
        }
        if (planInfo.channel != null) {
          params.put("channel", planInfo.channel);
        }
        if (planInfo.one_cost != null) {
          params.put("one_cost", planInfo.one_cost);
        }
        if (planInfo.two_cost != null) {
          params.put("two_cost", planInfo.two_cost);
        }
        if (planInfo.bid != null) {
          params.put("bid", planInfo.bid);
        }
        if (planInfo.one_ecpm != null) {
          params.put("one_ecpm", planInfo.one_ecpm);
        }
        if (planInfo.es_two != null) {
          params.put("es_two", planInfo.es_two);
        }
        if (planInfo.es_three != null) {
          params.put("es_three", planInfo.es_three);
        }
        if (planInfo.es_four != null) {
          params.put("es_four", planInfo.es_four);
        }
        if (planInfo.real_spr != null) {
          params.put("real_spr", planInfo.real_spr);
        }
        if (planInfo.age != null) {
          params.put("age", planInfo.age);
        }
        if (planInfo.sex != null) {
          params.put("sex", planInfo.sex);
        }
        if (planInfo.city != null) {
          params.put("city", planInfo.city);
        }
        if (planInfo.province != null) {
          params.put("province", planInfo.province);
        }
        if (planInfo.adsense != null) {
          params.put("adsense", planInfo.adsense);
        }
      } else {
        // Without self_data the plan's getters supply the fields. download_app_name is sent empty,
        // and third_app_id and third_pos_id appear only in this branch.
        params.put("seller_id", planInfo.getSeller_id());
        params.put("plan_id", planInfo.getPlan_id());
        params.put("plan_name", planInfo.getPlan_name());
        params.put("put_platform_id", planInfo.getPut_platform_id());
        params.put("put_ad_type_id", planInfo.getPut_ad_type_id());
        params.put("put_position_id", planInfo.getPut_position_id());
        params.put("put_sell_type_id", planInfo.getPut_sell_type_id());
        params.put("put_source", planInfo.getPut_source());
        params.put("material_id", planInfo.getMaterial_id());
        params.put("show_id", planInfo.getShow_id());
        params.put("put_start_time", planInfo.getPut_start_time());
        params.put("url_path", "");
        params.put("imei", PhoneInfo.getImei(appContext));
        params.put("download_app_name", "");
        params.put("ad_material_title", planInfo.getAd_material_title());
        params.put("ad_material_desc", planInfo.getAd_material_desc());
        params.put("icon_url", planInfo.getIcon_url());
        params.put("button_text", planInfo.getButton_text());
        params.put("material_type", planInfo.getMaterial_type());
        params.put("third_app_id", planInfo.getThird_app_id());
        params.put("third_pos_id", planInfo.getThird_pos_id());
        if (planInfo.getRequest_id() != null) {
          params.put("request_id", planInfo.getRequest_id());
        }
        // balance_type, unit_price and ecpm are optional here and read from planInfo directly. The
        // self_data branch always writes them from self_data.
        if (planInfo.balance_type != null) {
          params.put("balance_type", planInfo.balance_type);
        }
        if (planInfo.unit_price != null) {
          params.put("unit_price", planInfo.unit_price);
        }
        if (planInfo.real_unit_price != null) {
          params.put("real_unit_price", planInfo.real_unit_price);
        }
        if (planInfo.pre_charge != null) {
          params.put("pre_charge", planInfo.pre_charge);
        }
        if (planInfo.pre_ctr != null) {
          params.put("pre_ctr", planInfo.pre_ctr);
        }
        if (planInfo.accumulate_ctr != null) {
          params.put("accumulate_ctr", planInfo.accumulate_ctr);
        }
        if (planInfo.pre_change != null) {
          params.put("pre_change", planInfo.pre_change);
        }
        if (planInfo.subsidy_type != null) {
          params.put("subsidy_type", planInfo.subsidy_type);
        }
        if (planInfo.subsidy_ratio != null) {
          params.put("subsidy_ratio", planInfo.subsidy_ratio);
        }
        if (planInfo.suppress_type != null) {
          params.put("suppress_type", planInfo.suppress_type);
        }
        if (planInfo.suppress_ratio != null) {
          params.put("suppress_ratio", planInfo.suppress_ratio);
        }
        if (planInfo.ecpm != null) {
          params.put("ecpm", planInfo.ecpm);
        }
        if (planInfo.two_ecpm != null) {
          params.put("two_ecpm", planInfo.two_ecpm);
        }
        if (planInfo.real_ecpm != null) {
          params.put("real_ecpm", planInfo.real_ecpm);
        }
        if (planInfo.real_unit_price_threshold != null) {
          params.put("real_unit_price_threshold", planInfo.real_unit_price_threshold);
        }
        if (planInfo.plan_accumulate_pv != null) {
          params.put("plan_accumulate_pv", planInfo.plan_accumulate_pv);
        }
        if (planInfo.plan_accumulate_cpv != null) {
          params.put("plan_accumulate_cpv", planInfo.plan_accumulate_cpv);
        }
        if (planInfo.plan_accumulate_change != null) {
          params.put("plan_accumulate_change", planInfo.plan_accumulate_change);
        }
        if (planInfo.ad_activity_type != null) {
          params.put("ad_activity_type", planInfo.ad_activity_type);
        }
        if (planInfo.channel != null) {
          params.put("channel", planInfo.channel);
        }
        if (planInfo.one_cost != null) {
          params.put("one_cost", planInfo.one_cost);
        }
        if (planInfo.two_cost != null) {
          params.put("two_cost", planInfo.two_cost);
        }
        if (planInfo.bid != null) {
          params.put("bid", planInfo.bid);
        }
        if (planInfo.one_ecpm != null) {
          params.put("one_ecpm", planInfo.one_ecpm);
        }
        if (planInfo.es_two != null) {
          params.put("es_two", planInfo.es_two);
        }
        if (planInfo.es_three != null) {
          params.put("es_three", planInfo.es_three);
        }
        if (planInfo.es_four != null) {
          params.put("es_four", planInfo.es_four);
        }
        if (planInfo.real_spr != null) {
          params.put("real_spr", planInfo.real_spr);
        }
        if (planInfo.age != null) {
          params.put("age", planInfo.age);
        }
        if (planInfo.sex != null) {
          params.put("sex", planInfo.sex);
        }
        if (planInfo.city != null) {
          params.put("city", planInfo.city);
        }
        if (planInfo.province != null) {
          params.put("province", planInfo.province);
        }
        if (planInfo.adsense != null) {
          params.put("adsense", planInfo.adsense);
        }
        // target_link comes from the plan field here rather than from view_info.
        if (planInfo.target_link != null) {
          params.put("target_link", planInfo.target_link);
        }
      }
    }
    return params;
  }

  /**
   * Builds a new object on every call, so each report can add keys without affecting others. The
   * same device id fills distinct_id, unique_device_id and device_id. currentTime is turned into a
   * string by concatenation, and source is pad or phone depending on DeviceInfo.isPad.
   */
  public static JSONObject buildDeviceParams() {
    JSONObject param = new JSONObject();
    param.put("distinct_id", DeviceInfo.getDeviceId(appContext));
    param.put("currentTime", "" + DeviceInfo.getCurrentTime());
    param.put("source", DeviceInfo.isPad(appContext) ? "pad" : "phone");
    // client_v is a fixed string, and idfa and setup_source are sent empty.
    param.put("client_v", "1.0.0");
    param.put("platform", "android");
    param.put("ip", DeviceInfo.getIpAddress(appContext));
    param.put("network", DeviceInfo.getNetworkType(appContext));
    param.put("idfa", "");
    param.put("unique_device_id", DeviceInfo.getDeviceId(appContext));
    param.put("manufacturer", Build.MANUFACTURER);
    param.put("model", Build.MODEL);
    param.put("carrier", DeviceInfo.getCarrier(appContext));
    param.put("setup_source", "");
    param.put("device_id", DeviceInfo.getDeviceId(appContext));
    return param;
  }

  /**
   * Reports a request event without a plan: device fields plus the caller's values, with fixed
   * placeholder strings for the plan-like keys and status 1. The message argument is sent as
   * material_name.
   */
  public static void reportRequest(
      boolean isReward,
      String eventName,
      String message,
      String requestId,
      String position,
      String adType) {
    JSONObject params = buildDeviceParams();
    params.put("event", eventName);
    params.put("click_pos", position);
    params.put("request_id", requestId);
    params.put("material_name", message);
    params.put("ad_type", adType);
    params.put("adsense", "adsense");
    // isReward selects the rewarded-ad app id over the regular one.
    params.put("app_id", isReward ? WelsatroAdSdk.getWelsatroRwAppId() : WelsatroAdSdk.getWelsatroAppId());
    params.put("ad_activity_type", "ad_activity_type");
    params.put("status", "1");
    params.put("put_source", "put_source");
    params.put("from_source", "from_source");
    params.put("plan_id", "request_001");
    params.put("material_id", "request_001");
    params.put("ext", "");
    params.put("es_one", "es_one");
    // The whole payload travels as one JSON string under the key params.
    HashMap<String, String> paramMap = new HashMap<String, String>();
    paramMap.put("params", params.toJSONString());
    com.welsatro.ad.statistics.StatsUploader.upload(isReward, paramMap);
  }

  /**
   * Same shape as reportRequest, but with status 3, an extra channel placeholder, different
   * plan_id and material_id markers, and failReason under the message key.
   */
  public static void reportRequestFailure(
      boolean isReward,
      String eventName,
      String message,
      String requestId,
      String position,
      String failReason,
      String adType) {
    JSONObject params = buildDeviceParams();
    params.put("event", eventName);
    params.put("click_pos", position);
    params.put("request_id", requestId);
    params.put("material_name", message);
    params.put("ad_type", adType);
    params.put("app_id", isReward ? WelsatroAdSdk.getWelsatroRwAppId() : WelsatroAdSdk.getWelsatroAppId());
    params.put("adsense", "adsense");
    params.put("ad_activity_type", "ad_activity_type");
    params.put("channel", "channel");
    params.put("status", "3");
    params.put("put_source", "put_source");
    params.put("from_source", "from_source");
    params.put("plan_id", "request_fail_001");
    params.put("material_id", "request_fail_001");
    params.put("message", failReason);
    params.put("ext", "");
    params.put("es_one", "es_one");
    HashMap<String, String> param = new HashMap<String, String>();
    param.put("params", params.toJSONString());
    com.welsatro.ad.statistics.StatsUploader.upload(isReward, param);
  }

  /**
   * Unlike the other plan reports, this one does not skip a null planInfo. In that case
   * buildParams adds nothing, and only device fields plus the event keys are sent. The caller
   * supplies status as state.
   */
  public static void reportStatus(
      boolean isReward,
      String eventName,
      String message,
      String position,
      String adType,
      String state,
      PreLoadEntity.PlanInfo planInfo) {
    JSONObject params = buildParams(planInfo, buildDeviceParams());
    // Event keys are put after buildParams, so they replace any plan value under the same name.
    params.put("event", eventName);
    params.put("click_pos", position);
    params.put("material_name", message);
    params.put("ad_type", adType);
    params.put("status", state);
    HashMap<String, String> param = new HashMap<String, String>();
    param.put("params", params.toJSONString());
    com.welsatro.ad.statistics.StatsUploader.upload(isReward, param);
  }

  /**
   * Sends nothing when planInfo is null. Otherwise the payload is device fields, plan fields and
   * the four event keys.
   */
  public static void reportReward(
      boolean isReward,
      String eventName,
      String message,
      String position,
      String adType,
      PreLoadEntity.PlanInfo planInfo) {
    if (planInfo != null) {
      JSONObject params = buildParams(planInfo, buildDeviceParams());
      params.put("event", eventName);
      params.put("click_pos", position);
      params.put("material_name", message);
      params.put("ad_type", adType);
      if (!TextUtils.isEmpty("")) {
        params.put("reward_source", "");
      }
      HashMap<String, String> param = new HashMap<String, String>();
      param.put("params", params.toJSONString());
      com.welsatro.ad.statistics.StatsUploader.upload(isReward, param);
    }
  }

  /**
   * Sends nothing when planInfo is null. extras must be non-null, because the loop calls entrySet
   * on it and would throw NullPointerException.
   */
  public static void reportWithExtras(
      boolean isReward,
      String eventName,
      String message,
      String position,
      String adType,
      HashMap<String, String> extras,
      PreLoadEntity.PlanInfo planInfo) {
    if (planInfo != null) {
      JSONObject params = buildParams(planInfo, buildDeviceParams());
      params.put("event", eventName);
      params.put("click_pos", position);
      params.put("material_name", message);
      params.put("ad_type", adType);
      // Extras are applied last and overwrite any key already set. For example, an entry ecpm=0
      // replaces the plan's ecpm, and an entry event=x replaces eventName.
      for (Map.Entry<String, String> entry : extras.entrySet()) {
        params.put(entry.getKey(), entry.getValue());
      }
      HashMap<String, String> param = new HashMap<String, String>();
      param.put("params", params.toJSONString());
      com.welsatro.ad.statistics.StatsUploader.upload(isReward, param);
    }
  }

  /**
   * Sends device fields, plan fields and the four event keys; nothing is sent for a null planInfo.
   */
  public static void reportClick(
      boolean isReward,
      String eventName,
      String message,
      String position,
      String adType,
      PreLoadEntity.PlanInfo planInfo) {
    if (planInfo != null) {
      JSONObject params = buildParams(planInfo, buildDeviceParams());
      params.put("event", eventName);
      params.put("click_pos", position);
      params.put("material_name", message);
      params.put("ad_type", adType);
      HashMap<String, String> param = new HashMap<String, String>();
      param.put("params", params.toJSONString());
      com.welsatro.ad.statistics.StatsUploader.upload(isReward, param);
    }
  }

  /**
   * Like reportClick, plus failReason under the message key. The message parameter itself goes to
   * material_name.
   */
  public static void reportClickWithMessage(
      boolean isReward,
      String eventName,
      String message,
      String position,
      String adType,
      PreLoadEntity.PlanInfo planInfo,
      String failReason) {
    if (planInfo != null) {
      JSONObject params = buildParams(planInfo, buildDeviceParams());
      params.put("event", eventName);
      params.put("click_pos", position);
      params.put("material_name", message);
      params.put("ad_type", adType);
      // TextUtils.isEmpty is true for both null and an empty string, so the message key is left
      // out in either case.
      if (!TextUtils.isEmpty(failReason)) {
        params.put("message", failReason);
      }
      HashMap<String, String> param = new HashMap<String, String>();
      param.put("params", params.toJSONString());
      com.welsatro.ad.statistics.StatsUploader.upload(isReward, param);
    }
  }
}
