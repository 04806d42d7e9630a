/*
 * Gathers shared numbers, string keys, labels and request codes into one object, so other code can
 * refer to them by name. Each const val is copied into the calling code when it compiles, so a
 * changed value only takes effect where the callers are recompiled.
 */
package unnamed

/**
 * 基础常量定义类
 */
object CommonConstants {
    // 数值常量
    const val valueThirtyTwo = 32
    const val valueTwo = 2
    const val requestCode1111 = 1111
    const val valueThree = 3
    const val valueFour = 4
    const val valueFive = 5
    const val valueSix = 6
    const val valueSeven = 7
    const val valueEight = 8
    const val valueNine = 9
    const val valueEleven = 11
    const val valueFourteen = 14
    const val valueFifteen = 15
    const val valueSixteen = 16
    const val valueSeventeen = 17
    const val valueTen = 10
    const val valueTwenty = 20
    const val valueTwentyOne = 21
    const val valueTwentyTwo = 22
    const val valueFifty = 50
    const val valueSixty = 60
    const val valueNinety = 90
    const val valueHundred = 100
    const val valueThreeHundred = 300
    /**
     * Long twin of valueThreeHundred, for parameters that take a Long without needing a
     * conversion.
     */
    const val valueThreeHundredLong = 300L
    const val valueFiveHundredLong = 500L
    const val valueThousand = 1000
    const val appPath = "/edocyun"
    const val valueThousandThreeThousand = 3000
    
    // 浮点数常量
    const val zeroFloat = 0.0f // 浮点零值
    const val badgeOverflowText = "99+" // 徽标溢出文本
    
    // 字符串常量
    const val stringZero = "0" // 字符串零值
    const val stringOne = "1" // 字符串一值
    const val stringTwo = "2" // 字符串二值
    const val stringThree = "3" // 字符串三值
    const val stringFour = "4" // 字符串四值
    const val stringFive = "5" // 字符串五值
    
    // 键名常量
    const val userNameKey = "UserName" // 用户名键名
    const val newUserKey = "newUser" // 新用户键名
    const val authorizationKey = "Authorization" // 授权头键名
    const val clientUserIdKey = "clientUserId" // 客户端用户ID键名
    const val protocolTypeKey = "protocolTypeInt" // 协议类型 Int键名
    const val clientTypeKey = "clientType" // 客户端类型键名
    const val messageKey = "message" // 消息字段键名
    const val equipmentTypeKey = "equipmentType" // 设备类型键名
    const val pageNumKey = "pageNum" // 页码键名
    const val pageSizeKey = "pageSize" // 页大小键名
    const val tokenKey = "token" // 令牌键名
    const val hospitalNameKey = "hospitalName" // 医院名称键名
    const val departmentNameKey = "departmentName" // 科室名称键名
    const val drugNameKey = "drugName" // 药品名称键名
    const val commonUrlKey = "commonUrl" // 公共URL键名
    const val commonTitleKey = "commonTitle" // 公共标题键名
    const val takePhotoLabel = "拍照" // “拍照”文本
    const val pickPhotoLabel = "选取照片" // “选取照片”文本
    const val pictureResourceKey = "pictureResource" // 图片资源键名
    const val positionKey = "position" // 通用位置参数键名
    
    // 符号及其他常量
    const val commaSeparator = "," // 拼接逗号
    const val dotSeparator = "." // 点符号
    const val dataKey = "data"
    const val noneValue = -1 // 值负一
    const val valueZero = 0 // 值零
    const val valueOne = 1 // 值一
    // 请求码常量
    const val requestCode1110 = 1110 // 通用请求码1110
    /**
     * Holds the same number as requestCode1110, so a result handler that matches on the code
     * cannot tell the two apart.
     */
    const val requestCode1110Alt = 1110 // 通用请求码1110
    const val platformAndroid = "ANDROID"
    /**
     * Kept as a String, so it only matches a code that is also compared as text, not as an Int.
     */
    const val httpOkCode = "200"
    /**
     * Measured in milliseconds, while defaultTimeoutSeconds is in seconds; convert one before
     * combining them.
     */
    const val timeoutMs = 5000L
    const val genderMale = "男" // 男性性别
    const val genderFemale = "女" // 女性性别
    const val flagEnabled = true // 布尔真值
    const val flagDisabled = false // 布尔假值
    const val stringFalse = "false" // 字符串false
    const val defaultPageSize = 20 // 默认分页大小
    const val defaultTimeoutSeconds = 30
    /**
     * 300000 ms is 300 s, or 5 minutes; it is an Int, so Kotlin needs an explicit toLong() where a
     * Long is expected.
     */
    const val refreshIntervalMs = 300000 // 时间间隔
    /**
     * A plain val, because listOf is not a compile-time constant; the read-only list is built once
     * when the object is initialized, and every caller shares it.
     */
    val doctorTitles = listOf("主任医师", "副主任医师", "主治医师", "住院医师") // 医生职称列表
    // 请求码
    const val requestCode110 = 110
    const val requestCode111 = 111
    const val requestCode112 = 112
}
