/*
 * Plain data holders for an ad preload response: a top-level entity with request-wide fields and a
 * position_info list of PlanInfo entries. Each PlanInfo entry carries plan identifiers, price and
 * statistic strings, display settings and creative material. Material is described by
 * MaterialContent, which a plan reaches both directly and through its SelfData, and
 * MaterialContent nests AdInfoData with view settings. All fields are public, so decoders and
 * callers read and write them directly, and the getters on PlanInfo return those same fields.
 */
package com.welsatro.ad.network.apirequest.entity;

import com.welsatro.ad.sdk.BaseRsp;

import java.util.List;

public class PreLoadEntity extends BaseRsp {

    public String app_id;
    public String channel;
    public String ext;
    public String used_celue;
    public String province;
    public String city;
    public String es_one;
    public String ad_activity_type;
    /**
     * Holds one entry per plan and stays null when the decoded JSON has no position_info key, so
     * check it before iterating.
     */
    public List<PlanInfo> position_info;
    /**
     * This flag is not initialized, so it reads false unless the decoded JSON or a caller sets it.
     * PlanInfo has its own separate flag with the same name.
     */
    public boolean isRw;//是否是激励视频
    public String adsense;
    public String adunit_id;
    /**
     * These int fields read 0 when their keys are absent from the decoded JSON.
     */
    public int is_template_render;
    public int lianmeng_timeout;
    public int self_countdown_time;

    /**
     * Many price and statistic values are kept as strings, so any arithmetic on them needs a parse
     * step first.
     */
    public static class PlanInfo extends BaseRsp {

        public int is_template_render;//是否采用模板渲染
        public String ad_type;
        /**
         * This starts as an empty string here and again in the constructor, so a missing key
         * leaves it empty rather than null.
         */
        public String seller_id = "";//售卖主体 id
        public String plan_id;
        public String plan_name;
        public String put_platform_id;
        public String put_ad_type_id;
        public String put_position_id;
        public String download_app_name = "";
        public String put_sell_type_id;
        public String material_id;
        public String show_id;
        public String ecpm;
        public String balance_type;
        public String unit_price;
        public String real_unit_price;
        /**
         * This is a long here but a String in SelfData, so the same start time has a different
         * type depending on which object holds it.
         */
        public long put_start_time;
        public String request_id;
        public String app_id;
        public String plan_params;
        /**
         * Material can also arrive inside self_data, which has its own material_content field of
         * the same type.
         */
        public MaterialContent material_content;
        public String ad_pos_id;
        public String pre_charge;//预扣费
        public String pre_change;//预计费
        public String pre_ctr;//预点击率
        public String plan_accumulate_pv;//累计pv数（曝光）
        public String plan_accumulate_cpv;//累计视频完播数
        public String plan_accumulate_change;//累计实计费
        public String accumulate_ctr;//累计实际点击率
        public String used_celue;
        public SelfData self_data;
        public String one_cost;
        public String two_cost;
        public String one_ecpm;//一价
        public String two_ecpm;//二价
        public String real_ecpm;//真实ecpm
        public String real_spr;
        public String botton_color = "";//按钮颜色
        public String botton_title_color = "";//按钮标题颜色
        public int botton_show_time;//按钮弹出时间
        public int botton_highlight_time;//按钮高亮时间
        public String ad_activity_type;//广告活动类型
        public String channel;//目标渠道
        public String city;
        public String province;
        public String sex;
        public String age;
        public String put_source;//投放来源
        public String target_link;//点击的跳转链接
        public String bid;//出价方式
        public String suppress_type;//压制类型
        public String suppress_ratio;//压制比例
        public String real_unit_price_threshold;
        public String subsidy_type;//补贴类型
        public String subsidy_ratio;//补贴比例
        public String ks_icon;//快手icon
        public String es_one;
        public String es_two;
        public String es_three;
        public String es_four;
        public String ext;
        public String adsense;
        public String adunit_id;
        public String orientation;
        /**
         * Defaults to false and is independent of the PreLoadEntity flag with the same name.
         */
        public boolean isRw;//是否是激励视频

        public long getPut_start_time() {
            return put_start_time;
        }

        public int getBotton_show_time() {
            return botton_show_time;
        }

        public int getBotton_highlight_time() {
            return botton_highlight_time;
        }

        public String getBotton_color() {
            return botton_color;
        }

