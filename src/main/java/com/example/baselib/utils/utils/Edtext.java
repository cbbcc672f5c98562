/*
 * Edit box that deletes a leading zero whenever the text is longer than one character, so a lone 0
 * stays but 05 becomes 5.
 */
package com.example.baselib.utils.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class Edtext extends AppCompatEditText {

    public Edtext(Context context) {
        super(context);
        init();
    }


    public Edtext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Edtext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        // The watcher is attached in every constructor, so each instance strips zeros whether it
        // is built in code or from XML.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) { //判断当输入框首位为0时将其清除
                String num = s.toString();
                if (s.toString().length() > 1 && num.startsWith("0")) {
                    // Changing the Editable here makes the watcher run again, so repeated zeros go
                    // one per pass: 007 becomes 07, then 7.
                    s.replace(0, 1, "");
                }
            }
        });
    }

}
