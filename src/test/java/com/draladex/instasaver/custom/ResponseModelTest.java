/*
 * Checks that ResponseModel's toString nests its promotion's text and, inside that, each cross
 * app's text, so the whole tree prints as one line.
 */
package com.draladex.instasaver.custom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;

public class ResponseModelTest {

    @Test
    public void toStringShowsTheNestedCrossApps() {
        CrossAppsModel app = new CrossAppsModel();
        app.setCrossLabel("Label");
        app.setCrossPackage("com.example.app");
        ResponseModel.PromotionModel promotion = new ResponseModel.PromotionModel();
        promotion.setCrossApps(Collections.singletonList(app));
        ResponseModel response = new ResponseModel();
        response.setCrossPromotion(promotion);
        // The promotion prints under the ResponseModel prefix too, and crossImage, never set,
        // prints as 'null' in quotes.
        assertEquals("ResponseModel{CrossPromotion=ResponseModel{CrossApps=[CrossAppsModel{crosslabel='Label', "
                + "crosspackage='com.example.app', crossImage='null'}]}}", response.toString());
    }
}
