/*
 * Wraps a list of CrossAppsModel entries two levels deep: ResponseModel holds one PromotionModel
 * in CrossPromotion, which holds the CrossApps list, and each toString embeds the one below it.
 */
package com.draladex.instasaver.custom;

import java.util.List;

public class ResponseModel {
    public PromotionModel CrossPromotion;

    public PromotionModel getCrossPromotion() {
        return CrossPromotion;
    }

    public void setCrossPromotion(PromotionModel crossPromotion) {
        CrossPromotion = crossPromotion;
    }

    @Override
    public String toString() {
        return "ResponseModel{" +
                "CrossPromotion=" + CrossPromotion +
                '}';
    }


    public static class PromotionModel {
       public List<CrossAppsModel> CrossApps;

        public List<CrossAppsModel> getCrossApps() {
            return CrossApps;
        }

        public void setCrossApps(List<CrossAppsModel> crossApps) {
            CrossApps = crossApps;
        }

        @Override
        public String toString() {
            // Uses the same ResponseModel prefix as the outer class, so nested output reads
            // ResponseModel{CrossPromotion=ResponseModel{CrossApps=[...]}}.
            return "ResponseModel{" +
                    "CrossApps=" + CrossApps +
                    '}';
        }
    }
}