        public String getBotton_title_color() {
            return botton_title_color;
        }


        /**
         * Both this method and getThird_pos_id return ad_pos_id, so the two values are always
         * equal.
         */
        public String getThird_app_id() {
            return ad_pos_id;
        }

        public String getThird_pos_id() {
            return ad_pos_id;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getAd_material_title() {
            return ad_material_title;
        }

        public void setAd_material_title(String ad_material_title) {
            this.ad_material_title = ad_material_title;
        }

        public String getAd_material_desc() {
            return ad_material_desc;
        }

        public void setAd_material_desc(String ad_material_desc) {
            this.ad_material_desc = ad_material_desc;
        }

        public String getAd_type() {
            return ad_type;
        }

        public String getRequest_id() {
            return request_id;
        }

        /**
         * Gson and direct callers both get these empty strings, so a field missing from the
         * decoded JSON reads as empty rather than null. Field initializers, including those
         * declared after SelfData, run before this body.
         */
        public PlanInfo() {
            this.seller_id = "";
            this.plan_id = "";
            this.plan_name = "";
            this.put_platform_id = "";
            this.put_ad_type_id = "";
            this.put_position_id = "";
            this.put_sell_type_id = "";
            this.material_id = "";
            this.show_id = "";
            this.ad_type = "";
            this.put_source = "";
            this.plan_params = "";
        }

        /**
         * Mirrors a subset of the plan fields, all as strings except full_screen_click and
         * material_content, and carries its own request_id.
         */
        public static class SelfData extends BaseRsp {
            public int full_screen_click;//是否参与全屏点击
            public String material_id;
            public String put_start_time;
            public String ecpm;
            public MaterialContent material_content;
            public String put_position_id;
            public String put_sell_type_id;
            public String request_id;
            public String show_md5;
            public String balance_type;
            public String material_content_md5;
            public String unit_price;
            public String plan_name;
            public String material_type;
            public String plan_id;
            public String put_platform_id;
            public String two_cost_expend;//二价-开销
            public String put_ad_type_id;
            public String put_source;
            public String seller_id;
        }

        /**
         * These defaults keep the material text and button fields non-null when the decoded JSON
         * omits them; the icon, title and description setters overwrite them later.
         */
        public String icon_url = "";//品牌图标
        public String ad_material_title = "";//广告素材标题
        public String ad_material_desc = "";//广告素材描述
        public String button_text = "";//按钮文字
        public String material_type = "";//素材类型
        public String is_show_skip_button = "";//跳过按钮状态
        public String is_show_skip_time = "";//跳过按钮动态时长
        public String is_self_failure = "";

        public String getMaterial_type() {
            return material_type;
        }

        public String getButton_text() {
            return button_text;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getPlan_id() {
            return plan_id;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public String getPut_platform_id() {
            return put_platform_id;
        }

        public String getPut_ad_type_id() {
            return put_ad_type_id;
        }

        public String getPut_position_id() {
            return put_position_id;
        }


        public String getPut_sell_type_id() {
            return put_sell_type_id;
        }

        public String getMaterial_id() {
            return material_id;
        }

        public String getShow_id() {
            return show_id;
        }


        public MaterialContent getMaterial_content() {
            return material_content;
        }

        public String getPut_source() {
            return put_source;
        }

    }


    /**
     * Shared by PlanInfo and SelfData. Only show_id and download_app_name start as empty strings;
     * the other fields stay null when absent.
     */
    public static class MaterialContent extends BaseRsp {
        public String show_id = "";
        public String name;//标题
        public String desc;//描述
        public String type;//类型
        public String cover_img;//素材展示图片
        public String video_url;//视频url
        public String logo;//品牌logo
        public String jump_url;//点击url
        /**
         * This is null when the decoded JSON has no view_info object, so read the button settings
         * with a null check.
         */
        public AdInfoData view_info;
        public String download_app_name = "";//下载app的名称

        public static class AdInfoData extends BaseRsp {

            /**
             * The two int timing fields read 0 when absent, and this class does not fix their
             * units.
             */
            public int highlight_time;//高光时间
            public String target_type;
            public String target_link;
            public int show_time;
            public String botton_color;//按钮背景颜色
            public String botton_title_color;//按钮文字颜色
            public String botton_title;//按钮文字
        }
    }
}
