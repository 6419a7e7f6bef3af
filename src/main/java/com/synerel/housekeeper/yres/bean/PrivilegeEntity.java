/*
 * Holds a parsed home reply: a result code and three entry lists, for tools, second coupons and
 * top banners. All three entry kinds extend BannertopBean, so each carries a title and an app URL
 * and fits MyRecyclerViewAdapter's bound. Fields are private and exposed only through getters.
 */
package com.synerel.housekeeper.yres.bean;

import java.util.List;

public class PrivilegeEntity {
    /**
     * An int field stays 0 when the reply never sets it.
     */
    private int result;
    /**
     * Each list stays null when never set, and the getters hand it out uncopied.
     */
    private List<ToolsBean> tools;
    private List<CouponlistSecondBean> couponlist_second;
    private List<BannertopBean> bannertop;

    public int getResult() {
        return result;
    }

    public List<ToolsBean> getTools() {
        return tools;
    }

    public List<CouponlistSecondBean> getCouponlist_second() {
        return couponlist_second;
    }

    public List<BannertopBean> getBannertop() {
        return bannertop;
    }

    public static class BannertopBean {
        private String title;
        private String appurl;

        public String getTitle() {
            return title;
        }

        public String getAppurl() {
            return appurl;
        }
    }

    public static class ToolsBean extends BannertopBean {
        private String cate;
        private String url;

        public String getCate() {
            return cate;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class CouponlistSecondBean extends BannertopBean {
        private String tag;
        private String goodsid;

        public String getTag() {
            return tag;
        }

        public String getGoodsid() {
            return goodsid;
        }
    }
}
