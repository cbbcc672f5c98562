package com.brivitia.invoicing.view.custom

import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Build

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import com.brivitia.invoicing.R

import java.util.Arrays
import java.util.HashMap

/**
 * Sets up a LineChart with three series: wholesale, user and retail counts. valueArray and wholesaleList must be
 * assigned before initLineChart, or the non-null assertions in setXAxis throw a
 * NullPointerException.
 */
class StockChartHelper {
    var valueArray: Array<String>?=null
     var wholesaleList: ArrayList<Entry>? = null
     var userList: ArrayList<Entry>? = null
     var retailList: ArrayList<Entry>? = null



    /**
     * Axes are configured before the data is set, and the animation and redraw come after it. The
     * legend is read only once data exists.
     */
    fun  initLineChart(line_chart:LineChart){
        line_chart.setDrawGridBackground(false);

        // no description text
        val description = line_chart.getDescription()
        description.setEnabled(false);

        // disable touch gestures
        line_chart.setTouchEnabled(false);

        // disable dragging, enable scaling
        line_chart.setDragEnabled(false);
        line_chart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        line_chart.setPinchZoom(true);

        setXAxis(line_chart)

        setLeftAxis(line_chart)

        setRightAxis(line_chart)

        setWholesaleData(line_chart,"",wholesaleList,userList,retailList)

        line_chart.animateX(2500);

        // dont forget to refresh the drawing
        line_chart.invalidate();

        // get the legend (only possible after setting data)
        val legend = line_chart.getLegend();

        // modify the legend ...
        legend.form = Legend.LegendForm.LINE;
    }

    private fun setXAxis(line_chart: LineChart) {
        val xAxis = line_chart.xAxis
        val XLabels = arrayOf<String>("6.1", "6.2", "6.3","6.4", "6.5", "6.6", "6.7")
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextSize(10f)
        xAxis.setTextColor(Color.BLACK)
        xAxis.setLabelCount(XLabels.size)

        val clr = Color.rgb(0xff, 0xc0, 0x38)

        xAxis.setTextColor(clr)  //设置轴标签的颜色
        xAxis.setCenterAxisLabels(false)//设置标签不居中
        // Later calls override earlier ones, so the labels end up in the bbl_999999 colour and at
        // size 8f.
        xAxis.setTextColor(line_chart.resources.getColor(R.color.bbl_999999));
        // A granularity of 1 keeps axis labels on whole-number x values, never between them, even
        // when zoomed.
        xAxis.setGranularity(1f)  //设置单位。间隔值
        xAxis.setTextSize(8f)  //文字的大小
        xAxis.setLabelRotationAngle(-20f);//设置倾斜角度
        line_chart.setExtraBottomOffset(16f)//设置底部的间距



        // Keeps the first and last labels inside the chart edges instead of letting them be cut
        // off.
        xAxis.setAvoidFirstLastClipping(true)


        val map = HashMap<Int, String>()
        // Pairs each day entry's x, truncated to Int, with the label at the same index. Entries
        // past the end of valueArray get no label.
        for (i in wholesaleList!!.indices) { //显示时间数组有数据时，才添加map
            if (i < valueArray!!.size) {
                map[wholesaleList!![i].x.toInt()] = valueArray!![i]
            }
        }
        // The formatter receives valueArray as a list in array order.
        xAxis.valueFormatter = MyXAxisValueFormatter(Arrays.asList<String>(*valueArray!!))
    }


    private fun setLeftAxis(line_chart: LineChart) {
        val leftAxis = line_chart.getAxisLeft()

        leftAxis.setEnabled(true)
        leftAxis.setDrawAxisLine(true)
        //实体虚线
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
    }


