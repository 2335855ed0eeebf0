/*
 * Plain data holder for one cross-promoted app: a label, a package and an image string, each with
 * a getter and setter.
 */
package com.draladex.instasaver.custom;

public class CrossAppsModel {

    public String crosslabel;
    public String crosspackage;
    public String crossImage;

    public String getCrossImage() {
        return crossImage;
    }

    public String getCrossLabel() {
        return crosslabel;
    }

    public String getCrossPackage() {
        return crosspackage;
    }

    public void setCrossImage(String crossImage) {
        this.crossImage = crossImage;
    }

    public void setCrossLabel(String crosslabel) {
        this.crosslabel = crosslabel;
    }

    public void setCrossPackage(String crosspackage) {
        this.crosspackage = crosspackage;
    }

    @Override
    public String toString() {
        // A null field prints inside the quotes, for example crosslabel='null'.
        return "CrossAppsModel{" +
                "crosslabel='" + crosslabel + '\'' +
                ", crosspackage='" + crosspackage + '\'' +
                ", crossImage='" + crossImage + '\'' +
                '}';
    }
}
