// Stand-in for MPAndroidChart's Description (library not served): the chart's description label;
// the calls only switch it on or off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