    private fun setRightAxis(line_chart: LineChart) {
        val rightAxis = line_chart.getAxisRight()
        // Only the left axis shows values and grid lines.
        rightAxis.setEnabled(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawGridLines(false)
    }


















    /**
     * Draws a single orange series. If the chart already has data, only the values of data set 0
     * are replaced, and its existing styling is kept.
     */
    private fun setRetailData(line_chart: LineChart,name:String,stockList: ArrayList<Entry>) {
        var set1: LineDataSet
        val lineColor = Color.parseColor("#F0933C")
        val circleColor = Color.parseColor("#F0933C")
        val fillColor = Color.parseColor("#F0933C")
        if (line_chart.data != null && line_chart.data.dataSetCount > 0) {
            set1 = line_chart.data.getDataSetByIndex(0) as LineDataSet
            set1.setValues(stockList)
            line_chart.data.notifyDataChanged()
            line_chart.notifyDataSetChanged()
        } else {

            set1 = LineDataSet(stockList, name)
            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(lineColor);
            set1.setCircleColor(circleColor);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f));
            set1.setFormSize(15f);

            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // fill drawable only supported on api level 18 and above
                set1.setFillColor(fillColor);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            val dataSets = java.util.ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            val lineData = LineData(dataSets);
            line_chart.data = lineData;
        }
    }


    /**
     * On the first build, the sets are added as wholesale, user and retail, so they sit at indexes 0, 1
     * and 2. If the chart already holds data, the three sets receive the three lists in place.
     */
    private fun setWholesaleData(line_chart: LineChart,name:String,wholesaleList: ArrayList<Entry>?,userList: ArrayList<Entry>?,retailList: ArrayList<Entry>?) {
        var set1: LineDataSet
        var set2: LineDataSet
        var set3: LineDataSet

        var lineColor = Color.parseColor("#76BC70")
        var circleColor = Color.parseColor("#76BC70")
        var fillColor = Color.parseColor("#76BC70")
        if (line_chart.data != null && line_chart.data.dataSetCount > 0) {
            set1 = line_chart.data.getDataSetByIndex(0) as LineDataSet
            set1.setValues(wholesaleList)
            (line_chart.data.getDataSetByIndex(1) as LineDataSet).setValues(userList)
            (line_chart.data.getDataSetByIndex(2) as LineDataSet).setValues(retailList)
            line_chart.data.notifyDataChanged()
            line_chart.notifyDataSetChanged()
            return
        } else {
            set1 = LineDataSet(wholesaleList, name)
            set1.enableDashedLine(10f, 5f, 0f)
            set1.enableDashedHighlightLine(10f, 5f, 0f)
            set1.setColor(lineColor)
            set1.setCircleColor(circleColor)
            set1.setLineWidth(1f)
            set1.setCircleRadius(3f)
            set1.setDrawCircleHole(true)
            set1.setValueTextSize(9f)
            set1.setDrawFilled(false)
            set1.setFormLineWidth(1f)
            set1.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
            set1.setFormSize(15f)

            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // fill drawable only supported on api level 18 and above
                set1.setFillColor(fillColor)
            } else {

                set1.setFillColor(Color.BLACK)
            }

        }

        // The colour variables are reused for each series: #76BC70 for day, #156FF4 for week and
        // #F0933C for month.
        lineColor = Color.parseColor("#156FF4")
        circleColor = Color.parseColor("#156FF4")
        fillColor = Color.parseColor("#156FF4")
        if (line_chart.data != null && line_chart.data.dataSetCount > 0) {
            set2 = line_chart.data.getDataSetByIndex(0) as LineDataSet
            set2.setValues(userList)
            line_chart.data.notifyDataChanged()
            line_chart.notifyDataSetChanged()
            return
        } else {
            set2 = LineDataSet(userList, name)
            set2.enableDashedLine(10f, 5f, 0f)
            set2.enableDashedHighlightLine(10f, 5f, 0f)
            set2.setColor(lineColor)
            set2.setCircleColor(circleColor)
            set2.setLineWidth(1f)
            set2.setCircleRadius(3f)
            set2.setDrawCircleHole(true)
            set2.setValueTextSize(9f)
            set2.setDrawFilled(false)
            set2.setFormLineWidth(1f)
            set2.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
            set2.setFormSize(15f)

            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // fill drawable only supported on api level 18 and above
                set2.setFillColor(fillColor)
            } else {
                set2.setFillColor(Color.BLACK)
            }
        }
        lineColor = Color.parseColor("#F0933C")
        circleColor = Color.parseColor("#F0933C")
        fillColor = Color.parseColor("#F0933C")
        if (line_chart.data != null && line_chart.data.dataSetCount > 0) {
            set3 = line_chart.data.getDataSetByIndex(0) as LineDataSet
            set3.setValues(retailList)
            line_chart.data.notifyDataChanged()
            line_chart.notifyDataSetChanged()
            return
        } else {
            set3 = LineDataSet(retailList, name)
            set3.enableDashedLine(10f, 5f, 0f)
            set3.enableDashedHighlightLine(10f, 5f, 0f)
            set3.setColor(lineColor)
            set3.setCircleColor(circleColor)
            set3.setLineWidth(1f)
            set3.setCircleRadius(3f)
            set3.setDrawCircleHole(true)
            set3.setValueTextSize(9f)
            set3.setDrawFilled(false)
            set3.setFormLineWidth(1f)
            set3.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
            set3.setFormSize(15f)

            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // fill drawable only supported on api level 18 and above
                set3.setFillColor(fillColor)
            } else {
                set3.setFillColor(Color.BLACK)
            }


            // The chart gets its data only here, after all three sets exist. Nothing is assigned
            // if an earlier branch returned.
            val dataSets = java.util.ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the datasets
            dataSets.add(set2) // add the datasets
            dataSets.add(set3) // add the datasets
            val lineData = LineData(dataSets)
            line_chart.data = lineData
        }
    }
}
