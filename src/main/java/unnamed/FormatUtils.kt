package unnamed

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TextUtil {
    @JvmStatic
    fun isEmpty(s: CharSequence?) = TextUtils.isEmpty(s)
}

/** 文件大小: 1023 → "1023B", 1536 → "1.50KB", then MB and GB. */
object FileSizeUtils {
    @JvmStatic
    fun format(size: Long): String = when {
        size < 1024 -> "${size}B"
        size < 1024 * 1024 -> String.format(Locale.US, "%.2fKB", size / 1024.0)
        size < 1024L * 1024 * 1024 -> String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024)
        else -> String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024)
    }
}

/** 文件路径: the file path behind a file:// or content:// address (the media data column). */
object FilePathUtil {
    @JvmStatic
    fun getRealFilePathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        var cursor: Cursor? = null
        return try {
            cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (index > -1) cursor.getString(index) else null
            } else null
        } finally {
            cursor?.close()
        }
    }
}

/**
 * 消息时间: times are in milliseconds unless named otherwise; the other time names call these.
 */
object MessageTimeFormatter {
    private fun fmt(pattern: String, time: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun isToday(time: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    /** "HH:mm". */
    @JvmStatic
    fun formatTime(time: Long) = fmt("HH:mm", time)

    /** "yyyy-MM-dd HH:mm". */
    @JvmStatic
    fun formatDate(time: Long) = fmt("yyyy-MM-dd HH:mm", time)

    /** Today's messages show the time of day, older ones the date as well. */
    @JvmStatic
    fun format(time: Long?): String = if (time == null) "" else if (isToday(time)) formatTime(time) else formatDate(time)

    /** "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun formatTimestamp(time: Long) = fmt("yyyy-MM-dd HH:mm:ss", time)

    /** Seconds as "mm:ss", or "HH:mm:ss" from an hour on. */
    @JvmStatic
    fun secToTime(seconds: Int): String {
        if (seconds <= 0) return "00:00"
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
    }

    /** The time from [start] to [end] (both formatTimestamp texts) as secToTime text. */
    @JvmStatic
    fun dateToStamp(start: String?, end: String?): String = secToTime(getSecondsBetween(start, end).toInt())

    /** Seconds from [start] to [end], both "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun getSecondsBetween(start: String?, end: String?): Long {
        val f = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val a = runCatching { f.parse(start!!)!!.time }.getOrNull() ?: return 0
        val b = runCatching { f.parse(end!!)!!.time }.getOrNull() ?: return 0
        return (b - a) / 1000
    }
}

typealias TimeUtils = MessageTimeFormatter
typealias TimeUtil = MessageTimeFormatter

fun Long.formatMessageTime(): String = MessageTimeFormatter.format(this)

object TimeFormatUtils {
    /** "2024-05-06", "09:00", "09:30" → "05月06日 09:00-09:30". */
    @JvmStatic
    fun formatTime2MD(date: String?, start: String?, end: String?): String {
        val md = date?.let { runCatching { fmtMd(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it)!!) }.getOrNull() } ?: date.orEmpty()
        return "$md ${start.orEmpty()}-${end.orEmpty()}"
    }

    private fun fmtMd(d: Date) = SimpleDateFormat("MM月dd日", Locale.getDefault()).format(d)
}
