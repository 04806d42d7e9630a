package unnamed

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher

/** TextWatcher that hands only onTextChanged to the lambda; other names below call it. */
open class SimpleTextWatcher(private val onTextChanged: (CharSequence?, Int, Int, Int) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onTextChanged.invoke(s, start, before, count)
    override fun afterTextChanged(s: Editable?) = Unit
}

class TextWatcherAdapter(onTextChanged: (CharSequence?, Int, Int, Int) -> Unit) : SimpleTextWatcher(onTextChanged)
class TextChangeWatcher(onTextChanged: (CharSequence?, Int, Int, Int) -> Unit) : SimpleTextWatcher(onTextChanged)

/** 最大长度: the text keeps at most [max] characters (input beyond it is cut). */
open class MaxLengthFilter(max: Int) : InputFilter.LengthFilter(max)

class LengthLimitFilter(max: Int) : MaxLengthFilter(max)
class MaxLengthInputFilter(max: Int) : MaxLengthFilter(max)

/**
 * 数值输入: accepts a number of at most [decimals] decimal places and no greater than [max]; an
 * input that would go over [max] is refused and [onExceed] runs.
 */
class MaxValueFilter(private val max: Int, private val decimals: Int, private val onExceed: () -> Unit) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty()) return null
        val dot = result.indexOf('.')
        if (dot >= 0 && (decimals == 0 || result.length - dot - 1 > decimals || dot == 0)) return ""
        val value = result.toDoubleOrNull() ?: return ""
        if (value > max) {
            onExceed()
            return ""
        }
        return null
    }
}
