/*
 * Pairs an int code with a name string, and because the code is a primitive, an unset instance
 * reports 0 rather than null.
 */
package com.galtarel.chat.entity.response;

public class FunctionDTO {
    private int functionCode;
    private String functionName;

    public int getFunctionCode() {
        return this.functionCode;
    }

    public String getFunctionName() {
        return this.functionName;
    }

    public void setFunctionCode(int functionCode) {
        this.functionCode = functionCode;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
