// Stand-in for MPAndroidChart's XAxis (library not served): the x axis; the stand-in chart always
// draws its labels level under the chart, so position, centring, rotation and clipping settings
// are accepted and not kept.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void setCenterAxisLabels(boolean center) {
    }

    public void setLabelRotationAngle(float angle) {
    }

    public void setAvoidFirstLastClipping(boolean avoid) {
    }
}
