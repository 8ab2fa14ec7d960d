// Stand-in for the masked-edittext library (com.github.pinball83.maskededittext), which no registry
// here serves: only what databinding/FiltroDataBinding.java and widgets/FiltroDataWidget.kt use
// (an EditText inflated from the filtro_data layout whose text is read back as "dd/MM/yyyy" / "HH:mm").
package com.github.pinball83.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that lays typed digits into a mask: each '#' takes the next digit, any other mask
 * character is written as is once a digit follows it. With the mask "##/##/####", typing
 * "01022025" or "01/02/2025" both give "01/02/2025"; with "##:##", "2359" gives "23:59".
 * The mask comes from a layout attribute named "mask" (any namespace), from setMask, or else from
 * the first formatted text put in the field (e.g. setText("15/03/2025") gives "##/##/####").
 */
public class MaskedEditText extends AppCompatEditText {
    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        super(context);
        init(null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("mask".equals(attrs.getAttributeName(i))) {
                    String value = attrs.getAttributeValue(i);
                    if (value != null && value.indexOf('#') >= 0) {
                        mask = value;
                    }
                }
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyMask(s);
            }
        });
        if (getText() != null && getText().length() > 0) {
            applyMask(getText());
        }
    }

    public String getMask() {
        return mask;
    }

    /** Sets the mask ('#' = one digit) and re-lays the current text into it. */
    public void setMask(String mask) {
        this.mask = mask;
        if (getText() != null) {
            applyMask(getText());
        }
    }

    private void applyMask(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        if (mask == null) {
            mask = maskOf(text);
            if (mask == null) {
                return;
            }
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            char m = mask.charAt(i);
            out.append(m == '#' ? digits.charAt(d++) : m);
        }
        if (!out.toString().equals(text)) {
            // The separators must get past a digits-only input filter (inputType="number").
            InputFilter[] filters = s.getFilters();
            formatting = true;
            s.setFilters(new InputFilter[0]);
            s.replace(0, s.length(), out);
            s.setFilters(filters);
            formatting = false;
        }
        setSelection(getText() == null ? 0 : getText().length());
    }

    /** "15/03/2025" gives "##/##/####"; text without both digits and separators gives none. */
    private static String maskOf(String text) {
        boolean digit = false;
        boolean separator = false;
        StringBuilder m = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digit = true;
                m.append('#');
            } else if (Character.isLetter(c) || Character.isWhitespace(c) || c == '#') {
                return null;
            } else {
                separator = true;
                m.append(c);
            }
        }
        return digit && separator ? m.toString() : null;
    }
}
