/*
 * Lists hotels by name and colors the first match of the search keyword red in each row's name.
 */
package com.brivitia.invoicing.business.signedhotel.sign_first.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.signedhotel.sign_first.bean.Hotel

class HotelListAdapter(list: MutableList<Hotel>) :
    BaseQuickAdapter<Hotel, BaseViewHolder>(R.layout.item_hotel_name, list) {
    var keyword:String?=""//搜索的内容
    /**
     * The same span instance is attached to each row's own SpannableStringBuilder.
     */
    private val span =
        ForegroundColorSpan(Color.parseColor("#FF0404"));
    override fun convert(helper: BaseViewHolder, item: Hotel) {
        val tvHotelName=helper.getView<TextView>(R.id.tv_hotel_name)
        var hotelName=item.hotelName
        // Only the first occurrence is colored. For the name "Grand Hotel" and the keyword
        // "Hotel", indexStart is 6 and indexEnd is 11.
        if (hotelName.contains(keyword.toString())){
            var indexStart=hotelName.indexOf(keyword.toString())
            var indexEnd=indexStart+keyword?.length!!
            val myStringBuilder = SpannableStringBuilder(hotelName)
            myStringBuilder.setSpan(span ,indexStart, indexEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHotelName.text=myStringBuilder
        }else{
            // Rows with no match get plain text, which replaces any colored text left in a
            // recycled view.
            tvHotelName.text=item.hotelName
        }


    }
}
