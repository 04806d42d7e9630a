package unnamed;

public class TypeCodes {

    public static final short TYPE_ONE = 1;
    public static final short TYPE_TWO = 2;

    /**
     * 判断是否为已知的类型代码
     * @param type00  类型代码
     * @return  是否在 TYPE_ONE 与 TYPE_TWO 之间
     */
    public static boolean isValidType(short type00) {
        return type00 >= TYPE_ONE && type00 <= TYPE_TWO;
    }
}
