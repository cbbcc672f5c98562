/*
 * Turns chart x-axis values into text labels taken from a list given at construction.
 */
package com.brivitia.invoicing.view.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class MyXAxisValueFormatter extends ValueFormatter {

    private List<String> labels;

    public MyXAxisValueFormatter(List<String> labels) {
        this.labels = labels;

    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // The value is truncated and then wrapped: 4.7 with three labels gives index 1. An empty
        // list throws ArithmeticException from the modulo.
        return labels.get((int) value % labels.size());
    }
}
